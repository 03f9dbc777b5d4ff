/*
 * Pairs an enrollment step's local id with an email template id, each mapped to a database column
 * by the Column annotation. Instances are compared and hashed on both ids, so two objects naming
 * the same step and template behave as the same key.
 */
package app.sequence.model;

import app.agenda.Builders;
import org.chalup.microorm.annotations.Column;

public final class EmailStepProperties {
    @Column("enrollment_step_local_id")
    private final long enrollmentStepLocalId;
    @Column("email_template_id")
    private final long emailTemplateId;

    public EmailStepProperties(long enrollmentStepLocalId, long emailTemplateId) {
        this.enrollmentStepLocalId = enrollmentStepLocalId;
        this.emailTemplateId = emailTemplateId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmailStepProperties)) {
            return false;
        }
        // Both ids must match for equality; matching on one id alone is not enough.
        EmailStepProperties emailStepProperties = (EmailStepProperties) obj;
        if (this.enrollmentStepLocalId != emailStepProperties.enrollmentStepLocalId) {
            return false;
        }
        return this.emailTemplateId == emailStepProperties.emailTemplateId;
    }

    public final long getEmailTemplateId() {
        return this.emailTemplateId;
    }

    public final long getEnrollmentStepLocalId() {
        return this.enrollmentStepLocalId;
    }

    /**
     * Combines the hashes as templateHash + 31 * stepHash. For example, step id 2 and template id
     * 5 give 5 + 62 = 67, while swapping them gives 2 + 155 = 157, so the order of the ids
     * matters.
     */
    public final int hashCode() {
        return Long.hashCode(this.emailTemplateId) + (Long.hashCode(this.enrollmentStepLocalId) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("EmailStepProperties(enrollmentStepLocalId=");
        sb.append(this.enrollmentStepLocalId);
        sb.append(", emailTemplateId=");
        return Builders.appendClosing(sb, this.emailTemplateId, ')');
    }
}
