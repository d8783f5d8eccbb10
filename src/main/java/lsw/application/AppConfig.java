/*
 * Holds mutable static settings for the whole process: device identifiers, version details, the
 * current server base URLs and an HTTPS certificate flag. Other classes read and overwrite these
 * fields directly, with no checks.
 */
package lsw.application;

/**
 * App配置.
 */
public class AppConfig {

    /**
     * Takes the build's debug flag when the class first loads, but it is not final and can be
     * reassigned at runtime.
     */
    public static boolean DEBUG = BuildConfig.DEBUG;
    public static boolean OPEN_DEBUG;//是否开启调试面板标记
    /**
     * app type 标识
     */
    public static int appType;

    /**
     * android设备id
     */
    public static String deviceId;

    /**
     * Android IMEI
     */
    public static String IMEI;

    /**
     * 版本号
     */
    public static int versionCode;
    public static String channelName;
    public static String versionName;

    /**
     * URL配置.
     */
    public static class Url {
        /**
         * 数据接口地址
         */
        public static String API_HOST;
        /**
         * vani日志接口地址
         */
        public static String LOG_HOST;
        /**
         * 跳转h5地址
         */
        public static String WEB_HOST;
    }

    /**
     * https 证书状态
     */
    public static boolean HTTPS_CER_STATUS;
}
