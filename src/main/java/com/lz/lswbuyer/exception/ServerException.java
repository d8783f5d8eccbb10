/*
 * Checked, non-IO exception with a message or cause and an optional integer error code.
 */
package com.lz.lswbuyer.exception;

public class ServerException extends Exception {

	/**
	 * Stays Integer.MIN_VALUE unless the two-argument constructor supplies a code.
	 */
	private int errorCode = Integer.MIN_VALUE;

	public ServerException(String message) {
		super(message);
	}

	public ServerException(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public ServerException(Throwable cause) {
		super(cause);
	}

	public int getErrorCode() {
		return errorCode;
	}
}
