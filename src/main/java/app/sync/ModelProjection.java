/*
 * Pairs a non-null table model with a group of column names, and keeps the varargs array exactly
 * as it was passed.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.provider.ProviderTables;

public final class ModelProjection {
    public final ProviderTables.SimpleTable model;
    public final String[] columns;

    public ModelProjection(ProviderTables.SimpleTable simpleTable, String... columns) {
        Intrinsics.checkNotNullParameter(simpleTable, "model");
        this.model = simpleTable;
        this.columns = columns;
    }
}
