/*
 * Copies the views of an inflated collect layout into a CollectFragment's fields and later clears
 * them. bind looks each view up by id through the Finder and casts it to the field's declared
 * type. unbind sets every field back to null, so the fragment's null checks on mRefresh show
 * whether its view still exists.
 */
package com.lz.lswbuyer.ui.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.widget.VerticalRecyclerView;
import com.lz.lswbuyer.widget.refresh.RefreshLayout;

public class CollectFragment$$ViewBinder<T extends com.lz.lswbuyer.ui.main.CollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the quoted
    // field name goes into that error message.
    view = finder.findRequiredView(source, R.id.rbLeft, "field 'rbLeft'");
    target.rbLeft = finder.castView(view, R.id.rbLeft, "field 'rbLeft'");
    view = finder.findRequiredView(source, R.id.rbCenter, "field 'rbCenter'");
    target.rbCenter = finder.castView(view, R.id.rbCenter, "field 'rbCenter'");
    view = finder.findRequiredView(source, R.id.rbRight, "field 'rbRight'");
    target.rbRight = finder.castView(view, R.id.rbRight, "field 'rbRight'");
    view = finder.findRequiredView(source, R.id.rgSortTab, "field 'rgSortTab'");
    target.rgSortTab = finder.castView(view, R.id.rgSortTab, "field 'rgSortTab'");
    view = finder.findRequiredView(source, R.id.rvCollectsList, "field 'rvCollectsList'");
    target.rvCollectsList = finder.castView(view, R.id.rvCollectsList, "field 'rvCollectsList'");
    view = finder.findRequiredView(source, R.id.mRefresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.mRefresh, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Runs through ButterKnife.unbind in the fragment's onDestroyView, so no field keeps the old
    // view hierarchy reachable.
    target.rbLeft = null;
    target.rbCenter = null;
    target.rbRight = null;
    target.rgSortTab = null;
    target.rvCollectsList = null;
    target.mRefresh = null;
  }
}
