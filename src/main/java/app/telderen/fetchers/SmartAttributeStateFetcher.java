/*
 * Base for attributes whose value lives in a per-resource state table and falls back to a defaults
 * table. addCondition left-joins the model's states table, its recalculating-states table and its
 * defaults table under aliases derived from the state column name. buildStateCondition picks the
 * stored or default value, and it serves as both the projection and the sort expression.
 * isRecalculating reads the recalculating column that getProjection includes, so rows it inspects
 * must come from a query that used this projection.
 */
package app.telderen.fetchers;

import android.database.Cursor;

import com.selratia.base.provider.handlers.SmartAttributesTables;

import agenda.CursorRowMapper;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SqlCompiledQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.WhereClauses.Table;

public abstract class SmartAttributeStateFetcher extends FilterAttribute {
    public final String columnName;
    public final String stateAlias;
    public final String recalculatingAlias;
    public final String defaultsAlias;

    public SmartAttributeStateFetcher(String attributeName, String stateColumnName) {
        super(attributeName);
        this.columnName = stateColumnName;
        // For a state column "stage" the aliases are SmartAttributeStateFetcher_stage,
        // SmartAttributeStateFetcher_recalculating_state_stage and
        // SmartAttributeStateFetcher_defaults_stage. They differ per column, so fetchers for
        // different columns do not produce the same alias in one query.
        this.stateAlias = "SmartAttributeStateFetcher_".concat(stateColumnName);
        this.recalculatingAlias = "SmartAttributeStateFetcher_recalculating_state_".concat(stateColumnName);
        this.defaultsAlias = "SmartAttributeStateFetcher_defaults_".concat(stateColumnName);
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, SqlCompiledQuery sqlCompiledQuery, Condition condition, boolean z) {
        // Every join here goes through left(), so model rows without state or recalculating rows
        // are kept with nulls, which buildStateCondition and isRecalculating depend on. The
        // condition argument and the flag are ignored.
        JoinBuilder joinBuilder = (JoinBuilder) sqlCompiledQuery.left().join(filterableModel.getStatesTable());
        String stateTableAlias = this.stateAlias;
        Condition stateJoinCondition = CursorRowMapper.createSlotQueryWithFilter(joinBuilder, stateTableAlias, stateTableAlias, "resource_id", "==");
        stateJoinCondition.appendColumn(filterableModel.getTableName(), "id");
        joinBuilder.on(stateJoinCondition);
        SelectBuilder selectBuilder = joinBuilder.selectBuilder;
        selectBuilder.left();
        JoinBuilder joinBuilder2 = (JoinBuilder) selectBuilder.join(SmartAttributesTables.recalculatingStatesTable(filterableModel.getResourceType()));
        String recalculatingTableAlias = this.recalculatingAlias;
        // The recalculating table is chosen by the model's resource type and is matched on
        // resource_id == <model table>.id, like the states table.
        Condition recalculatingJoinCondition = CursorRowMapper.createSlotQueryWithFilter(joinBuilder2, recalculatingTableAlias, recalculatingTableAlias, "resource_id", "==");
        recalculatingJoinCondition.appendColumn(filterableModel.getTableName(), "id");
        joinBuilder2.on(recalculatingJoinCondition);
        SelectBuilder selectBuilder2 = joinBuilder2.selectBuilder;
        selectBuilder2.left();
        ((JoinBuilder) selectBuilder2.join(filterableModel.getDefaultsTable())).alias(this.defaultsAlias);
        return false;
    }

    @Override
    public Expression[] getProjection() {
        return new Expression[]{WhereClauses.column(this.recalculatingAlias, this.columnName), buildStateCondition()};
    }

    @Override
    public Table getTable() {
        // The state-or-default expression doubles as the sort target.
        return buildStateCondition();
    }

    // Stored state value when a state row exists, otherwise the default value.
    public final Condition buildStateCondition() {
        Condition a = WhereClauses.caseWhen();
        Condition d = WhereClauses.column(this.stateAlias, "_id");
        d.op("IS");
        d.nullValue();
        a.when(d);
        a.then(WhereClauses.column(this.defaultsAlias, this.columnName));
        a.otherwise(WhereClauses.column(this.stateAlias, this.columnName));
        return WhereClauses.wrap(a);
    }

    public final boolean isRecalculating(Cursor cursor) {
        // Looks the column up by the raw SQL of the recalculating column, so getColumnIndexOrThrow
        // throws if the projection was not used. A NULL value, as when the left join finds no row,
        // gives false, and only the value 1 gives true, so 0 or 2 also give false.
        int columnIndexOrThrow = cursor.getColumnIndexOrThrow(WhereClauses.column(this.recalculatingAlias, this.columnName).toRawSql());
        return !cursor.isNull(columnIndexOrThrow) && cursor.getInt(columnIndexOrThrow) == 1;
    }
}
