/*
 * Builds a device identifier by joining the build ID, board, display string and serial with
 * hyphens, in that order.
 */
package com.lz.lswbuyer.http;

import android.os.Build;

public class DeviceInfoHelper {
    public static String id() {
        String id = Build.ID;              //内部版本
        String board = Build.BOARD;        //基板
        String display = Build.DISPLAY;    //显示屏参数
        String serial = Build.SERIAL;
        return id+"-"+board+"-"+display+"-"+serial;
    }
}
