/*
 * Checked exception for phone numbers that cannot be normalized, created from either a message or
 * a cause.
 */
package com.selratia.base.provider.phonelookup;

public class NumberNormalizationException extends Exception {
    public NumberNormalizationException(String message) {
        super(message);
    }

    public NumberNormalizationException(Throwable cause) {
        super(cause);
    }
}
