package app.calllog;

import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Instant;
import org.joda.time.Interval;

public interface CallTag {

    enum CallTagType {
        DETECTED,
        MATCHED_TO_BASE_ENTITY,
        DISCARDED_DUE_TO_DONT_LOG_FLAG
    }

    enum CallDetector {
        V5(true);

        public final boolean mIsActive;

        CallDetector(boolean isActive) {
            this.mIsActive = isActive;
        }
    }

    interface Snapshot {
        Set<CallLogRecord> allCalls();

        Set<CallLogRecord> callsInState(CallTagType callTagType);

        Set<CallLogRecord> callsWithState(CallTagType callTagType);

        Set<CallLogRecord> detectedCallSet();
    }

    void deleteOlderThan(Instant instant);

    void deleteOlderThanForDetector(CallDetector callDetector, DateTime dateTime);

    void insert(CallDetector callDetector, CallLogRecord callLogRecord, CallTagType callTagType);

    Snapshot query(CallDetector callDetector, Interval interval);
}
