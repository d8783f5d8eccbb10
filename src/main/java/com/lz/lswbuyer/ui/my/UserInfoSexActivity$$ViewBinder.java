/*
 * Fills UserInfoSexActivity's seven view fields by finding each id in the source and casting it to
 * the field's type, and clears the same fields on unbind. The quoted field name is the label that
 * ButterKnife reports when a required view is missing. ButterKnife.bind(this) in the activity runs
 * this code, so every id here must exist in the layout set just before that call.
 */
package com.lz.lswbuyer.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;

public class UserInfoSexActivity$$ViewBinder<T extends UserInfoSexActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fails if the id is absent, then castView converts
   * the View to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tvMan, "field 'tvMan'");
    target.tvMan = finder.castView(view, R.id.tvMan, "field 'tvMan'");
    view = finder.findRequiredView(source, R.id.tvWoman, "field 'tvWoman'");
    target.tvWoman = finder.castView(view, R.id.tvWoman, "field 'tvWoman'");
    view = finder.findRequiredView(source, R.id.tvBmi, "field 'tvBmi'");
    target.tvBmi = finder.castView(view, R.id.tvBmi, "field 'tvBmi'");
  }

  /**
   * Nulls every reference that bind set, so the views are no longer held through the activity
   * fields.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.btnRight = null;
    target.tvMan = null;
    target.tvWoman = null;
    target.tvBmi = null;
  }
}
