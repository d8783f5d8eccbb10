/*
 * Binds MyFragment's seven view fields to views found by ID in the inflated layout, and clears
 * them again. bind looks up each ID with findRequiredView, which throws when the view is missing.
 * It then casts the view to the field's type through castView, so a view of the wrong type also
 * fails at bind time. unbind sets every one of the same fields to null, which is how doGetInfo's
 * callback can tell, from a null tvUserName, that the views are gone.
 */
package com.lz.lswbuyer.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.widget.image.NetImageView;

public class MyFragment$$ViewBinder<T extends MyFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = (TextView) finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvUserType, "field 'tvUserType'");
    target.tvUserType = (TextView) finder.castView(view, R.id.tvUserType, "field 'tvUserType'");
    view = finder.findRequiredView(source, R.id.tvUserManager, "field 'tvUserManager'");
    target.tvUserManager = (TextView) finder.castView(view, R.id.tvUserManager, "field 'tvUserManager'");
    view = finder.findRequiredView(source, R.id.tvUserShopping, "field 'tvUserShopping'");
    target.tvUserShopping = (TextView) finder.castView(view, R.id.tvUserShopping, "field 'tvUserShopping'");
    view = finder.findRequiredView(source, R.id.tvUserOrder, "field 'tvUserOrder'");
    target.tvUserOrder = (TextView) finder.castView(view, R.id.tvUserOrder, "field 'tvUserOrder'");
    view = finder.findRequiredView(source, R.id.tvSetting, "field 'tvSetting'");
    target.tvSetting = (TextView) finder.castView(view, R.id.tvSetting, "field 'tvSetting'");
    view = finder.findRequiredView(source, R.id.nivUserFace, "field 'nivUserFace'");
    target.nivUserFace = (NetImageView) finder.castView(view, R.id.nivUserFace, "field 'nivUserFace'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView; after this, any use of these fields
   * without a null check would throw.
   */
  @Override public void unbind(T target) {
    target.tvUserName = null;
    target.tvUserType = null;
    target.tvUserManager = null;
    target.tvUserShopping = null;
    target.tvUserOrder = null;
    target.tvSetting = null;
    target.nivUserFace = null;
  }
}
