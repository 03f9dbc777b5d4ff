/*
 * Reads a long preference and returns null when it is absent or zero. A single shared instance
 * serves as the reader for SharedPreferencesObservable.
 */
package app.deals.stages;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NullIfZeroPreferenceReader extends Lambda implements Function2 {

    public static final NullIfZeroPreferenceReader instance = new NullIfZeroPreferenceReader(2);

    public NullIfZeroPreferenceReader(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        SharedPreferences sharedPreferences = (SharedPreferences) o;
        String key = (String) o1;
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(key, "key");
        // Reading with a default of 0 makes a missing key and a stored 0 give the same result. For
        // example, 12 comes back as 12, while 0 and a missing key both come back as null.
        long value = sharedPreferences.getLong(key, 0L);
        Long boxed = value;
        return value == 0L ? null : boxed;
    }
}
