package com.zendesk.api2.model.audits.types;

import com.zendesk.api2.model.audits.AuditEventType;
import com.zendesk.api2.model.via.Via;

/**
 * Comment event for a phone call. It adds call details in VoiceData, a formatted caller string, a
 * transcription-visibility flag and the channel, and reports its type as VOICE.
 */
public class VoiceCommentAuditEvent extends CommentAuditEvent {

	private VoiceData data;
	private String formattedFrom;
	/**
	 * This private field hides the inherited protected isPublic. The inherited getIsPublic and
	 * setIsPublic read and write the parent's field, not this one.
	 */
	private boolean isPublic;
	private boolean transcriptionVisible;
	private Via via;

	public VoiceData getData() {
		return data;
	}

	public String getFormattedFrom() {
		return formattedFrom;
	}

	public boolean getTranscriptionVisible() {
		return transcriptionVisible;
	}

	@Override
	public AuditEventType getType() {
		return AuditEventType.VOICE;
	}

	public Via getVia() {
		return via;
	}

}
