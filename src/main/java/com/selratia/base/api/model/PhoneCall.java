/*
 * Phone call model mapped to database columns and JSON keys, plus a checksum derived from the
 * call's number and time. computeChecksum normalizes the number to its national form, hashes it as
 * UTF-8, then feeds in the timestamp in whole seconds as eight bytes before taking the hash.
 * toContentValues computes the checksum the first time a call without one is written and keeps it
 * on the object. The nested CallTable binds the model to the call table. It limits both its
 * general and its modified-rows queries to calls whose callable_id is null or positive, and the
 * modified query further to logged calls.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.content.ContentValues;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;
import com.selratia.base.provider.phonelookup.NumberNormalizationException;
import com.selratia.base.provider.phonelookup.PhoneNumberNormalizerImpl;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.gson.GsonFieldMarker;

import java.nio.ByteBuffer;

import checks.Preconditions;
import query.QueryBuilder;
import query.SelectionBuilder;
import hashing.DigestFunction;
import hashing.HashFunctions;
import com.google.common.base.Strings;
import kotlin.text.Charsets;
import time.values.TimestampValue;

public class PhoneCall extends BaseModel {

    @Column(value = "logged")
    @SerializedName("logged")
    public boolean logged;

    @Column(value = "callable_id")
    @SerializedName("callable_id")
    public Long callableId;

    @Column(value = "callable_type")
    @SerializedName("callable_type")
    public String callableType;

    @Column(value = "call_origin")
    @SerializedName("call_origin")
    public String callOrigin;

    @Column(value = "phone_number")
    @SerializedName("phone_number")
    public String phoneNumber;

    @Column(value = "user_id")
    @SerializedName("user_id")
    public long userId;

    @Column(value = "has_recording")
    @SerializedName("recording")
    public boolean hasRecording;

    /**
     * Starts at zero rather than null, so toContentValues can read timestamp.timestamp even when
     * no time was set; a zero time hashes as second 0.
     */
    @Column(value = "timestamp")
    public TimestampValue timestamp = new TimestampValue(0L);

    @Column(value = "duration")
    @SerializedName("duration")
    public Long duration;

    @Column(value = "summary")
    @SerializedName("summary")
    public String summary;

    @Column(value = "outcome_id")
    @SerializedName("outcome_id")
    public Long outcomeId;

    @Column(value = "uuid")
    @SerializedName("uuid")
    public String uuid;

    @Column(value = "is_incoming")
    @SerializedName("incoming")
    public boolean isIncoming;

    @Column(value = "missed")
    @SerializedName("missed")
    public boolean missed;

    @Column(value = "call_status")
    @SerializedName("dial_call_status")
    public String dialCallStatus;

    @Column(value = "seen_at")
    @SerializedName("seen_at")
    public TimestampValue seenAt;

    /**
     * Filled in by toContentValues when null or empty, then kept on the object for later writes.
     */
    @Column(value = "checksum")
    public String checksum;

    @GsonFieldMarker
    @Column(value = "recording_url")
    @SerializedName("recording_url")
    public String recordingUrl;

    @GsonFieldMarker
    @Column(value = "actionable")
    @SerializedName("actionable")
    public boolean actionable;

    @Column(value = "sid")
    @SerializedName("sid")
    public String sid;

    public static String computeChecksum(long timestamp, String addressOrNull) {
        try {
            // On success the number is replaced by its national part; on a normalization failure
            // the stack trace is printed and the raw string is hashed unchanged.
            addressOrNull = String.valueOf(PhoneNumberNormalizerImpl.INSTANCE.normalize(addressOrNull).getNationalNumber());
        } catch (NumberNormalizationException e) {
            e.printStackTrace();
        }
        DigestFunction.Digester hasher = HashFunctions.DefaultHolder.FUNCTION.newDigester();
        // A null address that normalization leaves untouched hashes the same as an empty string.
        hasher.putString(addressOrNull == null ? "" : addressOrNull, Charsets.UTF_8);

        // The timestamp in seconds, written as 8 bytes
        ByteBuffer scratch = hasher.scratch;
        // Milliseconds divided by 1000 truncate, so 1500 and 1999 both hash as second 1, and two
        // calls to the same number within one second get equal checksums.
        scratch.putLong(timestamp / 1000L);
        try {
            byte[] bytes = scratch.array();
            // The bytes go straight to the digest instead of through the hasher's put methods, so
            // the reuse check is made here before the update.
            Preconditions.require("Cannot re-use a Hasher after calling hash() on it", !hasher.done);
            // Exactly eight bytes are fed, the long just written by putLong.
            hasher.digest.update(bytes, 0, 8);
        } finally {
            // Clearing resets the shared scratch buffer even if the update throws, so the next
            // write starts again at position zero.
            scratch.clear();
        }
        return hasher.hash().toString();
    }

    @Override
    public final ContentValues toContentValues() {
        // The mapper's values come first; the checksum entry put below overrides whatever the
        // mapper wrote for that column.
        ContentValues values = ModelRegistry.adapters.toContentValues(this);
        String localChecksum = checksum;
        if (Strings.isNullOrEmpty(localChecksum)) {
            localChecksum = computeChecksum(timestamp.timestamp, phoneNumber);
            checksum = localChecksum;
        }
        values.put("checksum", localChecksum);
        return values;
    }

    public static final class CallTable extends AbstractResourceSync<PhoneCall> {

        public CallTable(ContentProviderClient provider) {
            super(provider);
        }

        @Override
        public final Class<PhoneCall> getModelClass() {
            return PhoneCall.class;
        }

        @Override
        public final String getTableName() {
            return "call";
        }

        @Override
        public final String getRemoteIdColumn() {
            return "calls";
        }

        @Override
        public final QueryBuilder createQuery(int max) {
            QueryBuilder queryBuilder = super.createQuery(max);
            // Drops calls whose callable_id is zero or negative while keeping calls that have
            // none.
            queryBuilder.selection.where("callable_id IS NULL OR callable_id>0", new Object[0]);
            return queryBuilder;
        }

        @Override
        public final QueryBuilder createModifiedQuery(int max) {
            QueryBuilder builder = super.createModifiedQuery(max);
            SelectionBuilder selection = builder.selection;
            // Narrows the base modified query to logged rows; the callable_id condition is added
            // as a separate clause.
            selection.where("logged=?", 1);
            selection.where("callable_id IS NULL OR callable_id>0");
            return builder;
        }
    }
}
