/*
 * Queries a contact-backed span answers: its Contact, order, display name, label, value, revision
 * and badge count, plus an editable display value.
 */
package app.spans;

import chips.Contact;

public interface SpanItem {
    Contact getRecord();

    void setEditedValue(String editedValue);

    long getOrder();

    String getDisplayName();

    boolean isActive();

    String getLabel();

    CharSequence getValue();

    long getRevision();

    Long getBadgeCount();
}
