/*
 * Adapts the lswbuyer verification-code presenter to the fenbelix view and interface, building its
 * loading dialog from the given context. All behaviour beyond construction comes from the
 * superclass.
 */
package com.fenbelix.presenter.common.verification;

import android.content.Context;

import com.fenbelix.view.common.VerificationCodeView;
import com.lz.lswbuyer.utils.LoadingDialog;

/**
 * The SMS code flow of {@link com.lz.lswbuyer.mvp.presenter.VerificationCodePresenter} (captcha
 * check, graphic captcha, SMS request) with its loading dialog made from the screen's context.
 */
public class VerificationCodePresenter extends com.lz.lswbuyer.mvp.presenter.VerificationCodePresenter
        implements IVerificationCodePresenter {

    public VerificationCodePresenter(VerificationCodeView view, Context context) {
        super(view, new LoadingDialog(context));
    }
}
