package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import cursors.SafeCursor;
import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import filters.FilterableModel;
import app.filters.MappedAttribute;
import app.filters.NextEmailAttributeData;
import yk.e_2$r_2$c;

import java.util.LinkedHashMap;

/**
 * Next pending email step for each record, joined from the next-email subquery under the alias
 * NextEmailDataFetcher_next_email_query.
 */
public final class NextEmailDataFetcher extends FilterAttribute {
    public static final yk.b_2.b_3 EMAIL_TEMPLATE_NAME_COLUMN = yk.b_2.d("NextEmailDataFetcher_next_email_query", "email_template_name");
    public static final yk.b_2.b_3 STEP_STATUS_COLUMN = yk.b_2.d("NextEmailDataFetcher_next_email_query", "step_status");
    public static final yk.b_2.b_3 STEP_TIME_COLUMN = yk.b_2.d("NextEmailDataFetcher_next_email_query", "step_time");
    public static final yk.b_2.b_3 EMAIL_SENDER_NAME_COLUMN = yk.b_2.d("NextEmailDataFetcher_next_email_query", "email_sender_name");

    public NextEmailDataFetcher(String attributeName) {
        super(attributeName);
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, yk.e_2.q_2 parentQuery, yk.b_2.b_3 filterCondition, boolean isAscending) {
        // For ascending sorts this calls j() on the parent query, the same call used before the
        // joins in the address and next-task attributes.
        if (isAscending) {
            parentQuery.j();
        }
        // The subquery is matched to the record by enrollment resource type and id.
        final e_2$r_2$c join = (e_2$r_2$c) parentQuery.k(EngageEmailQueries.nextEmailQuery);
        join.z("NextEmailDataFetcher_next_email_query");
        final yk.b_2.b_3 resourceType = yk.b_2.d("NextEmailDataFetcher_next_email_query", "enrollment_resource_type");
        resourceType.j("==");
        resourceType.i();
        join.A(resourceType, filterableModel.getPolymorphicType());
        final yk.b_2.b_3 resourceId = yk.b_2.d("NextEmailDataFetcher_next_email_query", "enrollment_resource_id");
        resourceId.j("==");
        resourceId.k(filterableModel.getTableName(), "id");
        join.A(resourceId);
        // The join is grouped by the record id, so each record yields at most one next-email row.
        join.i(yk.b_2.d(filterableModel.getTableName(), "id"));

        return false;
    }

    @Override
    public final yk.b_2.d_2[] getProjection() {
        final yk.b_2.b_3 emailTemplateName = EMAIL_TEMPLATE_NAME_COLUMN;
        final yk.b_2.b_3 stepStatus = STEP_STATUS_COLUMN;
        final yk.b_2.b_3 stepTime = STEP_TIME_COLUMN;
        final yk.b_2.b_3 emailSenderName = EMAIL_SENDER_NAME_COLUMN;
        return new yk.b_2.d_2[]{
                emailTemplateName, stepStatus, stepTime, emailSenderName
        };
    }

    @Override
    public final FilterAttribute.AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(NextEmailAttributeData.class, attribute);
    }

    @Override
    public final yk.b_2.e_2 getTable() {
        final yk.b_2.d_2 stepTime = STEP_TIME_COLUMN;
        // Rows with a step time sort before rows without one, and then by ascending time; the
        // explicit CASE places NULL times last.
        return yk.b_2.m("CASE WHEN " + stepTime.f() + " IS NOT NULL THEN 0 ELSE 1 END ASC, " + stepTime.f());
    }

    @Override
    public final FilterAttribute.QueryResult createResult(SafeCursor bunchesCursor, ImmutableSet<Uri> allUri, Bundle extras) {
        // Ids and row data are read by separate mappers into an insertion-ordered map.
        final LinkedHashMap map = bunchesCursor.query(
                new CursorMapper(8, NextEmailIdReader.INSTANCE),
                new CursorMapper(9, NextEmailRowMapper.INSTANCE));

        return new MappedAttribute<>(
                attribute,
                allUri,
                map);
    }
}
