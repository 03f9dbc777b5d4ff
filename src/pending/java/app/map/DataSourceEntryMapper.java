package app.map;

import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;

/**
 * Stateless singleton that extracts the entity specs from a map data request.
 */
public final class DataSourceEntryMapper extends fv.l_2 implements ev.l_2 {
    public static final DataSourceEntryMapper INSTANCE;

    static {
        INSTANCE = new DataSourceEntryMapper(1);
    }

    public DataSourceEntryMapper(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(final Object p1) {
        return ((HybridGeoDataSource.MapDataRequestSpec) p1).entitySpecs;
    }
}
