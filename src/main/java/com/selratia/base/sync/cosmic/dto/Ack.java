/*
 * Holds one acknowledgement record: a local row id, an ack key and embedded metadata with a local
 * timestamp. The annotations map the fields to JSON names for Gson and to database columns for
 * microorm. Only rowId and ackKey take part in equality and hashing, so two acks with different
 * metadata still compare equal.
 */
package com.selratia.base.sync.cosmic.dto;

import checks.Preconditions;

import com.selratia.base.util.proguard.Keep;

import java.util.Arrays;

import com.google.gson.annotations.SerializedName;

import org.chalup.microorm.annotations.Column;
import org.chalup.microorm.annotations.Embedded;

public class Ack {
    @Column(readonly = true, value = "_id")
    private long rowId;

    @SerializedName("ack_key")
    @Column("ack_key")
    private String ackKey;

    @SerializedName("metadata")
    @Embedded
    public AckMetadata metadata;

    public Ack() {}

    /**
     * Builds the metadata from the bare timestamp, so an ack made this way never has null
     * metadata.
     */
    public Ack(long rowId, String ackKey, long localTimestamp) {
        this.rowId = rowId;
        this.ackKey = ackKey;
        this.metadata = new AckMetadata(localTimestamp);
    }

    public final long getRowId() {
        return rowId;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares and leaves metadata out, which keeps
        // equal acks in the same hash bucket.
        return Arrays.hashCode(new Object[]{rowId, ackKey});
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        // The getClass test means a subclass instance never equals a plain Ack, even with matching
        // fields.
        if (that == null || getClass() != that.getClass()) {
            return false;
        }
        Ack thatObjectWithEndpointInformation = (Ack) that;
        return Preconditions.areEqual(rowId, thatObjectWithEndpointInformation.rowId) && Preconditions.areEqual(ackKey, thatObjectWithEndpointInformation.ackKey);
    }

    @Keep
    public static class AckMetadata {
        /**
         * The JSON name and the column name differ, so serialized form and stored form use
         * different keys for this value.
         */
        @SerializedName("storage_localtime")
        @Column("storage_localtimestamp")
        private Long localTimestamp;

        /**
         * Passes the timestamp to the private constructor and ignores obj.
         */
        public /* synthetic */ AckMetadata(long localTimestamp, Object obj) {
            this(localTimestamp);
        }

        /**
         * Leaves localTimestamp null until a mapper fills it.
         */
        public AckMetadata() {
        }

        private AckMetadata(long localTimestamp) {
            this.localTimestamp = localTimestamp;
        }
    }
}
