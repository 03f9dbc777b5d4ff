/*
 * Holds the email template id of an automatic email action, which Gson reads and writes under the
 * key email_template_id. Equality, hashing and the text form all depend on that id alone.
 */
package app.sequence.model;

import com.google.gson.annotations.SerializedName;
import app.agenda.Builders;

public final class AutoEmailActionProperties {
    @SerializedName("email_template_id")
    private final long emailTemplateId;

    public AutoEmailActionProperties(long emailTemplateId) {
        this.emailTemplateId = emailTemplateId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutoEmailActionProperties)) {
            return false;
        }
        return this.emailTemplateId == ((AutoEmailActionProperties) obj).emailTemplateId;
    }

    public final long getEmailTemplateId() {
        return this.emailTemplateId;
    }

    /**
     * Two instances with the same id are equal and share Long.hashCode of that id, which keeps
     * equals and hashCode consistent.
     */
    public final int hashCode() {
        return Long.hashCode(this.emailTemplateId);
    }

    public final String toString() {
        return Builders.appendClosing(new StringBuilder("AutoEmailActionProperties(emailTemplateId="), this.emailTemplateId, ')');
    }
}
