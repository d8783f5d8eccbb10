/*
 * Thin Gson wrappers that turn JSON into an object of a given class and back, each call using a
 * new Gson.
 */
package com.lz.lswbuyer.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 描述：json 工具类
 */

public final class JsonUtil {
    private JsonUtil (){}
    /**
     * Malformed JSON is logged and yields null instead of throwing, so callers must check the
     * result.
     */
    public static <G>G json2Object(String json, Class<G> clz){
        G g = null;
        try {
            g = new Gson().fromJson(json, clz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return g;
    }
    public static <G>String Object2Json(G g){
        return new Gson().toJson(g);
    }
}
