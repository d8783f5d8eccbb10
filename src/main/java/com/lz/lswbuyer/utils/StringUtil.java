/*
 * Turns string lists into one comma-separated string and back, joins names for display with a
 * different separator, and checks email syntax with one precompiled pattern.
 */
package com.lz.lswbuyer.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Joins lists of values into one string and back (one separator both ways).
 */
public final class StringUtil {

    private static final String SEPARATOR = ",";
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private StringUtil() {
    }

    public static String formatStringFromList(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        return TextUtils.join(SEPARATOR, list);
    }

    public static ArrayList<String> formatListFromString(String str) {
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return list;
        }
        // split drops trailing empty pieces, so "a,,b" gives [a, "", b] while "a,b," gives [a, b];
        // an item that itself held a comma comes back as two items, and a list holding only ""
        // returns as an empty list.
        for (String s : str.split(SEPARATOR)) {
            list.add(s);
        }
        return list;
    }

    /**
     * Joins names for display.
     */
    public static String formatStringFormListName(ArrayList<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        // This separator is not SEPARATOR, so formatListFromString cannot split the result back
        // into names.
        return TextUtils.join("、", list);
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }
}
