/*
 * IOException subtype carrying a message or cause and an optional integer error code, so
 * IOException handlers catch it too.
 */
package com.lz.lswbuyer.exception;

import java.io.IOException;

public class NetworkException extends IOException {
    /**
     * Integer.MIN_VALUE means no code was given; only the two-argument constructor sets another
     * value.
     */
    private int errorCode = Integer.MIN_VALUE;

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }

    public int getErrorCode() {
        return errorCode;
    }

}
