/*
 * Reads a boolean preference: given a SharedPreferences and a key, it returns the stored value
 * boxed as a Boolean, or false when the key is absent. One shared INSTANCE with arity 2 is kept so
 * it can be reused as a two-argument function.
 */
package app.dashboard;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import android.content.SharedPreferences;

public final class BooleanPreferenceReader extends Lambda implements Function2 {
    public static final BooleanPreferenceReader INSTANCE = new BooleanPreferenceReader(2);

    public BooleanPreferenceReader(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SharedPreferences sharedPreferences = (SharedPreferences) obj;
        String str = (String) obj2;
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(str, "s");
        return Boolean.valueOf(sharedPreferences.getBoolean(str, false));
    }
}
