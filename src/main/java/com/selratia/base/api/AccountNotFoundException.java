/*
 * Checked exception raised when an account cannot be found; it carries only a message.
 */
package com.selratia.base.api;

public final class AccountNotFoundException extends Exception {
    public AccountNotFoundException(String message) {
        super(message);
    }
}
