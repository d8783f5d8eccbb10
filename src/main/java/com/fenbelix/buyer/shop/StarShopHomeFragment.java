/*
 * Shows the star shop's home tab as a recycler list whose rows come from the home response passed
 * to refreshUI. refreshUI gives the adapter the data and a bind callback. Banner-grid and chartlet
 * clicks are logged and then open their target URL: a URL with the lsbuyer scheme becomes a VIEW
 * intent, and any other URL opens in a web view. A hot-recommend click opens that item's details.
 * The adapter hands back the banner through getHomeBanner. The banner turns every 5000 ms, stops
 * in onPause, and starts again in onResume if auto-roll was started.
 */
package com.fenbelix.buyer.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.fenbelix.buyer.adapter.StarShopHomeAdapter;
import com.fenbelix.buyer.divider.StarShopProvider;
import com.fenbelix.widget.divider.HorizontalDividerItemDecoration;
import com.lz.lswbuyer.R;

import java.util.ArrayList;
import java.util.List;

import lsw.app.content.ItemIntentManager;
import lsw.app.content.WebViewIntentManager;
import lsw.basic.core.app.AppBaseFragment;
import lsw.data.model.res.shop.ShopHomeResBean;
import lsw.veni.log.VeniLogManager;

import ui.view.CompatRecyclerView;

/**
 * <pre>
 *     @desc : 明星店铺首页
 * </pre>
 */
public class StarShopHomeFragment extends AppBaseFragment {
  private CompatRecyclerView mShopHome;
  private List<ShopHomeResBean.ItemEntity>
                                         mItemData      = new ArrayList<>();
  private StarShopHomeAdapter mHomeAdapter   = new StarShopHomeAdapter();
  private ConvenientBanner mBanner;      // 首页轮播banner
  boolean isAutoRoll = false;

  @Nullable
  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.star_shop_layout, container, false);
  }

  @Override protected void initViews() {
    super.initViews();
    mShopHome = (CompatRecyclerView) getViewById(debug.tool.R.id.sticky_content);
    mShopHome.setLayoutManager(new LinearLayoutManager(getContext()));
    mShopHome.setAdapter(mHomeAdapter);

    // One provider object draws the dividers and also decides which rows get one.
    StarShopProvider mProvider = new StarShopProvider();
    mShopHome.addItemDecoration(
        new HorizontalDividerItemDecoration.Builder(getContext())
            .paintProvider(mProvider)
            .visibilityProvider(mProvider)
            .build());
  }


  public void refreshUI(List<ShopHomeResBean.ItemEntity> itemData) {
    // A null list returns early, so the rows already shown stay.
    if (itemData == null) {
      return;
    }
    if(mHomeAdapter != null){
      mHomeAdapter.setData(itemData);
      // The callback is set again on each refresh, so rows bound after new data still send their
      // clicks here.
      mHomeAdapter.setOnBindStarShopItemListener(mStarShopBindView);
      mHomeAdapter.notifyDataSetChanged();
    }
  }

  StarShopBindView mStarShopBindView = new StarShopBindView() {
    @Override protected void onClickBannerGrid(ShopHomeResBean.ItemEntity
            .ElementListEntity entity) {
      VeniLogManager.getInstance().onLinkClick(StarShopHomeFragment.class, entity.targetUrl);
      Intent intent = buildTargetUrlIntent(entity.targetUrl);
      if (intent != null) {
        startActivity(intent);
      }
    }

    @Override protected void onClickHotRecommend(String itemId) {
      startActivity(ItemIntentManager.buildItemDetailsIntent(itemId));
    }

    @Override protected void onClickChartlet(ShopHomeResBean.ItemEntity.ElementListEntity entity) {
      VeniLogManager.getInstance().onLinkClick(StarShopHomeFragment.class, entity.targetUrl);
      Intent intent = buildTargetUrlIntent(entity.targetUrl);
      if (intent != null) {
        startActivity(intent);
      }
    }

    public Intent buildTargetUrlIntent(String targetUrl){
      Intent chartletIntent = null;
      // A null or empty URL returns null, and the callers then start nothing.
      if (!TextUtils.isEmpty(targetUrl)) {
        Uri parse = Uri.parse(targetUrl);
        // The scheme is compared exactly and null-safely, so a URL with no scheme goes to the web
        // view.
        if (TextUtils.equals(parse.getScheme(),"lsbuyer")) {
          chartletIntent = new Intent(Intent.ACTION_VIEW, parse);

        } else {
          chartletIntent = WebViewIntentManager.buildIntent(targetUrl);
        }
      }

      return chartletIntent;
    }

    // Starts turning only if the banner is not turning already. isAutoRoll records this so
    // onResume knows to start it again.
    @Override protected void getHomeBanner(ConvenientBanner banner) {
      if(banner != null){
        mBanner = banner;
        boolean turning = banner.isTurning();
        if(!turning){
          banner.startTurning(5000);
          isAutoRoll = true;
        }
      }

    }
  };
  @Override public void onResume() {
    super.onResume();
    // Restarts only a banner that this fragment started, because onPause stops it every time.
    if(isAutoRoll){
      if(mBanner != null){
        boolean turning = mBanner.isTurning();
        if(!turning){
          mBanner.startTurning(5000);
        }

      }
    }

  }

  @Override public void onPause() {
    super.onPause();
    if(mBanner != null){
      mBanner.stopTurning();
    }
  }
}
