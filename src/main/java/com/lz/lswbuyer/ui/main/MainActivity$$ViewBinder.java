/*
 * Binds the seven MainActivity view fields to their views. bind looks each one up by its layout id
 * in the source, casts it to the field's type and assigns it to the target. unbind clears the same
 * fields.
 */
package com.lz.lswbuyer.ui.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.widget.homeViewMenu.ArcMenu;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one, and the quoted field name identifies which field failed if its
   * id is missing. The binding order has no dependencies, so any one pair can be moved or dropped
   * with its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_tabBar, "field 'rgTabBar'");
    target.rgTabBar = finder.castView(view, R.id.rg_tabBar, "field 'rgTabBar'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.rbHome, "field 'rbHome'");
    target.rbHome = finder.castView(view, R.id.rbHome, "field 'rbHome'");
    view = finder.findRequiredView(source, R.id.rbCollect, "field 'rbCollect'");
    target.rbCollect = finder.castView(view, R.id.rbCollect, "field 'rbCollect'");
    view = finder.findRequiredView(source, R.id.rbMessage, "field 'rbMessage'");
    target.rbMessage = finder.castView(view, R.id.rbMessage, "field 'rbMessage'");
    view = finder.findRequiredView(source, R.id.rbMy, "field 'rbMy'");
    target.rbMy = finder.castView(view, R.id.rbMy, "field 'rbMy'");
    view = finder.findRequiredView(source, R.id.arcMenu, "field 'arcMenu'");
    target.arcMenu = finder.castView(view, R.id.arcMenu, "field 'arcMenu'");
  }

  /**
   * Sets every field that bind filled back to null, so the target stops holding references to
   * views from a layout it no longer shows.
   */
  @Override public void unbind(T target) {
    target.rgTabBar = null;
    target.mainLayout = null;
    target.rbHome = null;
    target.rbCollect = null;
    target.rbMessage = null;
    target.rbMy = null;
    target.arcMenu = null;
  }
}
