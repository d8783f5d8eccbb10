/*
 * Signals a missing code key; any JSONException handler also catches it.
 */
package com.lz.lswbuyer.exception;

import org.json.JSONException;

/**
 * Description 缺少code 异常 <br/>
 */
public class JsonNoCodeKeyException extends JSONException {

	public JsonNoCodeKeyException(String detailMessage) {
		super(detailMessage);
	}
}
