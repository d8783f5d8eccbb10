/*
 * Binds the four views that ConfirmOrderActivity uses to its fields by resource id, and clears
 * those fields again on unbind.
 */
package com.lz.lswbuyer.ui.order;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found by id and then cast to the field's declared type. The string argument
   * names the field in the error that ButterKnife raises when a required view is missing from the
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivOrderList, "field 'ivOrderList'");
    target.ivOrderList = finder.castView(view, R.id.ivOrderList, "field 'ivOrderList'");
    view = finder.findRequiredView(source, R.id.tvTotalPirce, "field 'tvTotalPirce'");
    target.tvTotalPirce = finder.castView(view, R.id.tvTotalPirce, "field 'tvTotalPirce'");
    view = finder.findRequiredView(source, R.id.btn_coupon, "field 'btn_coupon'");
    target.btn_coupon = finder.castView(view, R.id.btn_coupon, "field 'btn_coupon'");
    view = finder.findRequiredView(source, R.id.tvSettlement, "field 'tvSettlement'");
    target.tvSettlement = finder.castView(view, R.id.tvSettlement, "field 'tvSettlement'");
  }

  /**
   * Nulls the same four fields that bind sets, so any field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.ivOrderList = null;
    target.tvTotalPirce = null;
    target.btn_coupon = null;
    target.tvSettlement = null;
  }
}
