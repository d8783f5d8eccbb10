/*
 * Provides the image base address and the API base address, which is read from App on each call.
 */
package com.lz.lswbuyer.common;

import com.lz.lswbuyer.App;

public final class URI {

    /** 图片基础地址 */
    public static final String BASE_IMG_URI = "";

    /** 私有构造器 */
    private URI() {

    }

    /** 获取api的基础地址 */
    public static String getBaseApiUri() {
        return App.getBaseUri();
    }
}
