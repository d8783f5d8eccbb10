/*
 * Static argument helpers: a null guard that returns its argument so it can be used inline, and a
 * test that a string is one or more ASCII digits, where null, empty or signed strings fail.
 */
package lsw.util;

/**
 * Argument checks.
 */
public final class CheckUtils {

    private CheckUtils() {
    }

    public static <T> T checkNotNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+");
    }
}
