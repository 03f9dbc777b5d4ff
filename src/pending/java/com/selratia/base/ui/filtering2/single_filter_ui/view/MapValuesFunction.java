package com.selratia.base.ui.filtering2.single_filter_ui.view;

import java.util.Map;

// Emits a copy of the settings map.
public final class MapValuesFunction extends fv.l_2 implements ev.l_2 {
    public static final MapValuesFunction INSTANCE = new MapValuesFunction(1);

    @Override
    public final Object invoke(Object o) {
        Map map = (Map) o;
        // A null map fails here rather than later in the chain.
        fv.k_2.c(map);
        return su.z_2.u(map);
    }

    public MapValuesFunction(int arity) {
        super(arity);
    }
}
