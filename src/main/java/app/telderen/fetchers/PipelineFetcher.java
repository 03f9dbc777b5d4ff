/*
 * Provides the name of the pipeline a deal belongs to, which takes two joins: deals to
 * pipeline_stages through pipeline_stage_id, then pipeline_stages to pipelines through
 * pipeline_id. Each join gets its own alias, built from TABLE_NAME plus a suffix. The pipelines
 * alias supplies the name that is projected, sorted on with a localized collation, and read by
 * createResult into an ordered map. The stage join is set up first because the pipelines condition
 * refers to the stage alias.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

import com.google.common.collect.ImmutableSet;

import agenda.CursorRowMapper;
import com.selratia.base.util.SelectorFunction;
import cursors.SafeCursor;
import cursors.SortOrder;
import filters.CachedFilterAttributeFetcher;
import app.filters.FilterableModel;
import app.filters.StringAttributeFactory;
import app.filters.ValueToStringConverter;
import sql.SqlQuery;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.WhereClauses;
import sql.WhereClauses.Collation;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.WhereClauses.SortExpression;

import java.util.LinkedHashMap;

public final class PipelineFetcher extends CachedFilterAttributeFetcher {

    private static final String TABLE_NAME = "PipelineFetcher";

    public PipelineFetcher() {
        super("pipeline_id");
    }

    @Override
    public boolean joinTables(final FilterableModel filterableModel,
                              final SqlQuery.Builder builder,
                              final Condition condition,
                              final boolean isOuterJoined) {
        final JoinBuilder stagesJoin = (JoinBuilder) builder.getRoot().join("pipeline_stages");
        Condition onCondition = CursorRowMapper.createSlotQueryWithFilter(
                stagesJoin,
                TABLE_NAME + "_pipeline_stages",
                TABLE_NAME + "_pipeline_stages",
                "id",
                "==");

        // Matches the stage row to the deal via deals.pipeline_stage_id.
        onCondition.referencing("deals", "pipeline_stage_id");
        stagesJoin.on(onCondition);

        final SelectBuilder stagesSelect = stagesJoin.selectBuilder;
        stagesSelect.getRoot();
        // Joined from the stages join's select builder, so pipelines are reached through the stage
        // row, not directly from deals.
        final JoinBuilder pipelinesJoin = (JoinBuilder) stagesSelect.join("pipelines");
        onCondition = CursorRowMapper.createSlotQueryWithFilter(
                pipelinesJoin,
                TABLE_NAME + "_pipelines",
                TABLE_NAME + "_pipelines",
                "id",
                "==");

        // Refers to the first join's alias, "PipelineFetcher_pipeline_stages", so renaming that
        // alias means changing both places.
        onCondition.referencing(TABLE_NAME + "_pipeline_stages", "pipeline_id");
        pipelinesJoin.on(onCondition);

        return false;
    }

    @Override
    public Expression[] getProjection() {
        return new Expression[] {WhereClauses.column(TABLE_NAME + "_pipelines", "name")};
    }

    @Override
    public AttributeValueFactory parseAttribute(final Cursor cursor) {
        return new StringAttributeFactory(attributeName);
    }

    @Override
    public SortExpression getTable() {
        final Condition nameColumn = WhereClauses.column(TABLE_NAME + "_pipelines", "name");
        final Collation collation = Collation.LOCALIZED;
        // Sort the pipeline names with a localized collation
        nameColumn.sqlBuilder.append(" COLLATE ").append(collation.name());
        return nameColumn;
    }

    @Override
    public QueryResult createResult(final SafeCursor safeCursor,
                                    final ImmutableSet<Uri> agendaNotificationUris,
                                    final Bundle extras) {
        // Uses the bare column name, without the COLLATE suffix that getTable adds, to read values
        // from the cursor.
        final LinkedHashMap values = SelectorFunction.queryLinkedMap(WhereClauses.column(TABLE_NAME + "_pipelines", "name").getColumnName(), safeCursor, new SortOrder(BaseColumns._ID, 2));
        return new ValueToStringConverter(attributeName, agendaNotificationUris, values, 0);
    }
}
