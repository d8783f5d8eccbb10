/*
 * Pretty-prints JSON text for display with a four-space indent and falls back to the input when
 * the text is not an object or array.
 */
package debug.panel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把 JSON 文本格式化为带缩进的多行文本，非 JSON 文本原样返回
 */
class JsonFormat {

    private static final int INDENT = 4;

    private JsonFormat() {
    }

    static String format(String json) {
        if (json == null) {
            return null;
        }
        // The trimmed copy is used only to detect and parse; every fallback returns the original
        // string.
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                return new JSONObject(text).toString(INDENT);
            }
            if (text.startsWith("[")) {
                return new JSONArray(text).toString(INDENT);
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and then returned unchanged below.
            e.printStackTrace();
        }
        return json;
    }
}
