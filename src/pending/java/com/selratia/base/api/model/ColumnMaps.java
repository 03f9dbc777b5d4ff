package com.selratia.base.api.model;

import java.util.Set;

import com.selratia.base.provider.ProviderTables;
import com.google.common.collect.ImmutableMap;
import query.observe.ModelCollection;

public final class ColumnMaps {

    /**
     * Built once at class load from the provider's table graph.
     */
    public static final ColumnMaps DEFAULT = new ColumnMaps(ProviderTables.engageGraph);
    public final ImmutableMap columnNames;
    public final ImmutableMap columnTypes;

    /**
     * Builds per-table name and type maps keyed by table name; both are built in the same loop so
     * their keys stay aligned.
     */
    public ColumnMaps(ModelCollection<ProviderTables.ProviderTable> tables) {
        final ImmutableMap.Builder columnNames = ImmutableMap.builder();
        final ImmutableMap.Builder columnTypes = ImmutableMap.builder();
        for (final ProviderTables.ProviderTable engageTable : (Set<ProviderTables.ProviderTable>) tables.items) {
            columnNames.c(engageTable.getName(), engageTable.getColumnNames());
            columnTypes.c(engageTable.getName(), engageTable.getColumnTypes());
        }
        this.columnNames = columnNames.buildOrThrow();
        this.columnTypes = columnTypes.buildOrThrow();
    }
}
