/*
 * Callback contract for the profile-completion screen: it receives beans on success and null on
 * failure, and gets toasts through HintView.
 */
package com.fenbelix.buyer.perfect.mvp;

import com.fenbelix.buyer.model.PerfectInfoBean;
import com.fenbelix.model.common.UserInfoBean;
import com.fenbelix.view.HintView;

public interface RegisterPerfectInfoView extends HintView{
    void onRegisterPerfectInfo(UserInfoBean bean);
    void onPerfectInfoBean(PerfectInfoBean bean);
}
