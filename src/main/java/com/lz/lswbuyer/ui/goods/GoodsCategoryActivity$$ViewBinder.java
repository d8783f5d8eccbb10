/*
 * Wires the seven views GoodsCategoryActivity reads into its fields. Each id is looked up in the
 * source, which must contain it, and the view is cast to the field's declared type, such as
 * RadioGroup or GridRecyclerView. unbind sets the same seven fields back to null.
 */
package com.lz.lswbuyer.ui.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;

public class GoodsCategoryActivity$$ViewBinder<T extends GoodsCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.ivSearchLeft, "field 'ivSearchLeft'");
    target.ivSearchLeft = finder.castView(view, R.id.ivSearchLeft, "field 'ivSearchLeft'");
    view = finder.findRequiredView(source, R.id.rbLeft, "field 'rbLeft'");
    target.rbLeft = finder.castView(view, R.id.rbLeft, "field 'rbLeft'");
    view = finder.findRequiredView(source, R.id.rbRight, "field 'rbRight'");
    target.rbRight = finder.castView(view, R.id.rbRight, "field 'rbRight'");
    view = finder.findRequiredView(source, R.id.rgSortTab, "field 'rgSortTab'");
    target.rgSortTab = finder.castView(view, R.id.rgSortTab, "field 'rgSortTab'");
    view = finder.findRequiredView(source, R.id.vrvSortList, "field 'vrvSortList'");
    target.vrvSortList = finder.castView(view, R.id.vrvSortList, "field 'vrvSortList'");
    view = finder.findRequiredView(source, R.id.grvSortData, "field 'grvSortData'");
    target.grvSortData = finder.castView(view, R.id.grvSortData, "field 'grvSortData'");
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
  }

  /**
   * After this the target holds no references to these views, and any later access to these fields
   * reads null.
   */
  @Override
  public void unbind(T target) {
    target.ivSearchLeft = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.rgSortTab = null;
    target.vrvSortList = null;
    target.grvSortData = null;
    target.relativeLayout = null;
  }
}
