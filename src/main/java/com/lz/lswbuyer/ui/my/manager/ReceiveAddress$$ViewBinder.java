/*
 * Looks up the required lv_address list view in the source and stores it in the activity's
 * lvAddress field on bind; unbind sets that field back to null.
 */
package com.lz.lswbuyer.ui.my.manager;

import android.view.View;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;

public class ReceiveAddress$$ViewBinder<T extends ReceiveAddress> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_address, "field 'lvAddress'");
    target.lvAddress = finder.castView(view, R.id.lv_address, "field 'lvAddress'");
  }

  @Override public void unbind(T target) {
    target.lvAddress = null;
  }
}
