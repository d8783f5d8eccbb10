/*
 * Verification and captcha operations plus int type constants. Several constants share values:
 * FIND and TYPE_ONE are both 1, and MODIFY and TYPE_TWO are both 2.
 */
package com.lz.lswbuyer.mvp.presenter;

public interface IVerificationCodePresenter {

    int FIND = 1;
    int MODIFY = 2;
    int CODE_PAY = 6;
    int CODE_KPAY_SET = 7;
    int CODE_KPAY_FIND = 8;
    int TYPE_TWO = 2;
    int TYPE_ONE = 1;
    int TYPE_THREE = 3;
    int TYPE_SIX = 6;
    int TYPE_SEVEN = 7;
    int TYPE_EIGHT = 8;

    void getVerificationCode(String mobile, int type, String captcha);

    void checkCaptcha(String captcha);

    void getCaptcha(String mobile, int type);

    void isCaptchaShow(String mobile, int type);

    /**
     * Overload that takes the type as a String instead of an int.
     */
    void getVerificationCode(String mobile, String type, String captcha);
}
