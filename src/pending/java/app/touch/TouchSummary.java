package app.touch;

import mapping.ApiField;

/**
 * Holds per-record touch timestamps and counters mapped to API fields; the boxed Long fields can
 * be null when the API sends no value.
 */
public class TouchSummary {
    /**
     * Read-only row id, so it is not sent back in writes.
     */
    @ApiField(readonly = true, value = "_id")
    public long rowId;
    @ApiField("first_incoming_touch_after_last_outgoing_touch_at")
    public Long firstIncomingTouchAfterLastOutgoingTouchAt;
    @ApiField("first_outgoing_touch_after_last_incoming_touch_at")
    public Long firstOutgoingTouchAfterLastIncomingTouchAt;
    @ApiField("last_touch_at")
    public Long lastTouchAt;
    @ApiField("last_incoming_call_at")
    public Long lastIncomingCallAt;
    @ApiField("last_incoming_email_at")
    public Long lastIncomingEmailAt;
    @ApiField("last_incoming_text_at")
    public Long lastIncomingTextAt;
    @ApiField("last_outgoing_call_at")
    public Long lastOutgoingCallAt;
    @ApiField("last_outgoing_email_at")
    public Long lastOutgoingEmailAt;
    @ApiField("last_outgoing_text_at")
    public Long lastOutgoingTextAt;
    @ApiField("number_of_link_clicks_of_last_outgoing_email")
    public Long numberOfLinkClicksOfLastOutgoingEmail;
    @ApiField("number_of_outgoing_calls_after_last_incoming_touch")
    public Long numberOfOutgoingCallsAfterLastIncomingTouch;
    @ApiField("number_of_outgoing_emails_after_last_incoming_touch")
    public Long numberOfOutgoingEmailsAfterLastIncomingTouch;
    @ApiField("number_of_outgoing_texts_after_last_incoming_touch")
    public Long numberOfOutgoingTextsAfterLastIncomingTouch;
    @ApiField("number_of_views_of_last_outgoing_email")
    public Long numberOfViewsOfLastOutgoingEmail;
}
