/*
 * Keeps one boolean flag per working list in a dedicated preferences file, keyed by the list's
 * server id as text, and reads it either once or as a stream of changes.
 */
package app.working;

import android.content.Context;
import android.content.SharedPreferences;

import app.dashboard.BooleanPreferenceReader;
import app.session.PreferenceFile;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.util.SharedPreferencesObservable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DraftRestoreModeFactory implements WorkingListRepository {
    public final Lazy preferences;

    public DraftRestoreModeFactory(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The preferences file is opened lazily, on the first read or observe, not when this
        // object is built.
        this.preferences = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return PreferenceFile.WORKING_LIST_DRAFT_RESTORE_MODE.getPreferences(context);
            }
        });
    }

    public final boolean isMarked(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        // A list with serverId 42 reads the key "42"; a key that was never written gives false.
        return ((SharedPreferences) this.preferences.getValue()).getBoolean(String.valueOf(workingList.serverId), false);
    }

    @Override
    public final boolean get(WorkingList workingList) {
        return isMarked(workingList);
    }

    @Override
    public final rx.Observable<Boolean> observe(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        // Watches the same key as isMarked and reads each value as a boolean.
        return new SharedPreferencesObservable((SharedPreferences) this.preferences.getValue(), String.valueOf(workingList.serverId)).observe(BooleanPreferenceReader.INSTANCE);
    }
}
