/*
 * Signals a missing data key; being a JSONException, generic JSON handlers catch it.
 */
package com.lz.lswbuyer.exception;

import org.json.JSONException;

/**
 * @Description 缺少data 异常 <br/>
 */
public class JsonNoDataKeyException extends JSONException{

    public JsonNoDataKeyException(String detailMessage) {
        super(detailMessage);
    }
}
