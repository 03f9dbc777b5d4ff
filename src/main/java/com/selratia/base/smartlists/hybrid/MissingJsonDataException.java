package com.selratia.base.smartlists.hybrid;

/**
 * Exception thrown when required JSON data is missing.
 */
public final class MissingJsonDataException extends Exception {

    /**
     * A checked exception, so callers have to handle the case where required JSON is missing.
     */
    public MissingJsonDataException(String message) {
        super(message);
    }
}
