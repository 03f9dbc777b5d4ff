/*
 * A Comment that also carries call details in a VoiceData object.
 */
package com.zendesk.api2.model.ticket;

public class VoiceComment extends Comment {

    public VoiceData getData() {
        return data;
    }

    private VoiceData data;

}
