package com.selratia.base.api.model;

public final class SyncInterruptedException extends Exception {

    public enum Reason {
        AUTHORIZATION_FAILURE,
        SYNC_CANCELLED,
        USER_AND_ACCOUNT_VALIDATION_FAILED
    }

    public final Reason reason;

    public SyncInterruptedException(Reason reason) {
        super(reason.name());
        this.reason = reason;
    }
}
