/*
 * Filter attribute for a deal's pipeline stage. addCondition joins pipeline_stages, aliased
 * "DealStageFetcher", on its id matching deals.pipeline_stage_id. getProjection selects five stage
 * columns from that alias. createResult maps each row by _id through a CursorMapper that is given
 * this fetcher.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.MappedAttribute;
import app.filters.PipelineStageData;

import agenda.CursorRowMapper;
import cursors.SafeCursor;
import cursors.SortOrder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SqlCompiledQuery;
import sql.SqlQuery;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.SqlQuery.Table;

public final class DealStageFetcher extends FilterAttribute {
    /**
     * All five column fields use the "DealStageFetcher" alias, which matches the join alias
     * created in addCondition.
     */
    public final Condition categoryField = SqlQuery.column("DealStageFetcher", "category");
    public final Condition idField = SqlQuery.column("DealStageFetcher", "id");
    public final Condition nameField = SqlQuery.column("DealStageFetcher", "name");
    public final Condition pipelineIdField = SqlQuery.column("DealStageFetcher", "pipeline_id");
    public final Condition positionField = SqlQuery.column("DealStageFetcher", "position");

    public DealStageFetcher() {
        super("stage");
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, SqlCompiledQuery sqlCompiledQuery, Condition condition, boolean proto) {
        // Joins the stage row where alias.id equals deals.pipeline_stage_id.
        JoinBuilder join = (JoinBuilder) sqlCompiledQuery.joins().join("pipeline_stages");
        Condition createSlotQueryWithFilter = CursorRowMapper.createSlotQueryWithFilter(join, "DealStageFetcher", "DealStageFetcher", "id", "==");
        createSlotQueryWithFilter.setReference("deals", "pipeline_stage_id");
        join.where(createSlotQueryWithFilter);
        return false;
    }

    @Override
    public final AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(PipelineStageData.class, this.attributeName);
    }

    @Override
    public final Expression[] getProjection() {
        // Projects name, position, id, category and pipeline_id in that order.
        return new Expression[]{this.nameField, this.positionField, this.idField, this.categoryField, this.pipelineIdField};
    }

    @Override
    public final Table getTable() {
        // Supplies the stage position column, not the name, as this attribute's table expression.
        return SqlQuery.column("DealStageFetcher", "position");
    }

    @Override
    public final QueryResult createResult(SafeCursor safeCursor, ImmutableSet<Uri> immutableSet, Bundle bundle) {
        // The mapper is given this fetcher so it can reach the field conditions above.
        return new MappedAttribute<>(this.attributeName, immutableSet, safeCursor.toMap(new SortOrder("_id", 2), new CursorMapper(5, this)));
    }
}
