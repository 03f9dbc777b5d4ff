/*
 * Maps each audit event type to its lowercase API string and back, through a static lookup table
 * filled once when the enum class loads. get lowercases its input, so lookups ignore case, and it
 * returns null for null or unknown strings.
 */
package com.zendesk.api2.model.audits;

import com.zendesk.api2.model.enums.ApiEnum;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Types of audit events possible.
 * 
 */
public enum AuditEventType implements ApiEnum {
  COMMENT("comment"), ERROR("error"), CREATE("create"), NOTIFICATION("notification"), EXTERNAL(
      "external"), VOICE("voicecomment"), FACEBOOK_EVENT("facebookevent"), FACEBOOK_COMMENT(
      "facebookcomment"), LOG_ME_IN_TRANSCRIPTION_EVENT("logmeintranscript"), CCS("cc"), CHANGE(
      "change"), TWEET("tweet"), SAT_RATING("satisfactionrating"), SMS("sms"), TICKET_SHARE(
      "ticketsharingevent"), PRIVACY_CHANGE("commentprivacychange"), PUSH("push"), CHANNEL_BACK(
      "channelbackevent"), CHAT_ENDED("chatendedevent");

  private final String apiValue;
  private static final Map<String, AuditEventType> lookup = new HashMap<String, AuditEventType>();

  static {
    for (AuditEventType s : EnumSet.allOf(AuditEventType.class))
      lookup.put(s.getApiValue(), s);
  }

  AuditEventType(String apiValue) {
    // Lowercasing here keeps the lookup keys in step with the lowercased input in get; for example
    // "VoiceComment" and "voicecomment" both resolve to VOICE.
    this.apiValue = apiValue.toLowerCase();
  }

  public static AuditEventType get(String value) {
    if (value == null) {
      return null;
    }
    return lookup.get(value.toLowerCase());
  }

  @Override
  public String getApiValue() {
    return apiValue;
  }

  @Override
  public boolean shouldLowerCase() {
    return true;
  }
}
