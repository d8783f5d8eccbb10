/*
 * Extends the inherited verification-code screen contract with one callback that hands over a code
 * string.
 */
package com.fenbelix.view.common;

/**
 * Verification code steps of a screen: the graphic captcha, the sent SMS, and the code itself.
 */
public interface VerificationCodeView extends com.lz.lswbuyer.mvp.view.VerificationCodeView {

    void setVerificationCode(String code);
}
