/*
 * Signals a missing token key; any JSONException catch block also catches it.
 */
package com.lz.lswbuyer.exception;

import org.json.JSONException;

/**
 * Description 缺少token 异常 <br/>
 */
public class JsonNoTokenKeyException extends JSONException {

	public JsonNoTokenKeyException(String detailMessage) {
		super(detailMessage);
	}
}
