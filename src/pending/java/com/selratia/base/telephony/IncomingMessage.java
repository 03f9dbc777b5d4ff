package com.selratia.base.telephony;

import columns.ApiField;

import time.values.LocalDateValue;

public class IncomingMessage extends MessageData {

    @ApiField("received_at")
    public LocalDateValue receivedAt;

    @Override
    public final long getTimestamp() {
        // The receive time is the message timestamp; receivedAt must not be null.
        return receivedAt.millis;
    }

}
