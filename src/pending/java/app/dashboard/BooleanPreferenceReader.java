package app.dashboard;

import android.content.SharedPreferences;

/**
 * Reads a boolean preference by key; a missing key yields false.
 */
public final class BooleanPreferenceReader extends fv.l_2 implements ev.p_2 {
    /**
     * Stateless, so the single shared instance serves every observer.
     */
    public static final BooleanPreferenceReader INSTANCE = new BooleanPreferenceReader(2);

    public BooleanPreferenceReader(int arity) {
        super(arity);
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        SharedPreferences sharedPreferences = (SharedPreferences) obj;
        String str = (String) obj2;
        fv.k_2.f(sharedPreferences, "sharedPreferences");
        fv.k_2.f(str, "s");
        return Boolean.valueOf(sharedPreferences.getBoolean(str, false));
    }
}
