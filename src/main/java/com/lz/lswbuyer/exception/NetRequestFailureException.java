/*
 * Checked exception carrying only a message, separate from the IOException and JSON exception
 * types.
 */
package com.lz.lswbuyer.exception;

public class NetRequestFailureException extends Exception {

	public NetRequestFailureException(String message) {
		super(message);
	}

}
