/*
 * Binds the five views that GoodsFilterActivity's layout must contain to that activity's fields,
 * and sets them back to null on unbind. bind looks up each id with findRequiredView, which fails
 * if the id is missing, then casts the view to the field's type.
 */
package com.lz.lswbuyer.ui.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.widget.VerticalRecyclerView;

public class GoodsFilterActivity$$ViewBinder<T extends GoodsFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rvFilter, "field 'rvFilter'");
    target.rvFilter = (VerticalRecyclerView) finder.castView(view, R.id.rvFilter, "field 'rvFilter'");
    view = (View) finder.findRequiredView(source, R.id.etSmall, "field 'etSmall'");
    target.etSmall = (EditText) finder.castView(view, R.id.etSmall, "field 'etSmall'");
    view = (View) finder.findRequiredView(source, R.id.etLarge, "field 'etLarge'");
    target.etLarge = (EditText) finder.castView(view, R.id.etLarge, "field 'etLarge'");
    view = (View) finder.findRequiredView(source, R.id.tvCancle, "field 'tvCancle'");
    target.tvCancle = (TextView) finder.castView(view, R.id.tvCancle, "field 'tvCancle'");
    view = (View) finder.findRequiredView(source, R.id.tvSure, "field 'tvSure'");
    target.tvSure = (TextView) finder.castView(view, R.id.tvSure, "field 'tvSure'");
  }

  /**
   * Clears the same five fields that bind assigned. Any later use of them in the activity will see
   * null.
   */
  @Override
  public void unbind(T target) {
    target.rvFilter = null;
    target.etSmall = null;
    target.etLarge = null;
    target.tvCancle = null;
    target.tvSure = null;
  }
}
