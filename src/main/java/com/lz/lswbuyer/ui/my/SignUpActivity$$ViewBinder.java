/*
 * Fills SignUpActivity's eight @Bind fields when ButterKnife.bind runs in its onCreate. bind finds
 * each required view by id in the source and casts it to the field's declared type, and unbind
 * sets all eight back to null. Each pair of calls shares one id and one description string, which
 * names the field in the error raised when a view is missing or of the wrong type.
 */
package com.lz.lswbuyer.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;

public class SignUpActivity$$ViewBinder<T extends SignUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.etLocation, "field 'etLocation'");
    target.etLocation = finder.castView(view, R.id.etLocation, "field 'etLocation'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_YZM, "field 'etYZM'");
    target.etYZM = finder.castView(view, R.id.et_YZM, "field 'etYZM'");
    // btn_getYZM is cast to the field's TextView type, so the layout view only needs to be a
    // TextView, not a Button.
    view = finder.findRequiredView(source, R.id.btn_getYZM, "field 'btnGetYZM'");
    target.btnGetYZM = finder.castView(view, R.id.btn_getYZM, "field 'btnGetYZM'");
    view = finder.findRequiredView(source, R.id.et_userPwd, "field 'etUserPwd'");
    target.etUserPwd = finder.castView(view, R.id.et_userPwd, "field 'etUserPwd'");
    view = finder.findRequiredView(source, R.id.et_userCheckPwd, "field 'etUserCheckPwd'");
    target.etUserCheckPwd = finder.castView(view, R.id.et_userCheckPwd, "field 'etUserCheckPwd'");
    view = finder.findRequiredView(source, R.id.btn_signUp, "field 'btnSignUp'");
    target.btnSignUp = finder.castView(view, R.id.btn_signUp, "field 'btnSignUp'");
  }

  @Override public void unbind(T target) {
    target.tvUserName = null;
    target.etLocation = null;
    target.etPhone = null;
    target.etYZM = null;
    target.btnGetYZM = null;
    target.etUserPwd = null;
    target.etUserCheckPwd = null;
    target.btnSignUp = null;
  }
}
