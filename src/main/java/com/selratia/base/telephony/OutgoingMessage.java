/*
 * Outgoing message whose timestamp comes from the first available of its sent, local-sent and
 * creation times.
 */
package com.selratia.base.telephony;

import org.chalup.microorm.annotations.Column;

import org.joda.time.DateTime;

import time.values.LocalDateValue;

public class OutgoingMessage extends MessageData {

    @Column("sent_at")
    public LocalDateValue sentAt;

    @Column("created_at")
    public DateTime createdAt;

    @Column("local_sent_at")
    public LocalDateValue localSentAt;

    @Override
    public final long getTimestamp() {
        final long timestamp;

        // Preference order is sent_at, then local_sent_at, then created_at; createdAt must be set
        // when both others are null.
        if (sentAt != null) {
            timestamp = sentAt.timestamp;
        } else if ((localSentAt != null)) {
            timestamp = localSentAt.timestamp;
        } else {
            timestamp = createdAt.getMillis();
        }

        return timestamp;
    }

}
