package com.lz.lswbuyer.mvp.presenter;

/**
 * <功能描述> 检测 app 新版本
 */
public interface ICheckPresenter {
    /**
     * Neither check takes arguments, so each implementer works from its own state.
     */
    void checkNewVersion();
    void checkIsLogin();
}
