package com.zendesk.api2.model.audits;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * A comment type of the comment event represents one of the possible channels in
 * which it was generated.
 * 
 */
public enum CommentType {
	/**
	 * Lookup is case-sensitive: "voicecomment" does not match VOICECOMMENT.
	 */
	COMMENT("Comment"), VOICECOMMENT("VoiceComment");

	private final String apiVal;

	CommentType(String apiVal) {
		this.apiVal = apiVal;
	}

	private static final Map<String, CommentType> lookup = new HashMap<String, CommentType>();

	static {
		for (CommentType s : EnumSet.allOf(CommentType.class))
			lookup.put(s.getApiVal(), s);
	}

	/**
	 * Returns null for null or unmatched values.
	 */
	public static CommentType get(String value) {
		if (value == null) {
			return null;
		}
		return lookup.get(value);
	}

	public String getApiVal() {
		return apiVal;
	}
}
