package app.sync;

import app.collectionutil.NullChecks;
import com.selratia.base.provider.ProviderTables;

public final class ModelProjection {
    public final ProviderTables.SimpleTable model;
    public final String[] columns;

    /**
     * columns is kept as the caller's array reference; changing that array later changes this
     * projection.
     */
    public ModelProjection(ProviderTables.SimpleTable simpleTable, String... columns) {
        NullChecks.checkParameter(simpleTable, "model");
        this.model = simpleTable;
        this.columns = columns;
    }
}
