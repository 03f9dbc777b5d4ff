/*
 * Holds a scheduled time, a template name, a sender and an execution status as a filter attribute
 * value. Gson maps each field to its snake_case key, and the sender is read from sender_user_id.
 * The constructor requires a status, while the other three values may be null. accept routes the
 * value to the visitor's overload for this type.
 */
package app.filters;

import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import app.sequence.model.ExecutionStatus;

public final class NextEmailAttributeData extends FilterAttribute.Visitable {

    @SerializedName("scheduled_for")
    private final DateTime scheduledFor;

    @SerializedName("email_template_name")
    private final String emailTemplateName;

    public final String getEmailTemplateName() {
        return this.emailTemplateName;
    }

    @SerializedName("sender_user_id")
    private final String emailSenderName;

    public final String getEmailSenderName() {
        return this.emailSenderName;
    }

    @SerializedName("status")
    private final ExecutionStatus status;

    public NextEmailAttributeData(final DateTime scheduledFor, final String str, final String str2, final ExecutionStatus executionStatus) {
        // Throws on a null status, which lets hashCode call status.hashCode() without a null
        // check.
        Intrinsics.checkNotNullParameter(executionStatus, "status");
        this.scheduledFor = scheduledFor;
        this.emailTemplateName = str;
        this.emailSenderName = str2;
        this.status = executionStatus;
    }

    @Override // app.filters.FilterAttribute$Visitable
    public <T> T accept(final FilterAttribute.Visitor<T> visitor) {
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        return visitor.visit(this);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NextEmailAttributeData)) {
            return false;
        }
        final NextEmailAttributeData nextEmailAttributeData = (NextEmailAttributeData) obj;
        // All four fields must match, and status is an enum compared by identity.
        return Intrinsics.areEqual(this.scheduledFor, nextEmailAttributeData.scheduledFor)
                && Intrinsics.areEqual(this.emailTemplateName, nextEmailAttributeData.emailTemplateName)
                && Intrinsics.areEqual(this.emailSenderName, nextEmailAttributeData.emailSenderName)
                && this.status == nextEmailAttributeData.status
        ;
    }

    public final DateTime getScheduledFor() {
        return this.scheduledFor;
    }

    /**
     * A null scheduledFor contributes 0, consistent with equals; template and sender names
     * fall back to 0 when null.
     */
    public int hashCode() {
        int hashCode = (this.scheduledFor == null ? 0 : this.scheduledFor.hashCode()) * 31;
        String str = this.emailTemplateName;
        final int n = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.emailSenderName;
        // Each earlier field is folded in as h = h * 31 + hash, and status is added last. With all
        // three nullable fields null, the result is just status.hashCode(). Enum hashes come from
        // Object, so this value can differ between process runs.
        return this.status.hashCode() + (n + (str2 != null ? str2.hashCode() : 0)) * 31;
    }

    public final ExecutionStatus getStatus() {
        return this.status;
    }

    @Override
    public String toString() {
        return "NextEmailAttributeData(scheduledFor=" + this.scheduledFor + ", emailTemplateName=" + this.emailTemplateName + ", emailSenderName=" + this.emailSenderName + ", status=" + this.status + ")";
    }
}
