package app.session;

import com.selratia.base.util.CachedValues;
import com.selratia.base.util.ResettableSupplier;

/**
 * The app's in-memory stores of account data (the cached values read from the database). The
 * database helper clears them when it downgrades the schema, so the next read loads them again.
 */
public final class AppStores {

    public final void clear() {
        for (ResettableSupplier<? extends Object> cache : CachedValues.allCaches) {
            cache.reset();
        }
    }
}
