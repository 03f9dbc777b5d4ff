package com.selratia.base.telephony;

/**
 * What a text message's checksum is computed from: its conversation's phone number, its time and
 * its body (TextMessage.computeChecksum).
 */
public final class ChecksumInput {

    public final String conversationId;
    public final long timestamp;
    public final String body;

    public ChecksumInput(String conversationId, long timestamp, String body) {
        this.conversationId = conversationId;
        this.timestamp = timestamp;
        this.body = body;
    }
}
