/*
 * Holds one email template's id, title, visibility flag and owner, with value equality, hashing
 * and a text form built over all four fields. EmailTemplatesListFragment finds rows by getLocalId
 * and reads isPublic and getOwnerId to decide which rows the user may check.
 */
package mergetags;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import org.chalup.microorm.annotations.Column;

/**
 * Value type for one email template row; the Column names map each field to its serialized
 * column, and only localId is fixed after construction.
 */
public final class EmailTemplateData {
    @Column("_id")
    private final long localId;

    @Column("title")
    private String title;

    @Column("is_public")
    private boolean isPublic;

    @Column("user_id")
    private long ownerId;

    /**
     * A null title fails checkNotNullParameter with an exception before any field is assigned.
     */
    public EmailTemplateData(long templateLocalId, String templateTitle, boolean publicTemplate, long templateOwnerId) {
        Intrinsics.checkNotNullParameter(templateTitle, "title");
        this.localId = templateLocalId;
        this.title = templateTitle;
        this.isPublic = publicTemplate;
        this.ownerId = templateOwnerId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final long getOwnerId() {
        return this.ownerId;
    }

    public final boolean isPublic() {
        return this.isPublic;
    }

    /**
     * Two objects are equal only when all four fields match; titles are compared by value through
     * Intrinsics.areEqual.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmailTemplateData)) {
            return false;
        }
        EmailTemplateData emailTemplateData = (EmailTemplateData) obj;
        if (this.localId != emailTemplateData.localId || !Intrinsics.areEqual(this.title, emailTemplateData.title) || this.isPublic != emailTemplateData.isPublic || this.ownerId != emailTemplateData.ownerId) {
            return false;
        }
        return true;
    }

    /**
     * Folds localId, title, isPublic and ownerId in that order with multiplier 31 through the
     * Builders helpers, so objects that equals treats as equal hash alike.
     */
    @Override
    public final int hashCode() {
        int hashBoolean = Builders.hashBoolean(Builders.hashObject(this.title, Long.hashCode(this.localId) * 31, 31), 31, this.isPublic);
        long j = this.ownerId;
        return Long.hashCode(j) + hashBoolean;
    }

    /**
     * Produces text such as EmailTemplateData(localId=5, title=Intro, isPublic=false, ownerId=9),
     * with Builders.appendClosing adding the owner id and the closing bracket.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EmailTemplateData(localId=");
        sb.append(this.localId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", isPublic=");
        sb.append(this.isPublic);
        sb.append(", ownerId=");
        return Builders.appendClosing(sb, this.ownerId, ')');
    }
}
