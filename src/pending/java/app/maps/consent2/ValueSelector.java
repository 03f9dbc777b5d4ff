package app.maps.consent2;

import com.selratia.base.util.AppStores;

import app.collectionutil.l_2;

/**
 * Projects account visit preferences to their visits-enabled flag; a single shared instance is
 * enough because it holds no state.
 */
public final class ValueSelector extends l_2 implements ev.l_2 {
    public static final ValueSelector INSTANCE = new ValueSelector(1);

    public ValueSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // Any other argument type fails here with ClassCastException.
        AppStores.VisitAccountPreferences preferences = (AppStores.VisitAccountPreferences) obj;
        return preferences.visitsEnabled;
    }
}
