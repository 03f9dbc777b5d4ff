/*
 * Keeps the reported experiment UUIDs as a string set under one SharedPreferences key. Reads and
 * writes are serialised on a shared lock, so a check followed by an add cannot interleave with
 * another caller.
 */
package experiments;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

import kotlin.Unit;

import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;

public final class SharedPreferencesExperimentReportStore implements ExperimentReportStore {
    /**
     * Static, so every instance in the process shares it, even instances backed by different
     * preferences files.
     */
    public static final Object LOCK = new Object();
    public final SharedPreferences preferences;

    public SharedPreferencesExperimentReportStore(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    @Override // experiments.ExperimentReportStore
    public final void markReported(String uuid) {
        synchronized (LOCK) {
            Set<String> reportedUuids = getReportedUuids();
            if (!reportedUuids.contains(uuid)) {
                SharedPreferences.Editor edited = this.preferences.edit();
                Intrinsics.checkNotNull(edited);
                SharedPreferences.Editor editor = edited;
                // A new set is written because the set returned by getStringSet must not be
                // modified in place; a UUID that is already present causes no write at all.
                editor.putStringSet("reported_experiment_uuids", SetsKt.plus(reportedUuids, uuid));
                editor.apply();
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override // experiments.ExperimentReportStore
    public final Set<String> getReportedUuids() {
        Set set;
        synchronized (LOCK) {
            set = this.preferences.getStringSet("reported_experiment_uuids", null);
            // A missing key yields an empty set, never null.
            if (set == null) {
                set = EmptySet.INSTANCE;
            }
        }
        return set;
    }
}
