/*
 * Binds the account screen's view fields to the views in the source layout by id, and clears them
 * again in unbind. bind must run before the activity uses the fields, which the activity ensures
 * by binding right after setting its content view. findRequiredView fails when an id is absent,
 * and castView converts each view to its field's type.
 */
package com.lz.lswbuyer.ui.my.manager;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;

public class UserManagerActivity$$ViewBinder<T extends UserManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvShipping, "field 'tvShipping'");
    target.tvShipping = finder.castView(view, R.id.tvShipping, "field 'tvShipping'");
    view = finder.findRequiredView(source, R.id.tvAccountUpgrade, "field 'tvAccountUpgrade'");
    target.tvAccountUpgrade = finder.castView(view, R.id.tvAccountUpgrade, "field 'tvAccountUpgrade'");
    view = finder.findRequiredView(source, R.id.tvUpdatePwd, "field 'tvUpdatePwd'");
    target.tvUpdatePwd = finder.castView(view, R.id.tvUpdatePwd, "field 'tvUpdatePwd'");
    // viewLine is a plain View, so it is assigned without a cast.
    target.viewLine = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override public void unbind(T target) {
    target.tvShipping = null;
    target.tvAccountUpgrade = null;
    target.tvUpdatePwd = null;
    target.viewLine = null;
  }
}
