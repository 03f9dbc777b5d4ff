/*
 * Unchecked exception that carries a message and a cause; as a RuntimeException it can be thrown
 * without a throws clause.
 */
package com.selratia.base.provider;

public class DbUpgradeFailedException extends RuntimeException {
    public DbUpgradeFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
