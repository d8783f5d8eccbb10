/*
 * Binds the purchase screen's three sort tabs, their radio group and the list view to fields by
 * id, and nulls them again in unbind. Each lookup fails when the id is missing from the layout,
 * and castView converts the view to the field's declared type. The ids use underscores while the
 * fields use camel case, so each message string names the field.
 */
package com.lz.lswbuyer.ui.my.purchase;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.widget.VerticalRecyclerView;

public class UserPurchaseActivity$$ViewBinder<T extends UserPurchaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_left, "field 'rbLeft'");
    target.rbLeft = finder.castView(view, R.id.rb_left, "field 'rbLeft'");
    view = finder.findRequiredView(source, R.id.rb_center, "field 'rbCenter'");
    target.rbCenter = finder.castView(view, R.id.rb_center, "field 'rbCenter'");
    view = finder.findRequiredView(source, R.id.rb_right, "field 'rbRight'");
    target.rbRight = finder.castView(view, R.id.rb_right, "field 'rbRight'");
    view = finder.findRequiredView(source, R.id.rg_sort_tab, "field 'rgSortTab'");
    target.rgSortTab = finder.castView(view, R.id.rg_sort_tab, "field 'rgSortTab'");
    view = finder.findRequiredView(source, R.id.vrv_purchaseList, "field 'vrvPurchaseList'");
    target.vrvPurchaseList = finder.castView(view, R.id.vrv_purchaseList, "field 'vrvPurchaseList'");
  }

  /**
   * Clears every bound field so the target no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.rbLeft = null;
    target.rbCenter = null;
    target.rbRight = null;
    target.rgSortTab = null;
    target.vrvPurchaseList = null;
  }
}
