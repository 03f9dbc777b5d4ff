/*
 * Two-argument function that reads one stored representation from a SharedPreferences object and a
 * key, mirroring PreferenceRepresentationStore.load. WorkingListLoader hands its shared INSTANCE
 * to SharedPreferencesObservable so that each stored value becomes a ListDataSource.
 */
package app.lambdas;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.working.representation.ListDataSource;
import kotlin.jvm.functions.Function2;

public final class RepresentationParser extends Lambda implements Function2 {
    public static final RepresentationParser INSTANCE = new RepresentationParser(2);

    @Override
    public final Object invoke(Object first, Object second) {
        SharedPreferences sharedPreferences = (SharedPreferences) first;
        String key = (String) second;
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(key, "s");
        String storedName = sharedPreferences.getString(key, null);
        // A missing key yields null; an unknown name makes valueOf throw IllegalArgumentException.
        return storedName != null ? ListDataSource.valueOf(storedName) : null;
    }

    public RepresentationParser(int arity) {
        super(arity);
    }
}
