/*
 * Fills UserLoginActivity's eight view fields and clears them again on unbind. Each field is found
 * by its layout id and cast to the field's type. Some ids differ from the field names, for example
 * et_userName fills etUserName. ButterKnife.bind(this) in the activity's onCreate calls bind after
 * activity_login is set as the content view.
 */
package com.lz.lswbuyer.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lz.lswbuyer.R;

public class UserLoginActivity$$ViewBinder<T extends UserLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted label names the Java field, not the id, so a missing-view error points to the field
   * that failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    // The id uses underscores and the field uses camel case; both sides must be renamed together.
    view = finder.findRequiredView(source, R.id.et_userName, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_userName, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_userPwd, "field 'etUserPwd'");
    target.etUserPwd = finder.castView(view, R.id.et_userPwd, "field 'etUserPwd'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.tv_fastSign, "field 'tvFastSign'");
    target.tvFastSign = finder.castView(view, R.id.tv_fastSign, "field 'tvFastSign'");
    view = finder.findRequiredView(source, R.id.tv_forgetPwd, "field 'tvForgetPwd'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forgetPwd, "field 'tvForgetPwd'");
  }

  /**
   * Clears every reference set in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.logo = null;
    target.etUserName = null;
    target.etUserPwd = null;
    target.btnLogin = null;
    target.tvFastSign = null;
    target.tvForgetPwd = null;
  }
}
