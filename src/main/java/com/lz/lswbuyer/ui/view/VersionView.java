/*
 * Callback for a view that receives the app version check result.
 */
package com.lz.lswbuyer.ui.view;

import com.lz.lswbuyer.model.entity.VersionBean;

/**检查App版本的View接口
 */
public interface VersionView {
    void onVersion(VersionBean versionBean);
}
