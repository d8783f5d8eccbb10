/*
 * Shows a shop's items in a two-column grid while the parent StarShopFragment supplies the data.
 * Scrolling to the end calls onLoad, which asks the parent to load more, and the parent pushes
 * results back through refreshUI, which either replaces the list or appends a page. Tapping an
 * item opens its detail screen, keyed by the row id.
 */
package com.fenbelix.buyer.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbelix.buyer.adapter.StarShopCowryAdapter;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.utils.SizeUtil;

import java.util.ArrayList;
import java.util.List;

import lsw.app.content.ItemIntentManager;
import lsw.basic.core.app.AppBaseFragment;
import lsw.basic.core.listener.RecyclerViewOnItemClickListener;
import lsw.data.model.res.shop.ShopItemsResBean;

import ui.view.CompatRecyclerView;

/**
 * 星店商品列表Fragment
 */

public class StarShopCowryFragment extends AppBaseFragment implements CompatRecyclerView.OnLoadingListener {
    private StarShopCowryAdapter mCowryAdapter;
    private CompatRecyclerView mShopCowry;
    /**
     * Empty list the adapter starts with, so the grid shows nothing until refreshUI delivers
     * items.
     */
    private List<ShopItemsResBean.ItemsBean> mItemEntity = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.star_shop_layout, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mShopCowry = getViewById(R.id.sticky_content);
        // Pads each side by 5 dp, converted to pixels for this screen.
        mShopCowry.setPadding(SizeUtil.dip2px(getContext(), 5), SizeUtil.dip2px(getContext(), 5), SizeUtil.dip2px(getContext(), 5), SizeUtil.dip2px(getContext(), 5));
        mShopCowry.setHasFixedSize(true);
        mShopCowry.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // COMPLEX_UNIT_PX returns the value as is, so the gap between cells is 10 pixels.
        float dim = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 10f,
                getResources().getDisplayMetrics());
        mShopCowry.addItemDecoration(new GridLayoutDecoration((int) dim));
        mCowryAdapter = new StarShopCowryAdapter();
        mCowryAdapter.setData(mItemEntity);
        mShopCowry.setAdapter(mCowryAdapter);
        mShopCowry.setOnLoadListener(this);
        mShopCowry.setOnItemClickListener(new RecyclerViewOnItemClickListener(getClass()) {
            @Override
            public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                super.onItemClick(parent, itemView, position, id);
                // The row id becomes the item id string, so an id of 42 becomes "42".
                startActivity(ItemIntentManager.buildItemDetailsIntent("" + id));
            }
        });
    }

    public void refreshUI(List<ShopItemsResBean.ItemsBean> itemsEntities, boolean isLoad) {
        // Before initViews runs, the adapter is null, and a null list is ignored, so in either
        // case nothing changes.
        if (itemsEntities != null && mCowryAdapter != null) {
            // When isLoad is true, a page is appended and the list's loading flag is cleared; when
            // it is false, all items are replaced and the loading flag is left alone.
            if (isLoad) {
                mCowryAdapter.addData(itemsEntities);
                mCowryAdapter.notifyDataSetChanged();
                mShopCowry.setLoading(false);
            } else {
                mCowryAdapter.setData(itemsEntities);
                mCowryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoad() {
        Fragment f = getParentFragment();
        // Only a StarShopFragment parent can serve the request; under any other parent, nothing is
        // loaded.
        if (f instanceof StarShopFragment) {
            StarShopFragment starShopFragment = (StarShopFragment) f;
            starShopFragment.loadMore(mShopCowry);
        }
    }
}
