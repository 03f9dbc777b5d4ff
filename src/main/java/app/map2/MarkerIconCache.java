/*
 * Pairs a Context with an initially empty, insertion-ordered LinkedHashMap; it has no methods of
 * its own.
 */
package app.map2;

import android.content.Context;

import java.util.LinkedHashMap;

public final class MarkerIconCache {
    public final Context context;
    public final LinkedHashMap iconCache = new LinkedHashMap();

    public MarkerIconCache(Context context) {
        this.context = context;
    }
}
