/*
 * Signals a missing msg key; any JSONException catch block also catches it.
 */
package com.lz.lswbuyer.exception;

import org.json.JSONException;

/**
 * @Description 缺少msg 异常 <br/>
 */
public class JsonNoMsgKeyException extends JSONException{

    public JsonNoMsgKeyException(String str) {
        super(str);
    }
}
