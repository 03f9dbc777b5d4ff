/*
 * Holds call-log values copied from a CallLogEntry, mapped both to database columns and to JSON
 * names, with custom Gson adapters for the phone number and the call type.
 */
package app.calllog;

import com.selratia.base.util.gson.AnonymizedPhoneNumberTypeAdapter;
import com.selratia.base.voice.GsmCallTypeAdapter;

import checks.Preconditions;
import java.util.Arrays;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

/**
 * Call log data built from a {@link CallLogEntry}, with columns mapped directly from the Android call log.
 */
public class CallLogRecord {

    @Column("date")
    @SerializedName("date")
    public Long date;

    @Column("duration")
    @SerializedName("duration")
    public Long duration;

    /**
     * The database column is number while the JSON name is phone_number, and Gson writes the value
     * through AnonymizedPhoneNumberTypeAdapter.
     */
    @Column("number")
    @SerializedName("phone_number")
    @JsonAdapter(AnonymizedPhoneNumberTypeAdapter.class)
    public String phoneNumber;

    @Column("type")
    @SerializedName("type")
    @JsonAdapter(GsmCallTypeAdapter.class)
    public Integer type;

    /**
     * Copies all four values; the primitive date is boxed, so a record built here never has a null
     * date.
     */
    public static CallLogRecord fromCallLogEntry(CallLogEntry entry) {
        final CallLogRecord callLogRecord = new CallLogRecord();
        callLogRecord.date = entry.getDate();
        callLogRecord.duration = entry.getDuration();
        callLogRecord.phoneNumber = entry.getNumber();
        callLogRecord.type = entry.getType();
        return callLogRecord;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        CallLogRecord that = (CallLogRecord) o;

        // Equality and the hash below cover date, duration and phone number; the type field takes
        // part in neither.
        return Preconditions.equal(this.date, that.date)
                && Preconditions.equal(this.duration, that.duration)
                && Preconditions.equal(this.phoneNumber, that.phoneNumber);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.date, this.duration, this.phoneNumber});
    }
}
