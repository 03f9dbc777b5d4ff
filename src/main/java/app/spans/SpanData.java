/*
 * Copy of a Contact's fields taken at construction, plus an editable display value that the span
 * wrappers delegate to. Only setEditedValue, getDisplayName and toString do work here. The other
 * SpanItem-style getters throw a NullPointerException through throw null, so the wrappers read the
 * public fields instead.
 */
package app.spans;

import android.text.TextUtils;

import chips.Contact;

public final class SpanData implements SpanItem {
    public final String title;
    public final String text;
    public final long order;
    public final Long badgeCount;
    public final String label;
    public final long revision;
    public final Contact contact;
    public String editedValue;

    public SpanData(final Contact contact) {
        title = contact.displayName;
        // The address is trimmed for text, while getDisplayName falls back to the untrimmed
        // contact.address.
        text = contact.address.trim();
        order = contact.contactId;
        badgeCount = contact.contactKey;
        label = contact.label;
        revision = contact.dataId;
        this.contact = contact;
    }

    public final Contact getRecord() {
        throw null;
    }

    public final void setEditedValue(final String editedValue) {
        // Null or empty values are stored as they are, and others are trimmed. So "  Ann " becomes
        // "Ann", and a value of only spaces becomes empty.
        this.editedValue = TextUtils.isEmpty(editedValue) ? editedValue : editedValue.trim();
    }

    public final long getOrder() {
        throw null;
    }

    public final String getDisplayName() {
        // A null or empty edit falls back to the contact's address.
        return !TextUtils.isEmpty(editedValue) ? editedValue : contact.address;
    }

    public final boolean isActive() {
        throw null;
    }

    public final String getLabel() {
        throw null;
    }

    public final CharSequence getValue() {
        throw null;
    }

    public final long getRevision() {
        throw null;
    }

    public final Long getBadgeCount() {
        throw null;
    }

    @Override
    public final String toString() {
        // For example, a title of Ann and text of 555 give "Ann <555>".
        return title + " <" + text + ">";
    }
}
