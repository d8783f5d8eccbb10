package com.lz.lswbuyer.intefances;

import android.widget.Button;

import com.lz.lswbuyer.entity.OptionsBean;

/**
 * 接口： 选中全部商品
 */
public interface AdapterListener {

    /**
     * Hands over the settlement button, parsed options and whether every option is checked.
     */
    public void updateAdapter(Button btnSettlement, OptionsBean parseOptionsBean, boolean isAllOptionsChecked);
}
