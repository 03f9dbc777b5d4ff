/*
 * Exposes each record's next pending automated email as a filter attribute. addCondition joins the
 * shared next-email subquery under a fixed alias, matched on the model's polymorphic type (bound
 * as an argument) and table id. It groups by the record id so each record yields one row.
 * getProjection reads the template name, status, time and sender name from that alias, and
 * getTable orders by step time with nulls last. createResult maps the cursor with
 * NextEmailIdReader for keys and NextEmailRowMapper for values.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import cursors.SafeCursor;
import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.MappedAttribute;
import app.filters.NextEmailAttributeData;
import sql.SqlQuery.SelectBuilder.JoinBuilder;

import java.util.LinkedHashMap;

public final class NextEmailDataFetcher extends FilterAttribute {
    /**
     * All four columns use the alias set in addCondition, and NextEmailRowMapper finds values by
     * their toRawSql text, so the alias and the column names must change together.
     */
    public static final sql.WhereClauses.Condition EMAIL_TEMPLATE_NAME_COLUMN = sql.WhereClauses.column("NextEmailDataFetcher_next_email_query", "email_template_name");
    public static final sql.WhereClauses.Condition STEP_STATUS_COLUMN = sql.WhereClauses.column("NextEmailDataFetcher_next_email_query", "step_status");
    public static final sql.WhereClauses.Condition STEP_TIME_COLUMN = sql.WhereClauses.column("NextEmailDataFetcher_next_email_query", "step_time");
    public static final sql.WhereClauses.Condition EMAIL_SENDER_NAME_COLUMN = sql.WhereClauses.column("NextEmailDataFetcher_next_email_query", "email_sender_name");

    public NextEmailDataFetcher(String attributeName) {
        super(attributeName);
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, sql.SqlQuery.SqlCompiledQuery parentQuery, sql.WhereClauses.Condition filterCondition, boolean isAscending) {
        // startJoins runs only for ascending order; the subquery join is added either way.
        if (isAscending) {
            parentQuery.startJoins();
        }
        final JoinBuilder join = (JoinBuilder) parentQuery.joinSubquery(EngageEmailQueries.nextEmailQuery);
        join.as("NextEmailDataFetcher_next_email_query");
        final sql.WhereClauses.Condition resourceType = sql.WhereClauses.column("NextEmailDataFetcher_next_email_query", "enrollment_resource_type");
        resourceType.operator("==");
        // The placeholder is filled by the polymorphic type passed to onWithArgs on the next line.
        resourceType.placeholder();
        join.onWithArgs(resourceType, filterableModel.getPolymorphicType());
        final sql.WhereClauses.Condition resourceId = sql.WhereClauses.column("NextEmailDataFetcher_next_email_query", "enrollment_resource_id");
        resourceId.operator("==");
        resourceId.setRight(filterableModel.getTableName(), "id");
        join.onWithArgs(resourceId);
        // Grouping by the record id leaves one row per record even when several steps share its
        // earliest time.
        join.groupBy(sql.WhereClauses.column(filterableModel.getTableName(), "id"));

        return false;
    }

    @Override
    public final sql.WhereClauses.Expression[] getProjection() {
        final sql.WhereClauses.Condition emailTemplateName = EMAIL_TEMPLATE_NAME_COLUMN;
        final sql.WhereClauses.Condition stepStatus = STEP_STATUS_COLUMN;
        final sql.WhereClauses.Condition stepTime = STEP_TIME_COLUMN;
        final sql.WhereClauses.Condition emailSenderName = EMAIL_SENDER_NAME_COLUMN;
        return new sql.WhereClauses.Expression[]{
                emailTemplateName, stepStatus, stepTime, emailSenderName
        };
    }

    @Override
    public final FilterAttribute.AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(NextEmailAttributeData.class, attributeName);
    }

    @Override
    public final sql.WhereClauses.Term getTable() {
        final sql.WhereClauses.Expression stepTime = STEP_TIME_COLUMN;
        // Example: step times 500, null and 200 sort as 200, 500, null, because the CASE key puts
        // non-null times (0) before nulls (1) and the second key then orders by time.
        return sql.WhereClauses.literal("CASE WHEN " + stepTime.toRawSql() + " IS NOT NULL THEN 0 ELSE 1 END ASC, " + stepTime.toRawSql());
    }

    @Override
    public final FilterAttribute.QueryResult createResult(SafeCursor bunchesCursor, ImmutableSet<Uri> allUri, Bundle extras) {
        final LinkedHashMap map = bunchesCursor.toMap(
                new CursorMapper(8, NextEmailIdReader.INSTANCE),
                new CursorMapper(9, NextEmailRowMapper.INSTANCE));

        return new MappedAttribute<>(
                attributeName,
                allUri,
                map);
    }
}
