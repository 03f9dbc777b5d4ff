package com.selratia.base.ui.map.representation.model;

/**
 * Extracts the entity spec list from a request. The viewport itself is not used.
 */
public final class ViewportSelector extends fv.l_2 implements ev.l_2 {
    public static final ViewportSelector INSTANCE = new ViewportSelector(1);

    @Override
    public final Object invoke(Object p1) {
        return ((HybridGeoDataSource.MapDataRequestSpec)p1).entitySpecs;
    }

    public ViewportSelector(int arity) {
        super(arity);
    }
}
