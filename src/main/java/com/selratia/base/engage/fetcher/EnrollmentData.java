/*
 * Carries one enrollment record as a value object. equals, hashCode and toString all cover the
 * same seven fields, so two instances built from identical rows compare equal and a
 * distinct-until-changed stream can drop a repeated result. There are no setters, so a changed row
 * always arrives as a new instance.
 */
package com.selratia.base.engage.fetcher;

import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.annotations.Column;
import app.sequence.model.EnrollmentStatus;
import app.agenda.Builders;

import org.joda.time.DateTime;

/**
 * Immutable enrollment row mapped by MicroOrm through the Column column names. createdAt, state
 * and sequenceName are required. finishedAt may be null.
 */
public final class EnrollmentData {

    /**
     * localId is read from the _id column and remoteId from the id column below; they are separate
     * values and cannot stand in for each other in queries.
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

    @Column("sequence_name_alias")
    private final String sequenceName;

    /**
     * equals compares this field null-safely, and hashCode counts a null here as 0.
     */
    @Column("finished_at")
    private final DateTime finishedAt;

    public EnrollmentData(long localId, long remoteId, DateTime createdAt, long sequenceId, EnrollmentStatus state, String sequenceName, DateTime finishedAt) {
        // hashCode calls state.hashCode() directly, so a null state would fail there; checking
        // here makes that failure happen at construction instead.
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(sequenceName, "sequenceName");
        this.localId = localId;
        this.remoteId = remoteId;
        this.createdAt = createdAt;
        this.sequenceId = sequenceId;
        this.state = state;
        this.sequenceName = sequenceName;
        this.finishedAt = finishedAt;
    }

    public final DateTime getCreatedAt() {
        return this.createdAt;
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

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EnrollmentData)) {
            return false;
        }
        EnrollmentData enrollmentData = (EnrollmentData) object;
        // Primitive ids are compared with !=, state by reference, and the DateTime and String
        // fields through Intrinsics.areEqual, which treats two nulls as equal, so two rows that
        // both lack finishedAt can still match.
        if (this.localId != enrollmentData.localId || this.remoteId != enrollmentData.remoteId || !Intrinsics.areEqual(this.createdAt, enrollmentData.createdAt) || this.sequenceId != enrollmentData.sequenceId || this.state != enrollmentData.state || !Intrinsics.areEqual(this.sequenceName, enrollmentData.sequenceName) || !Intrinsics.areEqual(this.finishedAt, enrollmentData.finishedAt)) {
            return false;
        }
        return true;
    }

    public final String getSequenceName() {
        return this.sequenceName;
    }

    public final EnrollmentStatus getState() {
        return this.state;
    }

    @Override
    public final int hashCode() {
        // The hash is built in field order starting from localId; each step folds the next field
        // into the running value through Builders.hashObject. Keep this chain and equals on the
        // same set of fields.
        int remoteIdHash = Builders.hashObject(this.remoteId, Long.hashCode(this.localId) * 31, 31);
        int sequenceIdHash = Builders.hashObject(this.sequenceId, Builders.hashObject(this.createdAt, remoteIdHash, 31), 31);
        int combined = Builders.hashObject(this.sequenceName, (this.state.hashCode() + sequenceIdHash) * 31, 31);
        DateTime dateTime = this.finishedAt;
        // finishedAt is added last with no further folding, and null adds 0.
        return combined + (dateTime == null ? 0 : dateTime.hashCode());
    }

    @Override
    public final String toString() {
        // Fields are appended in declaration order, and Builders.appendClosing receives finishedAt
        // and ')' to finish the text.
        long j = this.localId;
        long j2 = this.remoteId;
        DateTime dateTime = this.createdAt;
        long j3 = this.sequenceId;
        EnrollmentStatus enrollmentStatus = this.state;
        String str = this.sequenceName;
        DateTime dateTime2 = this.finishedAt;
        StringBuilder builder = new StringBuilder("EnrollmentData(localId=");
        builder.append(j);
        builder.append(", remoteId=");
        builder.append(j2);
        builder.append(", createdAt=");
        builder.append(dateTime);
        builder.append(", sequenceId=");
        builder.append(j3);
        builder.append(", state=");
        builder.append(enrollmentStatus);
        builder.append(", sequenceName=");
        builder.append(str);
        builder.append(", finishedAt=");
        return Builders.appendClosing(builder, dateTime2, ')');
    }
}
