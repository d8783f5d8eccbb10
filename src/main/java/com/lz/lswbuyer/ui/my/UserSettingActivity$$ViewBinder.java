/*
 * Looks up the required ivLeft and tvTitle views in the source and stores them in the activity's
 * fields on bind; unbind sets both fields back to null so the views are no longer referenced.
 */
package com.lz.lswbuyer.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;

public class UserSettingActivity$$ViewBinder<T extends UserSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
  }
}
