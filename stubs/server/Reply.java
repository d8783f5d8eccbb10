// Backend stand-in (not part of the app): what a handler answers, and the envelopes of the generations.
// JSON generations get {code,message,token,data}: N and S read code/message/data and ignore "token";
// H reads all four and needs each present (§2.4). X gets {code,msg,data} with 0 = success (§2.5).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class Reply {

    /** Success code of the JSON generations. */
    public static final int OK = 200;
    /** Login required / token expired (N, S, H). */
    public static final int NEED_LOGIN = -117;
    /** Not logged in (X). */
    public static final int X_NEED_LOGIN = -1;

    static final Gson GSON = new Gson();
    private static final Gson ENVELOPE = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final Integer code;     // null = the generation's success code
    public final String message;
    public final Object data;
    public final String token;     // H: envelope token (user/login)
    final boolean needLogin;

    private Reply(Integer code, String message, Object data, String token, boolean needLogin) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.token = token;
        this.needLogin = needLogin;
    }

    /** Success with data (a handler may also just return the data). */
    public static Reply ok(Object data) {
        return new Reply(null, "success", data, "", false);
    }

    /** Success with a message the client shows. */
    public static Reply ok(String message, Object data) {
        return new Reply(null, message, data, "", false);
    }

    /** Success carrying the session token in the envelope too (H user/login). */
    public static Reply okWithToken(Object data, String token) {
        return new Reply(null, "success", data, token == null ? "" : token, false);
    }

    /** Any other code, with the message the client toasts. */
    public static Reply code(int code, String message) {
        return new Reply(code, message, null, "", false);
    }

    public static Reply code(int code, String message, Object data) {
        return new Reply(code, message, data, "", false);
    }

    /** Thrown from anywhere in a handler: ends the call with this code and message. */
    public static Fail fail(int code, String message) {
        return new Fail(code(code, message));
    }

    /** Thrown when the call needs a logged-in user: -117 for JSON calls, -1 for X. */
    public static Fail needLogin() {
        return new Fail(new Reply(null, "请先登录", null, "", true));
    }

    public static class Fail extends RuntimeException {
        public final Reply reply;

        Fail(Reply reply) {
            super(reply.message, null, false, false);
            this.reply = reply;
        }
    }

    /** {code,message,token,data} for N, S and H. */
    String jsonEnvelope() {
        JsonObject o = new JsonObject();
        o.addProperty("code", needLogin ? NEED_LOGIN : code == null ? OK : code);
        o.addProperty("message", message == null ? "" : message);
        o.addProperty("token", token == null ? "" : token);
        o.add("data", tree(data));
        return ENVELOPE.toJson(o);
    }

    /** {code,msg,data} for X. */
    String formEnvelope() {
        JsonObject o = new JsonObject();
        o.addProperty("code", needLogin ? X_NEED_LOGIN : code == null ? 0 : code);
        o.addProperty("msg", message == null ? "" : message);
        o.add("data", tree(data));
        return ENVELOPE.toJson(o);
    }

    static JsonElement tree(Object data) {
        if (data == null) return JsonNull.INSTANCE;
        if (data instanceof JsonElement) return (JsonElement) data;
        return GSON.toJsonTree(data);
    }
}
