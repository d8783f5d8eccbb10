/*
 * Hosts the shop home list: initViews sets up the RecyclerView, and refreshUI installs a new
 * ShopHomeAdapter whose rows are bound by the anonymous ShopBindView held in a field. That binder
 * routes taps on grid cells and chartlets through parseNativeUrl, which logs the link and opens
 * item details for item-detail URIs. Hot-recommend taps open item details directly. getHomeBanner
 * stores the banner pager and its element list, and a single tap detected on that pager reads them
 * back to resolve the current page.
 */
package lsw.app.buyer.shop;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import lsw.app.content.ItemIntentManager;
import lsw.basic.core.app.AppBaseFragment;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.res.shop.ShopHomeResBean;
import lsw.veni.log.VeniLogManager;

import ui.view.CompatRecyclerView;

public class ShopHomeFragment extends AppBaseFragment {

    private CompatRecyclerView mRecycleShopHome;
    private ViewPager mViewPager;
    private List<ShopHomeResBean.ItemEntity.ElementListEntity> mElementListEntity;

    ShopBindView mShopBindView = new ShopBindView() {
        @Override
        protected void onClickBannerGrid(ShopHomeResBean.ItemEntity.ElementListEntity entity) {
            Uri uri = Uri.parse(entity.targetUrl);
            parseNativeUrl(uri);
        }

        @Override
        protected void onClickHotRecommend(String itemId) {
            startActivity(ItemIntentManager.buildItemDetailsIntent(itemId));
        }

        @Override
        protected void onClickChartlet(ShopHomeResBean.ItemEntity.ElementListEntity entity) {
            Uri uri = Uri.parse(entity.targetUrl);
            parseNativeUrl(uri);
        }

        @Override
        protected void getHomeBanner(ViewPager banner, List<ShopHomeResBean.ItemEntity.ElementListEntity> mBannerEntity) {
            // Only a non-empty list replaces the stored one, so otherwise viewPagerClickListener
            // keeps using the previous list.
            if (mBannerEntity.size() != 0) {
                mElementListEntity = mBannerEntity;
            }

            if (banner != null) {
                mViewPager = banner;

                // A single tap is recognised through GestureDetector. onSingleTapConfirmed fires
                // only after a double tap is ruled out, and scrolls do not produce it.
                final GestureDetector tapGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // viewPagerClickListener is a field declared further down. It is
                        // initialised during construction and only read later, when a tap arrives.
                        viewPagerClickListener.onClick(mViewPager);
                        return super.onSingleTapConfirmed(e);
                    }
                });

                banner.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        tapGestureDetector.onTouchEvent(event);
                        // Returning false leaves the event unconsumed, so the pager still receives
                        // it and scrolls as usual.
                        return false;
                    }
                });
            }
        }
    };

    /**
     * Maps the current page to mElementListEntity, relying on page index equaling element index.
     * It does nothing until getHomeBanner has stored a non-empty banner list.
     */
    private View.OnClickListener viewPagerClickListener = new AppOnClickListener(getClass()) {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (mElementListEntity == null) {
                return;
            }
            int currentItem = mViewPager.getCurrentItem();
            ShopHomeResBean.ItemEntity.ElementListEntity elementListEntity = mElementListEntity.get(currentItem);
            if (elementListEntity != null) {
                Uri uri = Uri.parse(elementListEntity.targetUrl);
                parseNativeUrl(uri);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_home, container, false);
    }


    @Override
    protected void initViews() {
        super.initViews();

        mRecycleShopHome = (CompatRecyclerView) getViewById(R.id.sticky_content);
        // Sets up a vertical list with dividers of size 20 in the given color between rows.
        mRecycleShopHome.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleShopHome.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(Color.parseColor("#eeeeee"))
                .size(20)
                .build());

    }

    public void refreshUI(List<ShopHomeResBean.ItemEntity> itemData) {
        if (itemData != null) {
            // Calls made before initViews has found the list view are dropped. A new adapter is
            // created on every call, and the binder is attached before setAdapter so the first
            // bind pass already has it.
            if (mRecycleShopHome != null) {
                ShopHomeAdapter mHomeAdapter = new ShopHomeAdapter(itemData);
                //设置适配器
                mHomeAdapter.setOnBindShopItemListener(mShopBindView);
                mRecycleShopHome.setAdapter(mHomeAdapter);
            }
        }
    }

    private void parseNativeUrl(Uri uri) {
        // Every link is logged before routing, including ones that then open nothing.
        VeniLogManager.getInstance().onLinkClick(getClass(), uri.toString());
        String lastPathSegment = uri.getLastPathSegment();
        if (lastPathSegment != null) {
            // Only the last path segment decides the target. A URI ending in item-detail with
            // query id=123 opens item details for "123", while any other segment, or none, does
            // nothing further.
            switch (lastPathSegment) {
                case "item-detail":
                    String itemId = uri.getQueryParameter("id");
                    startActivity(ItemIntentManager.buildItemDetailsIntent(itemId));
                    break;
                default:
                    break;
            }
        }
    }
}
