/*
 * Immutable value pairing a numeric ticket id with a required URL, with equality, hashing and text
 * form built from both fields.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

import app.agenda.Builders;

public final class Support {
    public final long ticketId;
    public final String url;

    public Support(long ticketId, String url) {
        // Rejects a null url at construction, so every instance has a non-null url and hashCode
        // can dereference it.
        Intrinsics.checkNotNullParameter(url, "url");
        this.ticketId = ticketId;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Support)) {
            return false;
        }
        Support other = (Support) obj;
        // Compares the cheap primitive id first and only then the URL strings.
        if (this.ticketId != other.ticketId) {
            return false;
        }
        return Intrinsics.areEqual(this.url, other.url);
    }

    @Override
    public final int hashCode() {
        // For ticketId 1, Long.hashCode gives 1, so the hash is url.hashCode() + 31.
        return this.url.hashCode() + (Long.hashCode(this.ticketId) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sbg = new StringBuilder("Support(ticketId=")
                .append(
                        this.ticketId
                )
                .append(", url=");
        return Builders.appendClosing(sbg, this.url, ')');
    }
}
