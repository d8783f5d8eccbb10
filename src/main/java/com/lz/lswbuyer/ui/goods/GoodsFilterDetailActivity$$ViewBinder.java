/*
 * Looks up the filter list, cancel text and confirm text views by id in the given source and
 * assigns them to the matching fields of a GoodsFilterDetailActivity; unbind sets those fields
 * back to null.
 */
package com.lz.lswbuyer.ui.goods;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.widget.VerticalRecyclerView;

public class GoodsFilterDetailActivity$$ViewBinder<T extends GoodsFilterDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when the layout lacks the id, so a
    // broken layout fails at bind time.
    view = finder.findRequiredView(source, R.id.rvFilter, "field 'rvFilter'");
    target.rvFilter = finder.castView(view, R.id.rvFilter, "field 'rvFilter'");
    view = finder.findRequiredView(source, R.id.tvCancle, "field 'tvCancle'");
    target.tvCancle = finder.castView(view, R.id.tvCancle, "field 'tvCancle'");
    view = finder.findRequiredView(source, R.id.tvSure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tvSure, "field 'tvSure'");
  }

  @Override
  public void unbind(T target) {
    target.rvFilter = null;
    target.tvCancle = null;
    target.tvSure = null;
  }
}
