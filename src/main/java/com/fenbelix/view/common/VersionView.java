/*
 * Single-callback contract through which a version check delivers its VersionBean result.
 */
package com.fenbelix.view.common;

import com.fenbelix.model.common.VersionBean;

public interface VersionView {

    void onVersion(VersionBean bean);
}
