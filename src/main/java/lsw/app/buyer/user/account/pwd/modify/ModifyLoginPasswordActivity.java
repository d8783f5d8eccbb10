/*
 * Screen that only inflates its layout and lazily creates a presenter; it registers no listeners
 * and makes no requests itself.
 */
package lsw.app.buyer.user.account.pwd.modify;

import lsw.app.buyer.user.R;
import lsw.basic.core.app.AppSimpleActivity;

/**
 * 修改登录密码
 */
public class ModifyLoginPasswordActivity extends AppSimpleActivity<Presenter>
  implements Controller.View {
  @Override
  protected void ensurePresenter() {
    if (mPresenter == null) {
      setPresenter(new Presenter(this));
    }
  }

  @Override
  protected void initViews() {
    super.initViews();
    setContentView(R.layout.user_modify_login_password_activity);
  }
}
