/*
 * Static format checks for the account forms; each returns false for null or empty input before
 * any pattern runs.
 */
package com.lz.lswbuyer.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Format checks for the account forms: mainland mobile numbers and login passwords.
 */
public final class MatcherUtil {

    /**
     * Matches the whole string: a 1, then a digit from 3 to 9, then nine more digits. A number
     * starting with 12 fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Looser form: any 11 digits starting with 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private MatcherUtil() {
    }

    /** 11 digits starting with 13 to 19. */
    public static boolean isMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    /** 11 digits starting with 1. */
    public static boolean matchPhone(String mobile) {
        return !TextUtils.isEmpty(mobile) && PHONE.matcher(mobile).matches();
    }

    /** 6 to 20 characters. */
    public static boolean checkPassword(String password) {
        // Counts UTF-16 chars and checks only the length, not the content.
        return password != null && password.length() >= 6 && password.length() <= 20;
    }
}
