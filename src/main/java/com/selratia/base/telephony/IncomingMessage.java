/*
 * Incoming message whose timestamp is the received_at time.
 */
package com.selratia.base.telephony;

import org.chalup.microorm.annotations.Column;

import time.values.LocalDateValue;

public class IncomingMessage extends MessageData {

    @Column("received_at")
    public LocalDateValue receivedAt;

    @Override
    public final long getTimestamp() {
        // Throws if receivedAt was not set.
        return receivedAt.timestamp;
    }

}
