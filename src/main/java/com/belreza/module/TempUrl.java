/*
 * Holds two mutable static address strings, null until some code assigns them.
 */
package com.belreza.module;

public class TempUrl {
    public static String API_URI;

    public static String LOG_URI;
}
