/*
 * Builds two lookups keyed by model class from the provider tables: one maps each class to its
 * table name and the other to its content URI. DEFAULT is built once, from
 * ProviderTables.engageQueries, when the class loads.
 */
package com.selratia.base.api.model;

import java.util.Set;

import com.selratia.base.provider.ProviderTables;
import com.google.common.collect.ImmutableMap;
import query.observe.ModelCollection;

public final class ColumnMaps {

    public static final ColumnMaps DEFAULT = new ColumnMaps(ProviderTables.engageQueries);
    public final ImmutableMap tables;
    public final ImmutableMap contentUris;

    public ColumnMaps(ModelCollection<ProviderTables.ProviderTable> tables) {
        final ImmutableMap.Builder columnNames = ImmutableMap.builder();
        final ImmutableMap.Builder columnTypes = ImmutableMap.builder();
        for (final ProviderTables.ProviderTable engageTable : (Set<ProviderTables.ProviderTable>) tables.models) {
            columnNames.put(engageTable.getModelClass(), engageTable.getTableName());
            columnTypes.put(engageTable.getModelClass(), engageTable.contentUri());
        }
        // buildOrThrow throws IllegalArgumentException if two tables share a model class, so each
        // class may appear at most once.
        this.tables = columnNames.buildOrThrow();
        this.contentUris = columnTypes.buildOrThrow();
    }
}
