/*
 * Holds the call details attached to a voice comment: who answered, caller and callee, location,
 * call id and duration, recording and transcription data, start time and related ids. Every value
 * is only read through getters, with no setters, except isPublic, which is a public field.
 */
package com.zendesk.api2.model.ticket;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class VoiceData {

    public Long getAnsweredById() {
        return answeredById;
    }

    public String getAnsweredByName() {
        return answeredByName;
    }

    public Long getAuthorId() {
        return authorId;
    }

    public Long getBrandId() {
        return brandId;
    }

    /**
     * Primitive int, so it reads 0 when the duration was never set, while the boxed ids read null.
     */
    public int getCallDuration() {
        return callDuration;
    }

    public Long getCallId() {
        return callId;
    }

    public String getFrom() {
        return from;
    }

    public String getLocation() {
        return location;
    }

    public Boolean getPublic() {
        return isPublic;
    }

    public String getRecordingUrl() {
        return recordingUrl;
    }

    public Date getStartedAt() {
        return startedAt;
    }

    public String getTo() {
        return to;
    }

    public String getTranscriptionStatus() {
        return transcriptionStatus;
    }

    public String getTranscriptionText() {
        return transcriptionText;
    }

    public Long getViaId() {
        return viaId;
    }

    private Long answeredById;
    private String answeredByName;
    private Long authorId;
    private Long brandId;
    private int callDuration;
    private Long callId;
    private String from;
    private String location;

    /**
     * public is a Java keyword, so the JSON key is bound to isPublic by name. getPublic returns
     * this Boolean and may give null.
     */
    @SerializedName("public")
    public Boolean isPublic;

    private String recordingUrl;
    private Date startedAt;
    private String to;
    private String transcriptionStatus;
    private String transcriptionText;
    private Long viaId;
}
