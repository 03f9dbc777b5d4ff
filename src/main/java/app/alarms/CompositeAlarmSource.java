/*
 * Merges the content-based and owner-based alarm sources. Alarms are concatenated in that order,
 * and the next alarm time is the earliest one either source reports.
 */
package app.alarms;

import contentops.ContentOperation;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CompositeAlarmSource implements AlarmSource {
    public final List<AlarmSource> sources;

    public CompositeAlarmSource(ContentAlarmSource contentAlarmSource, OwnerAlarmSource ownerAlarmSource) {
        this.sources = CollectionsKt.listOf(new AlarmSource[]{contentAlarmSource, ownerAlarmSource});
    }

    @Override // app.alarms.AlarmSource
    public final List<ContentOperation> getAlarms(long currentTime, long newAlarmTime) {
        ArrayList<ContentOperation> alarms = new ArrayList<>();
        for (AlarmSource alarmSource : this.sources) {
            CollectionsKt.addAll(alarms, alarmSource.getAlarms(currentTime, newAlarmTime));
        }
        return alarms;
    }

    @Override // app.alarms.AlarmSource
    public final Long getNextAlarmTime(long time) {
        ArrayList<Long> alarmTimes = new ArrayList<>();
        for (AlarmSource alarmSource : this.sources) {
            Long alarmTime = alarmSource.getNextAlarmTime(time);
            if (alarmTime != null) {
                alarmTimes.add(alarmTime);
            }
        }
        return CollectionsKt.minOrNull(alarmTimes);
    }
}
