/*
 * Immutable row of the email setup requests table, mapped column by column through microorm
 * annotations. It carries the address being set up, the optional IMAP and SMTP server settings,
 * the latest error code and attempt source, and the postpone id, with value equality over all nine
 * fields.
 */
package app.dispatch2;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class EmailSetupRequest {

    /**
     * Row id that SetupTask uses to build the URI of this request when it stores a postpone id or
     * an attempt result.
     */
    @org.chalup.microorm.annotations.Column(readonly = true, value = "_id")
    private final long rowId;

    @org.chalup.microorm.annotations.Column("attempt_source")
    private final String attemptSource;

    @org.chalup.microorm.annotations.Column("error_code")
    private final String errorCode;

    @org.chalup.microorm.annotations.Column("email_address")
    private final String email;

    @org.chalup.microorm.annotations.Column("imap_host")
    private final String imapHost;

    /**
     * Ports are boxed so that a request without server settings holds null rather than 0;
     * SetupCallable writes all four server columns as null when no server is given.
     */
    @org.chalup.microorm.annotations.Column("imap_port")
    private final Integer imapPort;

    /**
     * Non-null once the setup was postponed; PostponeIdFilter selects requests on exactly this
     * field.
     */
    @org.chalup.microorm.annotations.Column("postpone_id")
    private final String postponeId;

    @org.chalup.microorm.annotations.Column("smtp_host")
    private final String smtpHost;

    @org.chalup.microorm.annotations.Column("smtp_port")
    private final Integer smtpPort;

    /**
     * Only email is checked for null, and a null address throws; every other field may be null.
     */
    public EmailSetupRequest(long rowId, String email, String errorCode, String attemptSource, String postponeId, String imapHost, Integer imapPort, String smtpHost, Integer smtpPort) {
        Intrinsics.checkNotNullParameter(email, "email");
        this.rowId = rowId;
        this.email = email;
        this.errorCode = errorCode;
        this.attemptSource = attemptSource;
        this.postponeId = postponeId;
        this.imapHost = imapHost;
        this.imapPort = imapPort;
        this.smtpHost = smtpHost;
        this.smtpPort = smtpPort;
    }

    public final String getAttemptSource() {
        return this.attemptSource;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmailSetupRequest)) {
            return false;
        }
        EmailSetupRequest emailSetupRequest = (EmailSetupRequest) other;
        // Compares all nine fields, with null-safe equality for each nullable one, so two requests
        // for the same row that differ only in error code are not equal.
        return this.rowId == emailSetupRequest.rowId && Intrinsics.areEqual(this.email, emailSetupRequest.email) && Intrinsics.areEqual(this.errorCode, emailSetupRequest.errorCode) && Intrinsics.areEqual(this.attemptSource, emailSetupRequest.attemptSource) && Intrinsics.areEqual(this.postponeId, emailSetupRequest.postponeId) && Intrinsics.areEqual(this.imapHost, emailSetupRequest.imapHost) && Intrinsics.areEqual(this.imapPort, emailSetupRequest.imapPort) && Intrinsics.areEqual(this.smtpHost, emailSetupRequest.smtpHost) && Intrinsics.areEqual(this.smtpPort, emailSetupRequest.smtpPort);
    }

    public final String getEmail() {
        return this.email;
    }

    public final long getRowId() {
        return this.rowId;
    }

    @Override
    public final int hashCode() {
        // Starts from the row id hash times 31, passed with email to Builders.hashObject, then
        // folds in each remaining field in equals order as (hash + fieldHash) * 31, with null
        // contributing 0.
        int combineHash = Builders.hashObject(this.email, Long.hashCode(this.rowId) * 31, 31);
        String errorCode = this.errorCode;
        int hashCode = (combineHash + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String attemptSource = this.attemptSource;
        int hashCode2 = (hashCode + (attemptSource == null ? 0 : attemptSource.hashCode())) * 31;
        String postponeId = this.postponeId;
        int hashCode3 = (hashCode2 + (postponeId == null ? 0 : postponeId.hashCode())) * 31;
        String imapHost = this.imapHost;
        int hashCode4 = (hashCode3 + (imapHost == null ? 0 : imapHost.hashCode())) * 31;
        Integer imapPort = this.imapPort;
        int hashCode5 = (hashCode4 + (imapPort == null ? 0 : imapPort.hashCode())) * 31;
        String smtpHost = this.smtpHost;
        int hashCode6 = (hashCode5 + (smtpHost == null ? 0 : smtpHost.hashCode())) * 31;
        Integer smtpPort = this.smtpPort;
        // The last field is added without a further multiply by 31, so a null smtpPort leaves the
        // running value unchanged.
        return hashCode6 + (smtpPort != null ? smtpPort.hashCode() : 0);
    }

    public final String getImapHost() {
        return this.imapHost;
    }

    public final Integer getImapPort() {
        return this.imapPort;
    }

    public final String getPostponeId() {
        return this.postponeId;
    }

    @Override
    public final String toString() {
        // Labels the row id as _id, its column name, rather than as rowId.
        return "EmailSetupRequest(_id=" + this.rowId + ", email=" + this.email + ", errorCode=" + this.errorCode
                + ", attemptSource=" + this.attemptSource + ", postponeId=" + this.postponeId + ", imapHost="
                + this.imapHost + ", imapPort=" + this.imapPort + ", smtpHost=" + this.smtpHost + ", smtpPort="
                + this.smtpPort + ")";
    }

    public final String getSmtpHost() {
        return this.smtpHost;
    }

    public final Integer getSmtpPort() {
        return this.smtpPort;
    }
}
