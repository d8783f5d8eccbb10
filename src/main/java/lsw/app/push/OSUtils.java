package lsw.app.push;

import java.lang.reflect.Method;

/**
 * Which vendor system the phone runs (MIUI, EMUI, Flyme), read from the system properties each
 * vendor sets; the push channel is chosen by it.
 */
class OSUtils {

    static boolean isMIUI() {
        return !isEmpty(prop("ro.miui.ui.version.name"));
    }

    static boolean isEMUI() {
        return !isEmpty(prop("ro.build.version.emui"));
    }

    static boolean isFlyme() {
        String display = prop("ro.build.display.id");
        return display != null && display.toLowerCase().contains("flyme");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    private static String prop(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
