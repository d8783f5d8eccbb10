/*
 * Binds the four view fields of the order-success screen by finding each required id in the source
 * and casting it to the field's declared type, and clears those fields again on unbind.
 */
package com.lz.lswbuyer.ui.order;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;

public class ConfirmOrderSuccessActivity$$ViewBinder<T extends ConfirmOrderSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and names the field in its message, and
    // castView then casts the view to the type of the field it is assigned to.
    view = finder.findRequiredView(source, R.id.lvSuccessOrder, "field 'lvSuccessOrder'");
    target.lvSuccessOrder = finder.castView(view, R.id.lvSuccessOrder, "field 'lvSuccessOrder'");
    view = finder.findRequiredView(source, R.id.tvTotalPirce, "field 'tvTotalPirce'");
    target.tvTotalPirce = finder.castView(view, R.id.tvTotalPirce, "field 'tvTotalPirce'");
    view = finder.findRequiredView(source, R.id.tvSettlement, "field 'tvSettlement'");
    target.tvSettlement = finder.castView(view, R.id.tvSettlement, "field 'tvSettlement'");
    view = finder.findRequiredView(source, R.id.rlSumPrice, "field 'rlSumPrice'");
    target.rlSumPrice = finder.castView(view, R.id.rlSumPrice, "field 'rlSumPrice'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops this target's references to views.
    target.lvSuccessOrder = null;
    target.tvTotalPirce = null;
    target.tvSettlement = null;
    target.rlSumPrice = null;
  }
}
