package app.calllog;

import com.google.gson.JsonObject;

import org.chalup.microorm.annotations.Column;
import org.joda.time.Instant;

/**
 * A health check event of the call log monitor, stored in gsm_events.
 */
public class CallEvent {
    @Column(value = "_id", readonly = true)
    public long localId;
    @Column("date")
    public Instant timestamp;
    @Column("type")
    public CallEventKind kind;
    @Column("metadata")
    public JsonObject meta;

    public enum CallEventKind {
        BASE_APPLICATION_START,
        CALL_LOG_CHANGE,
        GSM_STATE_CHANGE
    }
}
