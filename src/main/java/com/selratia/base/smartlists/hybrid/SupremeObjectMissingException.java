package com.selratia.base.smartlists.hybrid;

/**
 * Exception thrown when the supreme object is missing.
 */
public final class SupremeObjectMissingException extends RuntimeException {

    /**
     * The message is kept in its own field instead of being passed to super, and getMessage is
     * overridden to return it.
     */
    public final String message;

    public SupremeObjectMissingException(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
