/*
 * A two-argument function that ignores its first argument and returns the second cast to
 * MiniMapData; castInstance is one shared instance.
 */
package app.visits.minimap;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.minimap.MiniMapData;

public final class MinimapEventCaster extends Lambda implements Function2 {
    public static final MinimapEventCaster castInstance = new MinimapEventCaster(2);

    public MinimapEventCaster(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object second) {
        return (MiniMapData) second;
    }
}
