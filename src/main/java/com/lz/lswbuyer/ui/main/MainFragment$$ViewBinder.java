/*
 * Binds MainFragment's four search-bar views. bind finds each one by id in the source, casts it
 * and assigns it to the target's field. unbind sets them back to null.
 */
package com.lz.lswbuyer.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required. A missing id fails the binding and names the field in the message.
   * MainFragment.initTitle uses all four fields, so this must run before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivSearchLeft, "field 'ivSearchLeft'");
    target.ivSearchLeft = finder.castView(view, R.id.ivSearchLeft, "field 'ivSearchLeft'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tvSearch, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.ivSearchRight, "field 'ivSearchRight'");
    target.ivSearchRight = finder.castView(view, R.id.ivSearchRight, "field 'ivSearchRight'");
  }

  /**
   * Clears the fields that bind filled, so the fragment holds no stale views once unbound.
   */
  @Override public void unbind(T target) {
    target.ivSearchLeft = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.ivSearchRight = null;
  }
}
