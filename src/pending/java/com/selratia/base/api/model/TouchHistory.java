package com.selratia.base.api.model;

import dbmapping.DbColumn;
import jsonmapping.JsonName;

import org.joda.time.DateTime;

/**
 * Touch counters and timestamps, each mapped under one name for both the database and the JSON.
 */
public class TouchHistory extends BaseModel {

    @DbColumn("last_outgoing_text_at")
    @JsonName("last_outgoing_text_at")
    public DateTime lastOutgoingTextAt;

    /**
     * Counters are boxed Long, so a missing value stays null and is not read as zero.
     */
    @DbColumn("number_of_link_clicks_of_last_outgoing_email")
    @JsonName("number_of_link_clicks_of_last_outgoing_email")
    public Long linkClicksOfLastOutgoingEmail;

    /**
     * Each field's database and JSON name is longer than its Java name, and the mapping works by
     * the annotation text alone, so renaming a field leaves the stored data unchanged.
     */
    @DbColumn("number_of_outgoing_calls_after_last_incoming_touch")
    @JsonName("number_of_outgoing_calls_after_last_incoming_touch")
    public Long outgoingCallsAfterLastIncomingTouch;

    @DbColumn("number_of_outgoing_emails_after_last_incoming_touch")
    @JsonName("number_of_outgoing_emails_after_last_incoming_touch")
    public Long outgoingEmailsAfterLastIncomingTouch;

    @DbColumn("number_of_outgoing_texts_after_last_incoming_touch")
    @JsonName("number_of_outgoing_texts_after_last_incoming_touch")
    public Long outgoingTextsAfterLastIncomingTouch;

    @DbColumn("number_of_views_of_last_outgoing_email")
    @JsonName("number_of_views_of_last_outgoing_email")
    public Long viewsOfLastOutgoingEmail;

    /**
     * Every DateTime field may be null when no such touch exists.
     */
    @DbColumn("first_incoming_touch_after_last_outgoing_touch_at")
    @JsonName("first_incoming_touch_after_last_outgoing_touch_at")
    public DateTime firstIncomingTouchAfterLastOutgoingTouchAt;

    @DbColumn("first_outgoing_touch_after_last_incoming_touch_at")
    @JsonName("first_outgoing_touch_after_last_incoming_touch_at")
    public DateTime firstOutgoingTouchAfterLastIncomingTouchAt;

    @DbColumn("last_touch_at")
    @JsonName("last_touch_at")
    public DateTime lastTouchAt;

    @DbColumn("last_incoming_call_at")
    @JsonName("last_incoming_call_at")
    public DateTime lastIncomingCallAt;

    @DbColumn("last_incoming_email_at")
    @JsonName("last_incoming_email_at")
    public DateTime lastIncomingEmailAt;

    @DbColumn("last_incoming_text_at")
    @JsonName("last_incoming_text_at")
    public DateTime lastIncomingTextAt;

    @DbColumn("last_outgoing_call_at")
    @JsonName("last_outgoing_call_at")
    public DateTime lastOutgoingCallAt;

    @DbColumn("last_outgoing_email_at")
    @JsonName("last_outgoing_email_at")
    public DateTime lastOutgoingEmailAt;
}
