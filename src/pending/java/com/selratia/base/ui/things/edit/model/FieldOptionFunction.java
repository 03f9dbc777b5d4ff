package com.selratia.base.ui.things.edit.model;

import com.selratia.base.api.model.User2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Mode 0 pairs a list with the keys, mode 1 maps the keys to user names, any other mode tests that a key is absent.
public final class FieldOptionFunction extends fv.l_2 implements ev.l_2 {

    /**
     * Chooses the behaviour of invoke, described above.
     */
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
                return new ru.g_2<>((List) o, keys);
            case 1: {
                final Map usersById = (Map) o;
                // Returns null unless every key has a user, so the later lookups cannot miss.
                if (!usersById.keySet().containsAll(keys)) {
                    return null;
                }
                final ArrayList names = new ArrayList<>(su.m_2.p(keys, 10));
                for (final Object key : keys) {
                    names.add(((User2) su.z_2.m(Long.valueOf(((Number) key).longValue()), usersById)).name);
                }
                return names;
            }
            default:
                // Casts the input to Long, so any other type throws.
                return !keys.contains((Long) o);
        }
    }
}
