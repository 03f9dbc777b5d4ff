/*
 * Value object for an enrollment row extended with a count read from the enrollment_count_alias
 * column and mapped through MicroOrm Column annotations. The constructor rejects null createdAt,
 * state and sequenceName, while finishedAt may be null. equals, hashCode and toString all cover
 * the same eight fields, which lets streams of these objects skip equal results.
 */
package com.selratia.base.engage.fetcher;

import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.annotations.Column;
import text.StringBuilderHelper;
import app.sequence.model.EnrollmentStatus;
import app.agenda.Builders;

import org.joda.time.DateTime;

public final class EnrollmentPreviewData {

    /**
     * localId comes from the _id column and remoteId from the id column; the two are distinct
     * values.
     */
    @Column("_id")
    private final long localId;

    @Column("id")
    private final long remoteId;

    @Column("created_at")
    private final DateTime createdAt;

    @Column("sequence_id")
    private final long sequenceId;

    @Column("state")
    private final EnrollmentStatus state;

    @Column("finished_at")
    private final DateTime finishedAt;

    @Column("sequence_name_alias")
    private final String sequenceName;

    /**
     * This is part of equals and hashCode, so two rows that differ only in this count are
     * different values.
     */
    @Column("enrollment_count_alias")
    private final int enrollmentsCount;

    public EnrollmentPreviewData(long localId, long remoteId, DateTime createdAt, long sequenceId,
                                 EnrollmentStatus state, DateTime finishedAt, String sequenceName,
                                 int enrollmentsCount) {
        // hashCode calls state.hashCode() directly, so this check moves a null-state failure to
        // construction.
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(sequenceName, "sequenceName");
        this.localId = localId;
        this.remoteId = remoteId;
        this.createdAt = createdAt;
        this.sequenceId = sequenceId;
        this.state = state;
        this.finishedAt = finishedAt;
        this.sequenceName = sequenceName;
        this.enrollmentsCount = enrollmentsCount;
    }

    public final DateTime getCreatedAt() {
        return this.createdAt;
    }

    public final int getEnrollmentsCount() {
        return this.enrollmentsCount;
    }

    public final DateTime getFinishedAt() {
        return this.finishedAt;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final long getRemoteId() {
        return this.remoteId;
    }

    public final long getSequenceId() {
        return this.sequenceId;
    }

    public final String getSequenceName() {
        return this.sequenceName;
    }

    public final EnrollmentStatus getState() {
        return this.state;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EnrollmentPreviewData)) {
            return false;
        }
        EnrollmentPreviewData enrollmentPreviewData = (EnrollmentPreviewData) object;
        // Ids and count are compared by value, state by reference, and the nullable objects via
        // Intrinsics.areEqual, so two nulls in the same field are equal.
        if (this.localId != enrollmentPreviewData.localId || this.remoteId != enrollmentPreviewData.remoteId || !Intrinsics.areEqual(this.createdAt, enrollmentPreviewData.createdAt) || this.sequenceId != enrollmentPreviewData.sequenceId || this.state != enrollmentPreviewData.state || !Intrinsics.areEqual(this.finishedAt, enrollmentPreviewData.finishedAt) || !Intrinsics.areEqual(this.sequenceName, enrollmentPreviewData.sequenceName) || this.enrollmentsCount != enrollmentPreviewData.enrollmentsCount) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash chain follows this class's declaration order, which differs from
        // EnrollmentData: finishedAt is folded in before sequenceName, and the hash of
        // enrollmentsCount is added last with no further folding.
        int remoteIdHash = Builders.hashObject(this.remoteId, Long.hashCode(this.localId) * 31, 31);
        int sequenceIdHash = Builders.hashObject(this.sequenceId, Builders.hashObject(this.createdAt, remoteIdHash, 31), 31);
        int stateHash = (this.state.hashCode() + sequenceIdHash) * 31;
        // A null finishedAt adds 0 to the running value before sequenceName is folded in.
        DateTime dateTime = this.finishedAt;
        return Integer.hashCode(this.enrollmentsCount)
                + Builders.hashObject(this.sequenceName, (
                        stateHash + (dateTime == null ? 0 : dateTime.hashCode())) * 31, 31);
    }

    @Override
    public final String toString() {
        long j = this.localId;
        long j2 = this.remoteId;
        DateTime dateTime = this.createdAt;
        long j3 = this.sequenceId;
        EnrollmentStatus enrollmentStatus = this.state;
        DateTime dateTime2 = this.finishedAt;
        String str = this.sequenceName;
        int count = this.enrollmentsCount;
        // Fields are appended in declaration order, and StringBuilderHelper.appendAndClose
        // receives the count and ')' to finish the text.
        StringBuilder builder = new StringBuilder("EnrollmentPreviewData(localId=");
        builder.append(j);
        builder.append(", remoteId=");
        builder.append(j2);
        builder.append(", createdAt=");
        builder.append(dateTime);
        builder.append(", sequenceId=");
        builder.append(j3);
        builder.append(", state=");
        builder.append(enrollmentStatus);
        builder.append(", finishedAt=");
        builder.append(dateTime2);
        builder.append(", sequenceName=");
        builder.append(str);
        builder.append(", enrollmentsCount=");
        return StringBuilderHelper.appendAndClose(builder, count, ')');
    }
}
