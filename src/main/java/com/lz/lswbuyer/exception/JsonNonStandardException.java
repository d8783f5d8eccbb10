/*
 * JSONException subtype carrying only a message; JSONException handlers catch it too.
 */
package com.lz.lswbuyer.exception;

import org.json.JSONException;

/**
 * Description json不标准异常 <br/>
 */
public class JsonNonStandardException extends JSONException {

	public JsonNonStandardException(String detailMessage) {
		super(detailMessage);
	}
}
