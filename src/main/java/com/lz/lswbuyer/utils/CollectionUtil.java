/*
 * Treats a null collection the same as an empty one, so callers need not check for null first.
 */
package com.lz.lswbuyer.utils;

import java.util.Collection;

/**
 * Null-safe collection checks.
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
