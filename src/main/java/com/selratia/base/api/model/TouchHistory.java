/*
 * Summarises the contact history of one record: when calls, emails and texts last went each way,
 * the first touches in one direction after the last touch in the other, and several counts. Every
 * field maps to a column and JSON key of the same name. All fields are boxed Long or DateTime, so
 * a missing value stays null rather than becoming zero.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class TouchHistory extends BaseModel {

    @Column("last_outgoing_text_at")
    @SerializedName("last_outgoing_text_at")
    public DateTime lastOutgoingTextAt;

    /**
     * A null count means no data, which is distinct from a real count of 0.
     */
    @Column("number_of_link_clicks_of_last_outgoing_email")
    @SerializedName("number_of_link_clicks_of_last_outgoing_email")
    public Long linkClicksOfLastOutgoingEmail;

    /**
     * The Java field names drop the number_of_ prefix, so search by column name, not field name,
     * when tracing one of these values to storage or JSON.
     */
    @Column("number_of_outgoing_calls_after_last_incoming_touch")
    @SerializedName("number_of_outgoing_calls_after_last_incoming_touch")
    public Long outgoingCallsAfterLastIncomingTouch;

    @Column("number_of_outgoing_emails_after_last_incoming_touch")
    @SerializedName("number_of_outgoing_emails_after_last_incoming_touch")
    public Long outgoingEmailsAfterLastIncomingTouch;

    @Column("number_of_outgoing_texts_after_last_incoming_touch")
    @SerializedName("number_of_outgoing_texts_after_last_incoming_touch")
    public Long outgoingTextsAfterLastIncomingTouch;

    @Column("number_of_views_of_last_outgoing_email")
    @SerializedName("number_of_views_of_last_outgoing_email")
    public Long viewsOfLastOutgoingEmail;

    @Column("first_incoming_touch_after_last_outgoing_touch_at")
    @SerializedName("first_incoming_touch_after_last_outgoing_touch_at")
    public DateTime firstIncomingTouchAfterLastOutgoingTouchAt;

    @Column("first_outgoing_touch_after_last_incoming_touch_at")
    @SerializedName("first_outgoing_touch_after_last_incoming_touch_at")
    public DateTime firstOutgoingTouchAfterLastIncomingTouchAt;

    @Column("last_touch_at")
    @SerializedName("last_touch_at")
    public DateTime lastTouchAt;

    @Column("last_incoming_call_at")
    @SerializedName("last_incoming_call_at")
    public DateTime lastIncomingCallAt;

    @Column("last_incoming_email_at")
    @SerializedName("last_incoming_email_at")
    public DateTime lastIncomingEmailAt;

    @Column("last_incoming_text_at")
    @SerializedName("last_incoming_text_at")
    public DateTime lastIncomingTextAt;

    @Column("last_outgoing_call_at")
    @SerializedName("last_outgoing_call_at")
    public DateTime lastOutgoingCallAt;

    @Column("last_outgoing_email_at")
    @SerializedName("last_outgoing_email_at")
    public DateTime lastOutgoingEmailAt;
}
