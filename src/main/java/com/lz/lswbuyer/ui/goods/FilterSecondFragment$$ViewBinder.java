/*
 * Wires the seven views that FilterSecondFragment reads into its fields. bind looks each one up by
 * id in the given source and casts it to the field's type, and unbind clears those fields again.
 * bind must run after the layout is inflated, and unbind drops the view references once the views
 * are torn down.
 */
package com.lz.lswbuyer.ui.goods;

import android.view.View;

import com.lz.lswbuyer.R;

public class FilterSecondFragment$$ViewBinder<T extends com.lz.lswbuyer.ui.goods.FilterSecondFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name
    // appears in that error.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.llBigPrice, "field 'llBigPrice'");
    target.llBigPrice = finder.castView(view, R.id.llBigPrice, "field 'llBigPrice'");
    view = finder.findRequiredView(source, R.id.tvCancle, "field 'tvCancle'");
    target.tvCancle = finder.castView(view, R.id.tvCancle, "field 'tvCancle'");
    view = finder.findRequiredView(source, R.id.tvSure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tvSure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    // No cast is needed here because viewLine is declared as a plain View.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.rvFilter, "field 'rvFilter'");
    target.rvFilter = finder.castView(view, R.id.rvFilter, "field 'rvFilter'");
  }

  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.llBigPrice = null;
    target.tvCancle = null;
    target.tvSure = null;
    target.viewLine = null;
    target.rvFilter = null;
  }
}
