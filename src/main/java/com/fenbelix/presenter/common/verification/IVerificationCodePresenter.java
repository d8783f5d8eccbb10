package com.fenbelix.presenter.common.verification;

/**
 * The fenbelix screens' name for {@link com.lz.lswbuyer.mvp.presenter.IVerificationCodePresenter}.
 */
public interface IVerificationCodePresenter extends com.lz.lswbuyer.mvp.presenter.IVerificationCodePresenter {
}
