/*
 * Plain holder of call details for a voice comment. These are the answering user id, the call and
 * recording lengths, the call id, the from and to numbers, the location, the recording link, the
 * start time, and the transcription status and text. It has only getters.
 */
package com.zendesk.api2.model.audits.types;

import java.util.Date;

public class VoiceData {

	private Long answeredById;
	/**
	 * Boxed Integer and Long fields can be null when a detail is absent, so unboxing them without
	 * a check can throw NullPointerException.
	 */
	private Integer callDuration;
	private Long callId;
	private String from;
	private String location;
	private Integer recordingDuration;
	private String recordingUrl;
	/**
	 * Returned as the stored mutable Date, not a copy.
	 */
	private Date startedAt;
	private String to;
	private String transcriptionStatus;
	private String transcriptionText;

	public Long getAnsweredById() {
		return answeredById;
	}

	public Integer getCallDuration() {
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

	public Integer getRecordingDuration() {
		return recordingDuration;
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

}
