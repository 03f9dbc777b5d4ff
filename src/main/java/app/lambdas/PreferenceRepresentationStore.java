/*
 * Persists the representation chosen for each locally identified working list in its own
 * SharedPreferences file. Entries are keyed by WorkingListKeys.keyFormatter text, so LocalId(12)
 * becomes "LOCAL_ID:12", and each entry holds the enum constant's name. The file is opened lazily
 * on the first save or load. WorkingListLoader observes the same preferences object through prefs.
 */
package app.lambdas;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.session.PreferenceFile;
import app.working.representation.ListDataSource;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class PreferenceRepresentationStore implements RepresentationStore {
    public final Lazy prefs;

    public static final class RepresentationPreferencesLoader extends Lambda implements Function0 {
        public final Context context;

        public RepresentationPreferencesLoader(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final Object invoke() {
            return PreferenceFile.WORKING_LIST_REPRESENTATION.getPreferences(this.context);
        }
    }

    public PreferenceRepresentationStore(Context context) {
        this.prefs = LazyKt.lazy(new RepresentationPreferencesLoader(context));
    }

    @Override
    public final void save(WorkingListKey.LocalId localId, ListDataSource listDataSource) {
        Intrinsics.checkNotNullParameter(listDataSource, "representation");
        SharedPreferences.Editor editor = ((SharedPreferences) this.prefs.getValue()).edit();
        Intrinsics.checkNotNull(editor);
        editor.putString((String) WorkingListKeys.keyFormatter.invoke(localId), listDataSource.name());
        // apply writes to disk in the background, while the in-memory value is visible to load
        // straight away.
        editor.apply();
    }

    @Override
    public final ListDataSource load(WorkingListKey.LocalId localId) {
        String storedName = ((SharedPreferences) this.prefs.getValue()).getString((String) WorkingListKeys.keyFormatter.invoke(localId), null);
        // An absent key gives null; a stored name that matches no ListDataSource constant makes
        // valueOf throw IllegalArgumentException.
        return storedName != null ? ListDataSource.valueOf(storedName) : null;
    }
}
