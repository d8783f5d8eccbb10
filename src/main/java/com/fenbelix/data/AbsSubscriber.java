/*
 * Turns the RxJava callbacks into two string-based callbacks. Each reply is parsed as an envelope
 * and passed to onResponse, or reported through onError(String) if parsing fails. Stream errors
 * also become user-facing messages. onCompleted is still left to subclasses.
 */
package com.fenbelix.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import rx.Subscriber;

/**
 * Subscriber for the raw String replies of the Stores: reads the envelope
 * {"code":int, "message":String, "data":…} and hands code, message and the JSON text of data
 * (null when absent) to onResponse.
 */
public abstract class AbsSubscriber<T> extends Subscriber<T> {

    public abstract void onResponse(int code, String msg, String data);

    public abstract void onError(String message);

    @Override
    public void onNext(T t) {
        int code;
        String msg;
        String data;
        try {
            // A null reply becomes the text null, which parses to JSON null; getAsJsonObject then
            // throws, so it is reported as a parse error.
            JsonObject object = new JsonParser().parse(String.valueOf(t)).getAsJsonObject();
            // A missing code field makes get return null and this call throw, so such a reply also
            // counts as a parse error.
            code = object.get("code").getAsInt();
            msg = text(object.get("message"));
            data = text(object.get("data"));
        } catch (RuntimeException e) {
            onError("数据解析出错");
            return;
        }
        // Called outside the try, so an exception thrown by the subclass is not misreported as a
        // parse error.
        onResponse(code, msg, data);
    }

    @Override
    public void onError(Throwable e) {
        // IOException covers transport failures such as no connection or a timeout. Any other
        // throwable shows its own message, or a generic one if it has none.
        if (e instanceof IOException) {
            onError("网络连接失败,请检查网络");
        } else {
            onError(e == null || e.getMessage() == null ? "请求失败" : e.getMessage());
        }
    }

    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // Primitives give their raw text: a string "abc" becomes abc without quotes, and the
        // number 5 becomes 5. Objects and arrays give their JSON text.
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        return element.toString();
    }
}
