/*
 * Hands out long ids for (type, object) pairs, storing them in a HashMap and numbering them from
 * an AtomicLong that starts at 0.
 */
package app.ui.menu;

import android.util.Pair;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class IdAssigner {
    public final HashMap keyMap;
    public final AtomicLong nextId;

    /**
     * Both branches build the same empty map and a counter at 0; variant only changes the order of
     * the two assignments.
     */
    public IdAssigner(final int variant) {
        switch (variant) {
            case 1:
                this.nextId = new AtomicLong();
                this.keyMap = new HashMap();
                return;
            default:
                this.keyMap = new HashMap();
                this.nextId = new AtomicLong();
                return;
        }
    }

    // Returns a stable id for the pair, handing out the next free one on first use.
    public long idFor(final int type, final Object relatedObject) {
        Intrinsics.checkNotNullParameter(relatedObject, "relatedObject");
        // android.util.Pair compares both parts with equals, so the same type with an equal object
        // maps to the same id. For example, calls with (1, a), (2, a) and (1, a) return 0, 1 and
        // 0.
        final Pair pair = new Pair((Object)type, relatedObject);
        // A new pair takes the counter's current value and advances it, so ids follow the order in
        // which pairs are first seen.
        if (!this.keyMap.containsKey(pair)) {
            final HashMap keyMap = this.keyMap;
            final AtomicLong nextId = this.nextId;
            final Long previous = (Long)keyMap.put(pair, nextId.getAndIncrement());
        }
        final HashMap keyMap2 = this.keyMap;
        final Object value = keyMap2.get(pair);
        Intrinsics.checkNotNull(value);
        return ((Number)value).longValue();
    }
}
