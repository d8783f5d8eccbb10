/*
 * Requests usage tags through ItemActionModel. The callback toasts any non-empty server message
 * and passes the tag bean to IGoodsFilterView only when the code is 200.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.item.UseTagBean;
import com.lz.lswbuyer.mvp.model.ItemActionModel;
import com.lz.lswbuyer.mvp.view.IGoodsFilterView;

/**
 * 商品筛选
 */
public class GoodsFilterPresenter implements IGoodsFilterPresenter {

    private IGoodsFilterView iGoodsFilterView;
    private ItemActionModel itemActionModel;

    public GoodsFilterPresenter(IGoodsFilterView iGoodsFilterView) {
        this.iGoodsFilterView = iGoodsFilterView;
        itemActionModel = new ItemActionModel();
    }

    @Override
    public void getUseTag() {
        itemActionModel.getUseTag(new GetUseTagCallback());
    }

    /**
     * 获取用途标签回调
     */
    public class GetUseTagCallback extends Callback<UseTagBean> {

        @Override
        public void onSuccess(BaseModel baseModel, UseTagBean useTagBean) {
            if (!TextUtils.isEmpty(baseModel.msg)) {
                Toast.makeText(App.getContext(), baseModel.msg, Toast.LENGTH_SHORT).show();
            }
            // The bean is not null-checked, so the view receives whatever the model delivered with
            // code 200.
            if (baseModel.code == 200) {
                iGoodsFilterView.onGetUseTag(useTagBean);
            }
        }
    }
}
