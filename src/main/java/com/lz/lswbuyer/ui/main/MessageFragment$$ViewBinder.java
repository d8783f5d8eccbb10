/*
 * Binds MessageFragment's seven view fields to views found by ID in the inflated layout, and
 * clears them again. bind looks up each ID with findRequiredView, which throws when the view is
 * missing. It then casts the view to the field's type through castView, so a view of the wrong
 * type also fails at bind time. unbind sets every one of the same fields to null, which is how the
 * fragment's network callbacks can tell, from a null mRefresh, that its views are gone.
 */
package com.lz.lswbuyer.ui.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.swipemenulistview.SwipeMenuListView;
import com.lz.lswbuyer.widget.refresh.RefreshLayout;

public class MessageFragment$$ViewBinder<T extends MessageFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rbLeft, "field 'rbLeft'");
    target.rbLeft = (RadioButton) finder.castView(view, R.id.rbLeft, "field 'rbLeft'");
    view = finder.findRequiredView(source, R.id.rbCenter, "field 'rbCenter'");
    target.rbCenter = (RadioButton) finder.castView(view, R.id.rbCenter, "field 'rbCenter'");
    view = finder.findRequiredView(source, R.id.rbRight, "field 'rbRight'");
    target.rbRight = (RadioButton) finder.castView(view, R.id.rbRight, "field 'rbRight'");
    view = finder.findRequiredView(source, R.id.rbGongQiu, "field 'rbGongQiu'");
    target.rbGongQiu = (RadioButton) finder.castView(view, R.id.rbGongQiu, "field 'rbGongQiu'");
    view = finder.findRequiredView(source, R.id.rgSortTab, "field 'rgSortTab'");
    target.rgSortTab = (RadioGroup) finder.castView(view, R.id.rgSortTab, "field 'rgSortTab'");
    view = finder.findRequiredView(source, R.id.rvMsgList, "field 'rvMsgList'");
    target.rvMsgList = (SwipeMenuListView) finder.castView(view, R.id.rvMsgList, "field 'rvMsgList'");
    view = finder.findRequiredView(source, R.id.mRefresh, "field 'mRefresh'");
    target.mRefresh = (RefreshLayout) finder.castView(view, R.id.mRefresh, "field 'mRefresh'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView; after this, any use of these fields
   * without a null check would throw.
   */
  @Override public void unbind(T target) {
    target.rbLeft = null;
    target.rbCenter = null;
    target.rbRight = null;
    target.rbGongQiu = null;
    target.rgSortTab = null;
    target.rvMsgList = null;
    target.mRefresh = null;
  }
}
