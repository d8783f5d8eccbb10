/*
 * Binds the seven views that ShopHomeActivity reads from its layout into the activity's
 * package-visible fields, and releases them again. bind looks up each id in the source through the
 * finder and casts the view to the field's type; the quoted field name is passed along for the
 * finder's messages. unbind sets the same seven fields to null, so the activity holds no view
 * references until bind runs again.
 */
package com.lz.lswbuyer.ui.goods;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.widget.VerticalRecyclerView;
import com.lz.lswbuyer.widget.image.NetImageView;
import com.lz.lswbuyer.widget.refresh.RefreshLayout;

public class ShopHomeActivity$$ViewBinder<T extends ShopHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids is reported by the
   * finder rather than leaving a null field. castView checks the type, so the view behind
   * iv_isCollection must be a TextView in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.niv_shopIco, "field 'nivShopIco'");
    target.nivShopIco = (NetImageView) finder.castView(view, R.id.niv_shopIco, "field 'nivShopIco'");
    view = (View) finder.findRequiredView(source, R.id.tv_shopName, "field 'tvShopName'");
    target.tvShopName = (TextView) finder.castView(view, R.id.tv_shopName, "field 'tvShopName'");
    view = (View) finder.findRequiredView(source, R.id.tv_shop_business_names, "field 'tvShopBusinessNames'");
    target.tvShopBusinessNames = (TextView) finder.castView(view, R.id.tv_shop_business_names, "field 'tvShopBusinessNames'");
    view = (View) finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'");
    target.tvLocation = (TextView) finder.castView(view, R.id.tvLocation, "field 'tvLocation'");
    view = (View) finder.findRequiredView(source, R.id.iv_isCollection, "field 'ivIsCollection'");
    target.ivIsCollection = (TextView) finder.castView(view, R.id.iv_isCollection, "field 'ivIsCollection'");
    view = (View) finder.findRequiredView(source, R.id.vrvGoodsList, "field 'vrvGoodsList'");
    target.vrvGoodsList = (VerticalRecyclerView) finder.castView(view, R.id.vrvGoodsList, "field 'vrvGoodsList'");
    view = (View) finder.findRequiredView(source, R.id.mRefresh, "field 'mRefresh'");
    target.mRefresh = (RefreshLayout) finder.castView(view, R.id.mRefresh, "field 'mRefresh'");
  }

  /**
   * Clears exactly the fields that bind fills; the activity must not use them after this until it
   * binds again.
   */
  @Override public void unbind(T target) {
    target.nivShopIco = null;
    target.tvShopName = null;
    target.tvShopBusinessNames = null;
    target.tvLocation = null;
    target.ivIsCollection = null;
    target.vrvGoodsList = null;
    target.mRefresh = null;
  }
}
