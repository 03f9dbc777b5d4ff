/*
 * Immutable email template row with an id, title, body and subject, filled by MicroOrm from the
 * matching @Column names. All three strings are required to be non-null, and equality and hashing
 * cover all four fields.
 */
package com.selratia.base.engage.fetcher;

import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.annotations.Column;

public final class TemplateDetails {

    @Column("id")
    private final long id;

    @Column("title")
    private final String title;

    @Column("body")
    private final String body;

    @Column("subject")
    private final String subject;

    public TemplateDetails(long id, String title, String body, String subject) {
        // Each string is checked in turn, so a null title is reported before a null body or
        // subject.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(subject, "subject");
        this.id = id;
        this.title = title;
        this.body = body;
        this.subject = subject;
    }

    public final String getBody() {
        return this.body;
    }

    public final long getId() {
        return this.id;
    }

    public final String getSubject() {
        return this.subject;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TemplateDetails)) return false;
        TemplateDetails other = (TemplateDetails) obj;
        // The long id is compared first, then the strings go through areEqual.
        if (this.id != other.id) return false;
        if (!Intrinsics.areEqual(this.title, other.title)) return false;
        if (!Intrinsics.areEqual(this.body, other.body)) return false;
        return Intrinsics.areEqual(this.subject, other.subject);
    }

    @Override
    public final int hashCode() {
        // Example: id 5 hashes to 5, then each string is added after a multiply by 31, giving
        // ((5*31 + title)*31 + body)*31 + subject, with overflow wrapping.
        int result = Long.hashCode(this.id);
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.body.hashCode();
        return result * 31 + this.subject.hashCode();
    }

    @Override
    public final String toString() {
        // Prints every field, including the full body text, which may be long.
        StringBuilder sb = new StringBuilder("TemplateDetails(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", body=");
        sb.append(this.body);
        sb.append(", subject=");
        sb.append(this.subject);
        sb.append(')');
        return sb.toString();
    }
}
