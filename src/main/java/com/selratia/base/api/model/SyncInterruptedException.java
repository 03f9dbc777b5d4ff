/*
 * Checked exception that ends a sync run and carries the Reason it stopped.
 */
package com.selratia.base.api.model;

public final class SyncInterruptedException extends Exception {

    public enum Reason {
        AUTHORIZATION_FAILURE,
        LOGOUT,
        NO_CONNECTIVITY,
        SYNC_CANCELLED,
        SYNC_ERROR,
        SYSTEM_SYNC_THROTTLED,
        USER_AND_ACCOUNT_VALIDATION_FAILED
    }

    public final Reason reason;

    public SyncInterruptedException(Reason reason) {
        // The message is the reason's constant name, such as LOGOUT.
        super(reason.name());
        this.reason = reason;
    }
}
