/*
 * Hosts the star shop search screen. onGetData reads the shop id, and a demandId extra overrides
 * it when present. initWidget adds a StarShopSearchFragment to the content container, with that id
 * in the fragment's arguments.
 */
package com.fenbelix.buyer.shop;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.fenbelix.base.BaseFragmentActivity;
import com.lz.lswbuyer.R;

/**
 * <pre>
 *     @desc : 明星店铺的搜索
 * </pre>
 */
public class StarShopSearchActivity extends BaseFragmentActivity {
  private long mShopId;
  private FragmentManager mFm;

  @Override protected int getLayoutID() {
    return R.layout.star_shop_search_activity;
  }

  @Override protected void onGetData(Bundle bundle, Uri data) {
    if (bundle != null) {
      // getLong returns 0 when the key is missing.
      mShopId = bundle.getLong("shopId");
      if(bundle.containsKey("demandId")){
        mShopId = bundle.getLong("demandId");
      }
    }
  }

  @Override protected void initWidget() {
    mFm = getSupportFragmentManager();
    FragmentTransaction FT = mFm.beginTransaction();
    // initFragment copies mShopId into the fragment's arguments at this moment.
    FT.add(R.id.content, initFragment());
    FT.commit();
  }

  @NonNull @Override public Fragment initFragment() {
    StarShopSearchFragment f = new StarShopSearchFragment();
    Bundle bundle = new Bundle();
    bundle.putLong("shopId", mShopId);
    f.setArguments(bundle);
    return f;
  }

  @Override public void onBackPressed() {
    // Hides the keyboard and finishes after the default back handling.
    super.onBackPressed();
    hideKeyboard();
    finish();
  }
}
