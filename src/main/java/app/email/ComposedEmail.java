/*
 * Value object with final fields that carries one composed email: recipients, subject, plain and
 * HTML bodies, optional reply and template ids, attachments, related records and two flags.
 * EmailActivities.scheduleSave hands it to a SaveEmailTask. equals, hashCode and toString each
 * cover all eleven fields in the same order, so two instances built from equal inputs compare
 * equal.
 */
package app.email;

import com.selratia.base.emails.attachments.ComposeAttachment;
import com.selratia.base.emails.model.EmailAssociate;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public final class ComposedEmail {
    public final ArrayList addresses;
    public final String subject;
    public final String contentPlain;
    public final String contentHtml;
    public final Long inReplyToSyncedEmailId;
    public final DateTime date;
    public final List<ComposeAttachment> attachments;
    public final List<EmailAssociate> relatedObjects;
    public final boolean hasMergetags;
    public final Long templateId;
    public final boolean fromFux;

    /**
     * contentPlain, contentHtml, date, attachments and relatedObjects must be non-null, or
     * checkNotNullParameter throws. addresses, subject, inReplyToSyncedEmailId and templateId may
     * be null. The lists are stored as given, not copied, so later changes made by the caller show
     * through this object.
     */
    public ComposedEmail(ArrayList addresses, String subject, String contentPlain, String contentHtml, Long inReplyToSyncedEmailId, DateTime date, List attachments, List relatedObjects, boolean hasMergetags, Long templateId, boolean fromFux) {
        Intrinsics.checkNotNullParameter(contentPlain, "contentPlain");
        Intrinsics.checkNotNullParameter(contentHtml, "contentHtml");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(attachments, "attachments");
        Intrinsics.checkNotNullParameter(relatedObjects, "relatedObjects");
        this.addresses = addresses;
        this.subject = subject;
        this.contentPlain = contentPlain;
        this.contentHtml = contentHtml;
        this.inReplyToSyncedEmailId = inReplyToSyncedEmailId;
        this.date = date;
        this.attachments = attachments;
        this.relatedObjects = relatedObjects;
        this.hasMergetags = hasMergetags;
        this.templateId = templateId;
        this.fromFux = fromFux;
    }

    /**
     * Always fails, because throw null raises a NullPointerException. Build instances through the
     * full constructor.
     */
    public ComposedEmail() {
        throw null;
    }

    /**
     * Compares all eleven fields. Intrinsics.areEqual treats two nulls as equal and otherwise
     * calls equals, so lists with the same elements in the same order match even when they are
     * different list objects.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ComposedEmail)) {
            return false;
        }
        ComposedEmail composedEmail = (ComposedEmail) other;
        if (!Intrinsics.areEqual(this.addresses, composedEmail.addresses) || !Intrinsics.areEqual(this.subject, composedEmail.subject) || !Intrinsics.areEqual(this.contentPlain, composedEmail.contentPlain) || !Intrinsics.areEqual(this.contentHtml, composedEmail.contentHtml) || !Intrinsics.areEqual(this.inReplyToSyncedEmailId, composedEmail.inReplyToSyncedEmailId) || !Intrinsics.areEqual(this.date, composedEmail.date) || !Intrinsics.areEqual(this.attachments, composedEmail.attachments) || !Intrinsics.areEqual(this.relatedObjects, composedEmail.relatedObjects) || this.hasMergetags != composedEmail.hasMergetags || !Intrinsics.areEqual(this.templateId, composedEmail.templateId) || this.fromFux != composedEmail.fromFux) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in the same order equals uses, passing a running value and the multiplier
     * 31 through the Builders helpers. The nullable Longs add 0 when null, and fromFux is added
     * last through Boolean.hashCode.
     */
    @Override
    public final int hashCode() {
        // addresses is allowed to be null in the constructor; a null contributes 0.
        int iHashCode = this.addresses == null ? 0 : this.addresses.hashCode();
        int iCombineHash = Builders.hashObject(this.contentHtml, Builders.hashObject(this.contentPlain, Builders.hashObject(this.subject, iHashCode * 31, 31), 31), 31);
        Long l = this.inReplyToSyncedEmailId;
        Long templateId = this.templateId;
        return ((Builders.hashBoolean(Builders.hashObject(this.relatedObjects, Builders.hashObject(this.attachments, Builders.hashObject(this.date, (iCombineHash + (l == null ? 0 : l.hashCode())) * 31, 31), 31), 31), 31, this.hasMergetags) + (templateId == null ? 0 : templateId.hashCode())) * 31) + Boolean.hashCode(this.fromFux);
    }

    /**
     * Writes each field as name=value in declaration order. The open builder, the last value
     * fromFux and the closing ')' are handed to Builders.finishToString.
     */
    public final String toString() {
        return Builders.finishToString(new StringBuilder("ComposedEmail(addresses=").append(this.addresses).append(", subject=").append(this.subject).append(", contentPlain=").append(this.contentPlain).append(", contentHtml=").append(this.contentHtml).append(", inReplyToSyncedEmailId=").append(this.inReplyToSyncedEmailId).append(", date=").append(this.date).append(", attachments=").append(this.attachments).append(", relatedObjects=").append(this.relatedObjects).append(", hasMergetags=").append(this.hasMergetags).append(", templateId=").append(this.templateId).append(", fromFux="), this.fromFux, ')');
    }
}
