/*
 * Connects a GoodsFilterFragment to its inflated layout. bind looks up ten views by resource id
 * and stores each one, cast to its field's type, in the matching field of the target. unbind sets
 * the same ten fields back to null.
 */
package com.lz.lswbuyer.ui.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.widget.VerticalRecyclerView;

/**
 * T is bounded to GoodsFilterFragment so this class in the same package can write the fragment's
 * package-visible fields directly.
 */
public class GoodsFilterFragment$$ViewBinder<T extends GoodsFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source lacks the id, and the quoted text names the field in
    // that error, so every one of these ten views must be in the layout. castView fails the same
    // way if the view's class does not fit the field.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tvCancle, "field 'tvCancle'");
    target.tvCancle = finder.castView(view, R.id.tvCancle, "field 'tvCancle'");
    view = finder.findRequiredView(source, R.id.tvSure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tvSure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.tvBigPrice, "field 'tvBigPrice'");
    target.tvBigPrice = finder.castView(view, R.id.tvBigPrice, "field 'tvBigPrice'");
    view = finder.findRequiredView(source, R.id.etSmall, "field 'etSmall'");
    target.etSmall = finder.castView(view, R.id.etSmall, "field 'etSmall'");
    view = finder.findRequiredView(source, R.id.etLarge, "field 'etLarge'");
    target.etLarge = finder.castView(view, R.id.etLarge, "field 'etLarge'");
    view = finder.findRequiredView(source, R.id.rvFilter, "field 'rvFilter'");
    target.rvFilter = finder.castView(view, R.id.rvFilter, "field 'rvFilter'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the fragment from keeping the destroyed view tree. Any field added
    // to bind needs a matching line here.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.btnRight = null;
    target.tvCancle = null;
    target.tvSure = null;
    target.tvBigPrice = null;
    target.etSmall = null;
    target.etLarge = null;
    target.rvFilter = null;
  }
}
