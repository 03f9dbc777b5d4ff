/*
 * Source of reminder inserts for a time window and of the next alarm time.
 */
package app.alarms;

import contentops.ContentOperation;

import java.util.List;

public interface AlarmSource {
    List<ContentOperation> getAlarms(long currentTime, long newAlarmTime);

    Long getNextAlarmTime(long time);
}
