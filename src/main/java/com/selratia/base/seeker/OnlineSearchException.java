/*
 * Checked exception pairing its message with a SyncData value kept in the public final details
 * field.
 */
package com.selratia.base.seeker;

import app.sync2.SyncData;

public class OnlineSearchException extends Exception {

    public final SyncData details;

    public OnlineSearchException(String message, SyncData details) {
        super(message);
        this.details = details;
    }
}
