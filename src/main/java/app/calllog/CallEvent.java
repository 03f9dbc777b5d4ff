package app.calllog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

    /**
     * A run of the call log synchronizer: what started it (a GSM state change or a call log change),
     * the instant it read calls from and the call log rows it read, as JSON.
     */
    public static CallEvent create(CallEventType type, Instant since, String calls) {
        CallEvent event = new CallEvent();
        event.kind = type == CallEventType.PHONE_STATE_CHANGED_TO_IDLE ? CallEventKind.GSM_STATE_CHANGE : CallEventKind.CALL_LOG_CHANGE;
        event.timestamp = new Instant();
        JsonObject meta = new JsonObject();
        meta.addProperty("since", since.getMillis());
        meta.add("calls", JsonParser.parseString(calls));
        event.meta = meta;
        return event;
    }
}
