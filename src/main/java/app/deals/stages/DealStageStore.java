/*
 * Persists and observes one long value for each working list in the preference file for the
 * selected pipeline of the deal stage view. The preference key for each entry comes from
 * WorkingListKeys.keyFormatter. Reads go through NullIfZeroPreferenceReader, so a missing entry
 * and a stored zero both come back as null.
 */
package app.deals.stages;

import android.content.Context;
import android.content.SharedPreferences;

import app.session.PreferenceFile;
import rx.Observable;
import com.selratia.base.util.SharedPreferencesObservable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.lambdas.WorkingListKey;
import app.lambdas.WorkingListKeys;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class DealStageStore implements StageSummaryStore {
    /**
     * The SharedPreferences instance is opened only when the store is first read or written, not
     * when the store is constructed.
     */
    public final Lazy preferences;

    public DealStageStore(Context context) {
        this.preferences = LazyKt.lazy(new StagePreferencesFactory(context));
    }

    public static final class StagePreferencesFactory extends Lambda implements Function0 {
        public final Context context;

        public StagePreferencesFactory(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final Object invoke() {
            return PreferenceFile.DEAL_STAGE_VIEW_SELECTED_PIPELINE.getPreferences(this.context);
        }
    }

    @Override
    public final Observable observeSummary(WorkingListKey key) {
        // The observable is keyed by the same formatted key that updateStage writes. Stored zeros
        // appear as null.
        return new SharedPreferencesObservable((SharedPreferences) this.preferences.getValue(), (String) WorkingListKeys.keyFormatter.invoke(key)).observe(NullIfZeroPreferenceReader.instance);
    }

    @Override
    public final void updateStage(WorkingListKey key, long value) {
        SharedPreferences.Editor edit = ((SharedPreferences) this.preferences.getValue()).edit();
        Intrinsics.checkNotNull(edit);
        // Writing 0 is indistinguishable from clearing the entry, because the reader maps zero to
        // null.
        edit.putLong((String) WorkingListKeys.keyFormatter.invoke(key), value);
        // apply() updates the in-memory preferences at once and writes them to disk
        // asynchronously, so a later read in this process sees the new value.
        edit.apply();
    }
}
