/*
 * Static shortcuts for building relation clauses on a ModelCollection WhereStep. Each helper
 * chains forTable with further builder calls and returns the resulting step. linkByKey,
 * linkToEntity and linkEntityToTable only pass their arguments on to one of the two linkToTable
 * overloads. linkToEntity and linkEntityToTable compile because EntityTable can be passed where
 * SimpleTable is expected.
 */
package com.selratia.base.engage;

import com.selratia.base.provider.ProviderTables.EntityTable;
import com.selratia.base.provider.ProviderTables.SimpleTable;

import com.google.common.collect.ImmutableList;

import query.observe.ModelCollection.Builder.WhereStep;

public final class RelationSteps {

    /**
     * The private constructor keeps the class from being instantiated, so it is used only through
     * its static methods.
     */
    private RelationSteps() {
    }

    /**
     * Starts at table, joins it through target, then names column as the entity id.
     */
    public static WhereStep linkToTable(WhereStep relations, SimpleTable table, SimpleTable target, String column) {
        return relations.forTable(table).byColumn(target).byEntityId(column);
    }

    /**
     * Starts at table and selects the relation named by key before moving to target and column.
     */
    public static WhereStep linkToTable(WhereStep relations, SimpleTable table, String key, SimpleTable target, String column) {
        return relations.forTable(table).byName(key).forTable(target).byEntityId(column);
    }

    public static WhereStep linkByKey(WhereStep relations, SimpleTable table, String key, SimpleTable target, String column) {
        return linkToTable(relations, table, key, target, column);
    }

    public static WhereStep linkToEntity(WhereStep relations, SimpleTable table, EntityTable entity, String column) {
        return linkToTable(relations, table, entity, column);
    }

    public static WhereStep linkEntityToTable(WhereStep relations, EntityTable entity, SimpleTable table, String column) {
        return linkToTable(relations, entity, table, column);
    }

    /**
     * Instead of one fixed target, takes the list of entity tables and names the type and id
     * columns that pick the target row.
     */
    public static WhereStep linkToAnyEntity(WhereStep relations, SimpleTable table, ImmutableList<EntityTable> entities, String typeColumn, String idColumn) {
        return relations.forTable(table).byIds(entities).by(typeColumn, idColumn);
    }
}
