/*
 * Callbacks that report the login check as a boolean and the VersionBean from a version check.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.entity.VersionBean;

public interface ICheckView {
    void isLogin(boolean result);

    void isNewVersion(VersionBean info);
}
