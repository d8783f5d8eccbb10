/*
 * Callbacks that report verification completion as a boolean and pass a URL for showing the
 * graphic captcha dialog.
 */
package com.lz.lswbuyer.mvp.view;

public interface VerificationCodeView {
    void onPostVerificationComptele(boolean b);
    void showGraphicCaptchaDialog(String url);
}
