/*
 * Maps one cursor row of touch statistics through micro-orm @Column annotations. It holds the
 * times of the latest incoming and outgoing calls, emails and texts, counts of outgoing touches
 * since the last incoming one, and view and click counts for the last outgoing email.
 */
package app.touch;

import org.chalup.microorm.annotations.Column;

public class TouchSummary {
    /**
     * The row id is a primitive long and never null; readonly marks it as read from the row but
     * not written back.
     */
    @Column(readonly = true, value = "_id")
    public long rowId;
    /**
     * This and every other non-id field is a boxed Long and can hold null where a primitive could
     * not.
     */
    @Column("first_incoming_touch_after_last_outgoing_touch_at")
    public Long firstIncomingTouchAfterLastOutgoingTouchAt;
    @Column("first_outgoing_touch_after_last_incoming_touch_at")
    public Long firstOutgoingTouchAfterLastIncomingTouchAt;
    @Column("last_touch_at")
    public Long lastTouchAt;
    @Column("last_incoming_call_at")
    public Long lastIncomingCallAt;
    @Column("last_incoming_email_at")
    public Long lastIncomingEmailAt;
    @Column("last_incoming_text_at")
    public Long lastIncomingTextAt;
    @Column("last_outgoing_call_at")
    public Long lastOutgoingCallAt;
    @Column("last_outgoing_email_at")
    public Long lastOutgoingEmailAt;
    @Column("last_outgoing_text_at")
    public Long lastOutgoingTextAt;
    @Column("number_of_link_clicks_of_last_outgoing_email")
    public Long numberOfLinkClicksOfLastOutgoingEmail;
    @Column("number_of_outgoing_calls_after_last_incoming_touch")
    public Long numberOfOutgoingCallsAfterLastIncomingTouch;
    @Column("number_of_outgoing_emails_after_last_incoming_touch")
    public Long numberOfOutgoingEmailsAfterLastIncomingTouch;
    @Column("number_of_outgoing_texts_after_last_incoming_touch")
    public Long numberOfOutgoingTextsAfterLastIncomingTouch;
    @Column("number_of_views_of_last_outgoing_email")
    public Long numberOfViewsOfLastOutgoingEmail;
}
