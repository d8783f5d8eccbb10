package com.lz.lswbuyer.ui.view.user.mvp;

import com.fenbelix.view.HintView;

/**
 * 验证码验证界面
 */
public interface CheckVerificationCodeView extends HintView {

    /**
     * 验证验证码是否正确
     */
    void onCheckVerificationCode(boolean isOk);

}
