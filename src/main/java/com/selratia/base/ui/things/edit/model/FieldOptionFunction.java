/*
 * Binds one set of ids so that a single class can act as a mapper or a predicate, with the mode
 * chosen once at construction.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import com.selratia.base.api.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Mode 0 pairs a list with the keys, mode 1 maps the keys to user names, any other mode tests that a key is absent.
public final class FieldOptionFunction extends Lambda implements Function1 {

    public final int mode;

    public final Set keys;

    public FieldOptionFunction(final int mode, final Set keys) {
        super(1);
        this.mode = mode;
        this.keys = keys;
    }

    @Override
    public Object invoke(final Object o) {
        switch (mode) {
            case 0:
                return new Pair<>((List) o, keys);
            case 1: {
                final Map usersById = (Map) o;
                // If any key has no user, the result is null rather than a partial list, so names
                // come back only when every user is present.
                if (!usersById.keySet().containsAll(keys)) {
                    return null;
                }
                final ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keys, 10));
                for (final Object key : keys) {
                    // Names follow the iteration order of the key set. Each key is boxed as a Long
                    // to match a map keyed by Long, and the check above means getValue always
                    // finds the key.
                    names.add(((User) MapsKt.getValue(usersById, Long.valueOf(((Number) key).longValue()))).name);
                }
                return names;
            }
            default:
                // The argument must be a Long or null for this cast; true means the id is not in
                // the set.
                return !keys.contains((Long) o);
        }
    }
}
