/*
 * Supplies both the paint and the visibility decision for a list divider decoration, based on the
 * type field of the entity at each position in a UserMineAdapter. Only rows of type 1000 get a
 * divider, which is 10 dp wide and uses the c_eee colour. Every other type gets a hidden divider
 * and a default Paint. If the list uses any other adapter, the type falls back to 0, so all
 * dividers are hidden.
 */
package com.fenbelix.buyer.home;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

import com.fenbelix.buyer.adapter.UserMineAdapter;
import com.fenbelix.model.buyer.user.UserMineBean;
import com.lz.lswbuyer.utils.SizeUtil;
import com.fenbelix.widget.divider.FlexibleDividerDecoration;
import com.lz.lswbuyer.R;

import java.util.List;

public class UserMinneProvider implements FlexibleDividerDecoration.PaintProvider,
        FlexibleDividerDecoration.VisibilityProvider {

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        int itemType = getHomeRecyclerItemType(position, parent);
        // A new Paint is built on every call; for types other than 1000 it keeps its default
        // settings.
        Paint mPaint = new Paint();
        switch (itemType) {
            case 1000:
                mPaint.setColor(parent.getResources().getColor(R.color.c_eee));
                mPaint.setStrokeWidth(SizeUtil.dip2px(parent.getContext(), 10));
                break;
        }
        return mPaint;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        int itemType = getHomeRecyclerItemType(position, parent);
        // Dividers are hidden unless the type matches, so an unknown type shows nothing.
        boolean isHide = true;
        switch (itemType) {
            case 1000:
                isHide = false;
                break;
        }
        return isHide;
    }

    private int getHomeRecyclerItemType(int position, RecyclerView parent) {
        int mItemType = 0;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof UserMineAdapter) {
            UserMineAdapter mUserMineAdapter = (UserMineAdapter) adapter;
            List<UserMineBean.ListEntity> entities = mUserMineAdapter.getData();
            // position must be a valid index into the adapter's data list.
            UserMineBean.ListEntity entity = entities.get(position);
            mItemType = entity.type;
        }
        return mItemType;
    }
}
