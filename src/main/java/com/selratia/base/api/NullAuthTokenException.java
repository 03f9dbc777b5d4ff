/*
 * Checked exception for a missing auth token, created bare or wrapping its cause.
 */
package com.selratia.base.api;

public class NullAuthTokenException extends Exception {
    public NullAuthTokenException() {
    }

    public NullAuthTokenException(Throwable cause) {
        super(cause);
    }
}
