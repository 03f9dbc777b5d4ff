/*
 * Checked exception that only wraps a cause and adds no message of its own.
 */
package com.selratia.base.telderen.sql;

public class AttributeNotFoundException extends Exception {
    public AttributeNotFoundException(Throwable cause) {
        super(cause);
    }
}
