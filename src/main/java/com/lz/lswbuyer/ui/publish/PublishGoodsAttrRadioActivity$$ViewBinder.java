/*
 * Wires the activity's five view fields to views found by id in a given source, and clears them
 * again on unbind. bind looks up each required view through the finder and casts it to the field's
 * type. unbind sets the same five fields to null, so the activity no longer holds those views.
 */
package com.lz.lswbuyer.ui.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.widget.VerticalRecyclerView;

public class PublishGoodsAttrRadioActivity$$ViewBinder<T extends com.lz.lswbuyer.ui.publish.PublishGoodsAttrRadioActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the source, so
    // the layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.vrv_goodsAttrList, "field 'vrv_goodsAttrList'");
    target.vrv_goodsAttrList = finder.castView(view, R.id.vrv_goodsAttrList, "field 'vrv_goodsAttrList'");
  }

  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.btnRight = null;
    target.vrv_goodsAttrList = null;
  }
}
