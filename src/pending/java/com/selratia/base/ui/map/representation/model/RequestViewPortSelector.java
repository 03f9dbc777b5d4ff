package com.selratia.base.ui.map.representation.model;

/**
 * Picks the view port out of a map data request.
 */
public final class RequestViewPortSelector extends fv.l_2 implements ev.l_2 {
    public static final RequestViewPortSelector INSTANCE = new RequestViewPortSelector(1);

    public RequestViewPortSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        return ((HybridGeoDataSource.MapDataRequestSpec) o).viewPortInfo;
    }
}
