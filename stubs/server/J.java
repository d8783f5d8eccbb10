// Backend stand-in (not part of the app): small helpers to build JSON replies as ordered maps and lists.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class J {
    private J() {
    }

    /** An ordered map from key, value, key, value, ... ; null values are left out of the JSON. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    @SafeVarargs
    public static <T> List<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** Prices as the client shows them: two decimals. */
    public static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }
}
