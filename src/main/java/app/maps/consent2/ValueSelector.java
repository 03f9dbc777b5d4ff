/*
 * Pulls the visitsEnabled value out of the cached visit account preferences;
 * SettingsStream.observe maps each emitted preferences object through it.
 */
package app.maps.consent2;

import kotlin.jvm.functions.Function1;
import com.selratia.base.util.CachedValues;

import kotlin.jvm.internal.Lambda;

public final class ValueSelector extends Lambda implements Function1 {
    public static final ValueSelector INSTANCE = new ValueSelector(1);

    public ValueSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        CachedValues.VisitAccountPreferences preferences = (CachedValues.VisitAccountPreferences) obj;
        return preferences.visitsEnabled;
    }
}
