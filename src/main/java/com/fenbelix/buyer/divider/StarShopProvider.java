/*
 * Supplies divider paint and visibility to a FlexibleDividerDecoration on a RecyclerView backed by
 * a StarShopHomeAdapter. For each position it looks up that row's item entity in the adapter data.
 * For four item types it picks a light grey stroke whose width comes from the item's topRange;
 * every other type gets a default Paint. Dividers are never hidden.
 */
package com.fenbelix.buyer.divider;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;

import com.fenbelix.buyer.adapter.StarShopHomeAdapter;
import com.fenbelix.widget.divider.FlexibleDividerDecoration;
import com.lz.lswbuyer.R;

import java.util.List;

import lsw.data.model.res.shop.ShopHomeResBean;

/**
 * 类说明：1、需要提供paint对象
 */

public class StarShopProvider implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider {
    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {

        ShopHomeResBean.ItemEntity itemEntity = getHomeDividerItem(position, parent);
        int topRange = itemEntity.topRange;

        Paint paint = new Paint();
        switch (itemEntity.type) {
            case 2003:
            case 2004:
            case 2005:
            case 2008:
                // A topRange of -1 selects a fixed 10dp stroke, and any other value is used as the
                // width in dp. For example, topRange 6 gives 6dp, which is 18px at density 3.0.
                // The int cast drops any fraction.
                switch (topRange) {
                    case -1:
                        paint.setColor(parent.getResources().getColor(R.color.c_eee));
                        paint.setStrokeWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, parent.getResources().getDisplayMetrics()));
                        break;
                    default:
                        paint.setColor(parent.getResources().getColor(R.color.c_eee));
                        paint.setStrokeWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topRange, parent.getResources().getDisplayMetrics()));
                        break;
                }
                break;
            // Other types get a new Paint with default colour and zero stroke width.
            default:
                break;
        }
        return paint;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return false;
    }

    /**
     * Returns null when the RecyclerView's adapter is not a StarShopHomeAdapter.
     */
    private ShopHomeResBean.ItemEntity getHomeDividerItem(int position, RecyclerView parent) {
        ShopHomeResBean.ItemEntity entity = null;
        RecyclerView.Adapter adapter = parent.getAdapter();
        /**
         * 在使用这个工具的时候，请特别注意，具体到当前类，是指当前类的adapter
         */
        if (adapter instanceof StarShopHomeAdapter) {
            StarShopHomeAdapter adt = (StarShopHomeAdapter) adapter;
            List<ShopHomeResBean.ItemEntity> entities = adt.getData();
            // The divider position indexes the adapter's data list directly, so rows and list
            // entries must line up one to one.
            entity = entities.get(position);
        }
        return entity;
    }

}
