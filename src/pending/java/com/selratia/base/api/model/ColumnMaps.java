package com.selratia.base.api.model;

import java.util.Set;

import com.selratia.base.provider.ProviderTables;
import com.google.common.collect.k3_2;
import com.google.common.collect.l1_2;
import query.observe.ModelCollection;

public final class ColumnMaps {

    /**
     * Built once at class load from the provider's table graph.
     */
    public static final ColumnMaps DEFAULT = new ColumnMaps(ProviderTables.engageGraph);
    public final k3_2 columnNames;
    public final k3_2 columnTypes;

    /**
     * Builds per-table name and type maps keyed by table name; both are built in the same loop so
     * their keys stay aligned.
     */
    public ColumnMaps(ModelCollection<ProviderTables.ProviderTable> tables) {
        final l1_2.a_2 columnNames = l1_2.b();
        final l1_2.a_2 columnTypes = l1_2.b();
        for (final ProviderTables.ProviderTable engageTable : (Set<ProviderTables.ProviderTable>) tables.items) {
            columnNames.c(engageTable.getName(), engageTable.getColumnNames());
            columnTypes.c(engageTable.getName(), engageTable.getColumnTypes());
        }
        this.columnNames = columnNames.a(true);
        this.columnTypes = columnTypes.a(true);
    }
}
