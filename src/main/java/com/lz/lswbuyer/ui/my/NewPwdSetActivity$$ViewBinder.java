/*
 * Fills NewPwdSetActivity's @Bind fields when ButterKnife.bind is called on it. bind looks up each
 * required view by id in the source and casts it to the field's type, and unbind sets the same
 * five fields back to null. Each description string names the field in the error ButterKnife
 * raises when a view is missing or of the wrong type.
 */
package com.lz.lswbuyer.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;

public class NewPwdSetActivity$$ViewBinder<T extends NewPwdSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_userPwd, "field 'etUserPwd'");
    target.etUserPwd = finder.castView(view, R.id.et_userPwd, "field 'etUserPwd'");
    view = finder.findRequiredView(source, R.id.et_userCheckPwd, "field 'etUserCheckPwd'");
    target.etUserCheckPwd = finder.castView(view, R.id.et_userCheckPwd, "field 'etUserCheckPwd'");
    view = finder.findRequiredView(source, R.id.btn_commit_login, "field 'btnCommitLogin'");
    target.btnCommitLogin = finder.castView(view, R.id.btn_commit_login, "field 'btnCommitLogin'");
  }

  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.etUserPwd = null;
    target.etUserCheckPwd = null;
    target.btnCommitLogin = null;
  }
}
