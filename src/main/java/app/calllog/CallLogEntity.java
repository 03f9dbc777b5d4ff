/*
 * Pairs an embedded CallLogRecord with a call tag type so both can be mapped from one row;
 * equality and hashing use both fields.
 */
package app.calllog;

import java.util.Arrays;

import checks.Preconditions;
import org.chalup.microorm.annotations.Column;
import org.chalup.microorm.annotations.Embedded;

public class CallLogEntity {

    @Embedded
    public CallLogRecord record;

    @Column("tag")
    public CallTag.CallTagType tag;

    @SuppressWarnings("unused")
    public CallLogEntity() {
    }

    public CallLogEntity(CallLogRecord record, CallTag.CallTagType tag) {
        this.record = record;
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        CallLogEntity that = (CallLogEntity) o;
        return Preconditions.equal(this.record, that.record) && Preconditions.equal(this.tag, that.tag);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.record, this.tag});
    }
}
