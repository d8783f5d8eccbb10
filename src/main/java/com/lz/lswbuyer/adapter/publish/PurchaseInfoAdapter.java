/*
 * Lists a purchase order's goods parameters, one key and value pair per row.
 */
package com.lz.lswbuyer.adapter.publish;

import android.support.annotation.LayoutRes;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.entity.PurchaseInfoEntity;

import java.util.List;

public class PurchaseInfoAdapter extends AbsRecyclerViewAdapter<PurchaseInfoEntity.ItemsEntity> {

    public PurchaseInfoAdapter(List<PurchaseInfoEntity.ItemsEntity> itemDatas, @LayoutRes int layoutRes) {
        super(itemDatas, layoutRes);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // 商品参数
        PurchaseInfoEntity.ItemsEntity item = items.get(position);
        // Both texts are set in one chain because setText returns the view holder.
        viewHolder.setText(R.id.tv_goodsKey, item.getKey()).setText(R.id.tv_goodsValue, item.getValue());

    }

}
