/*
 * ButterKnife view binder for the shopping cart activity. bind looks up seven required views in
 * the source by resource id, casts each one to its widget type and stores it in the matching
 * activity field. unbind sets those same fields back to null.
 */
package com.lz.lswbuyer.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;

public class ShoppingCarActivity$$ViewBinder<T extends ShoppingCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the id is missing from the
   * source, and castView fails the same way on a wrong widget type, so every id here must exist in
   * the bound layout with this type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivShoppingList, "field 'ivShoppingList'");
    target.ivShoppingList = (ExpandableListView) finder.castView(view, R.id.ivShoppingList, "field 'ivShoppingList'");
    // The view with id cbSelect is stored in the field named cbAllSelect.
    view = finder.findRequiredView(source, R.id.cbSelect, "field 'cbAllSelect'");
    target.cbAllSelect = (CheckBox) finder.castView(view, R.id.cbSelect, "field 'cbAllSelect'");
    view = finder.findRequiredView(source, R.id.tvShoppingTotal, "field 'tvShoppingTotal'");
    target.tvShoppingTotal = (TextView) finder.castView(view, R.id.tvShoppingTotal, "field 'tvShoppingTotal'");
    view = finder.findRequiredView(source, R.id.tvIsFreight, "field 'tvIsFreight'");
    target.tvIsFreight = (TextView) finder.castView(view, R.id.tvIsFreight, "field 'tvIsFreight'");
    view = finder.findRequiredView(source, R.id.tvSettlement, "field 'tvSettlement'");
    target.tvSettlement = (TextView) finder.castView(view, R.id.tvSettlement, "field 'tvSettlement'");
    view = finder.findRequiredView(source, R.id.rlSumPrice, "field 'rlSumPrice'");
    target.rlSumPrice = (RelativeLayout) finder.castView(view, R.id.rlSumPrice, "field 'rlSumPrice'");
    view = finder.findRequiredView(source, R.id.rlSelect, "field 'rlSelect'");
    // The cast requires the view with id rlSelect to be a LinearLayout.
    target.rlSelect = (LinearLayout) finder.castView(view, R.id.rlSelect, "field 'rlSelect'");
  }

  /**
   * Dropping the references stops the activity from holding onto the views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.ivShoppingList = null;
    target.cbAllSelect = null;
    target.tvShoppingTotal = null;
    target.tvIsFreight = null;
    target.tvSettlement = null;
    target.rlSumPrice = null;
    target.rlSelect = null;
  }
}
