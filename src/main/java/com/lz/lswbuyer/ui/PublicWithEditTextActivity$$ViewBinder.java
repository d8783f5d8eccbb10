/*
 * Binds the five views that PublicWithEditTextActivity marks with @Bind. bind looks each one up by
 * id in source and casts it into the matching field of target; unbind sets the same five fields
 * back to null. findRequiredView fails when an id is absent from the layout, and castView fails
 * when the view's type does not match the field; each names the field in its message.
 */
package com.lz.lswbuyer.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.widget.CleanableEditText;

public class PublicWithEditTextActivity$$ViewBinder<T extends com.lz.lswbuyer.ui.PublicWithEditTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.btnRight = (TextView) finder.castView(view, R.id.btnRight, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (CleanableEditText) finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.ivRight, "field 'ivRight'");
  }

  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.etContent = null;
    target.ivRight = null;
  }
}
