/*
 * Exposes a lead's sequence enrollments as a filter attribute, backed by a grouped subquery over
 * engage_enrollments joined to engage_sequences. The constructor builds that subquery once, and
 * the scope decides which enrollment states it keeps. addCondition joins the subquery to the lead
 * table by resource id and resource type. The result cursor is then turned into a map:
 * EnrollmentIdReader reads each row's key and EnrollmentReader builds the EnrollmentAttributeData
 * value. Both readers find their columns through the static column constants, whose aliases must
 * match the ones the constructor assigns.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.selratia.base.telderen.HybridId;
import com.selratia.base.util.CursorHelpers;
import com.google.common.collect.ImmutableSet;

import app.adapters.DispatchFunction;
import agenda.CursorRowMapper;
import app.content.sources.SwitchFunction;
import app.filters.EnrollmentAttributeData;
import app.filters.EnrollmentScope;
import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.MappedAttribute;
import app.sequence.model.EnrollmentStatus;
import cursors.SafeCursor;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import sql.SqlQuery.FilteredQuery;
import sql.SqlQuery.JoinStep;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectQuery;
import sql.SqlQuery.SqlCompiledQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.WhereClauses.Table;

import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class ActiveEnrollmentsAttribute extends FilterAttribute {
    /**
     * Each constant names an aliased column of the subquery aliased enrollments_list_query_alias.
     * EnrollmentReader passes their toRawSql() text to the cursor helpers as column names, so
     * renaming an alias in the constructor also means changing these.
     */
    public static final Condition ENROLLMENT_LOCAL_ID_COLUMN = WhereClauses.column("enrollments_list_query_alias", "enrollment_local_id_alias");
    public static final Condition ENROLLMENT_REMOTE_ID_COLUMN = WhereClauses.column("enrollments_list_query_alias", "enrollment_remote_id_alias");
    public static final Condition SEQUENCE_NAME_COLUMN = WhereClauses.column("enrollments_list_query_alias", "sequence_name_alias");
    public static final Condition ENROLLMENTS_COUNT_COLUMN = WhereClauses.column("enrollments_list_query_alias", "enrollments_count_alias");
    /**
     * Built once per instance and joined again on every addCondition call, so the scope chosen at
     * construction cannot change later.
     */
    public final FilteredQuery query;

    /**
     * Shared stateless reader that returns the row's nullable "_id" long as the map key; a null
     * cursor throws IllegalArgumentException.
     */
    public static final class EnrollmentIdReader extends Lambda implements Function1 {
        public static final EnrollmentIdReader instance = new EnrollmentIdReader(1);

        public EnrollmentIdReader(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke(Object obj) {
            Cursor cursor = (Cursor) obj;
            if (cursor != null) {
                return CursorHelpers.getNullableLongColumn(cursor, "_id");
            }
            throw new IllegalArgumentException("Required value was null.");
        }
    }

    /**
     * Builds one EnrollmentAttributeData per row and throws IllegalArgumentException as soon as
     * the cursor or any of the four columns is null, so a partly filled row never yields a value.
     */
    public static final class EnrollmentReader extends Lambda implements Function1 {
        public static final EnrollmentReader instance = new EnrollmentReader(1);

        public EnrollmentReader(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke(Object obj) {
            Cursor cursor = (Cursor) obj;
            if (cursor != null) {
                String localIdColumn = ActiveEnrollmentsAttribute.ENROLLMENT_LOCAL_ID_COLUMN.toRawSql();
                Number nullableLongColumn = CursorHelpers.getNullableLongColumn(cursor, localIdColumn);
                if (nullableLongColumn != null) {
                    long localId = nullableLongColumn.longValue();
                    String remoteIdColumn = ActiveEnrollmentsAttribute.ENROLLMENT_REMOTE_ID_COLUMN.toRawSql();
                    Number nullableLongColumn2 = CursorHelpers.getNullableLongColumn(cursor, remoteIdColumn);
                    if (nullableLongColumn2 != null) {
                        long remoteId = nullableLongColumn2.longValue();
                        String sequenceNameColumn = ActiveEnrollmentsAttribute.SEQUENCE_NAME_COLUMN.toRawSql();
                        String nullableStringColumn = CursorHelpers.getNullableStringColumn(cursor, sequenceNameColumn);
                        if (nullableStringColumn != null) {
                            String sequenceName = nullableStringColumn;
                            String countColumn = ActiveEnrollmentsAttribute.ENROLLMENTS_COUNT_COLUMN.toRawSql();
                            Number nullableIntColumn = CursorHelpers.getNullableIntColumn(cursor, countColumn);
                            if (nullableIntColumn != null) {
                                // The stored number is the grouped count minus one: a resource
                                // with 3 matching enrollments gets 2, and one with a single
                                // enrollment gets 0.
                                return new EnrollmentAttributeData(new HybridId(Long.valueOf(localId), Long.valueOf(remoteId)), sequenceName, nullableIntColumn.intValue() - 1);
                            }
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    throw new IllegalArgumentException("Required value was null.");
                }
                throw new IllegalArgumentException("Required value was null.");
            }
            throw new IllegalArgumentException("Required value was null.");
        }
    }

    /**
     * Adds an aliased column to the select for each value that addCondition and the readers later
     * refer to, then joins sequences so the sequence name is available.
     */
    public ActiveEnrollmentsAttribute(String str, EnrollmentScope scope) {
        super(str);
        SelectBuilder selectBuilder = SwitchFunction.buildQuery("engage_enrollments", "_id", "enrollment_local_id_alias", "engage_enrollments", "id");
        SwitchFunction.addPairs(selectBuilder, "enrollment_remote_id_alias", "engage_enrollments", "resource_id", "enrollment_resource_id_alias");
        selectBuilder.column("engage_enrollments", "resource_type");
        selectBuilder.as("enrollment_resource_type_alias");
        selectBuilder.column("engage_sequences", "name");
        selectBuilder.as("sequence_name_alias");
        // COUNT is taken per group, and groupBy on resource_id below makes it the number of
        // matching enrollments per resource.
        selectBuilder.expression(WhereClauses.count());
        selectBuilder.as("enrollments_count_alias");
        JoinStep joinStep = ((SelectQuery) selectBuilder.from("engage_enrollments")).builder.join("engage_sequences");
        // Pairs each enrollment with its sequence through engage_enrollments.sequence_id ==
        // engage_sequences.id, with no bound arguments.
        Condition buildQueryWithColumns = DispatchFunction.buildQueryWithColumns("engage_enrollments", "sequence_id", "==", "engage_sequences", "id");
        Object[] objArr = new Object[0];
        JoinBuilder joinBuilder = (JoinBuilder) joinStep;
        joinBuilder.on(buildQueryWithColumns, objArr);
        List list;
        // ACTIVE_ONLY keeps both the active and on-hold codes, FINISHED_ONLY keeps only the
        // finished code, and any other scope throws NoWhenBranchMatchedException.
        switch (scope) {
            case ACTIVE_ONLY:
                list = CollectionsKt.listOf(new String[]{EnrollmentStatus.ACTIVE.getCode(), EnrollmentStatus.ON_HOLD.getCode()});
                break;
            case FINISHED_ONLY:
                list = CollectionsKt.listOf(EnrollmentStatus.FINISHED.getCode());
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Filters on the state column with the codes above, groups by resource_id so each resource
        // yields one row, and wraps the whole select under the alias used by the column constants.
        this.query = com.selratia.base.util.WhereClauses.whereIn(joinBuilder, "state", (Collection) list).groupBy("resource_id").asSubquery("enrollments_list_query_alias");
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, SqlCompiledQuery sqlCompiledQuery, Condition condition, boolean z) {
        // Only the LEAD model is accepted; any other model throws IllegalArgumentException before
        // the query is touched.
        if (filterableModel != FilterableModel.LEAD) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // When z is set, left() is applied to the query before the subquery join is added.
        if (z) {
            sqlCompiledQuery.left();
        }
        JoinBuilder joinBuilder = (JoinBuilder) sqlCompiledQuery.joinQuery(this.query);
        // Builds the join condition enrollments_list_query_alias.enrollment_resource_id_alias ==
        // <model table>.id.
        Condition resourceIdCondition = CursorRowMapper.createSlotQueryWithFilter(joinBuilder, "enrollments_list_query_alias", "enrollments_list_query_alias", "enrollment_resource_id_alias", "==");
        resourceIdCondition.appendColumn(filterableModel.getTableName(), "id");
        joinBuilder.on(resourceIdCondition);
        // Also matches the subquery's resource type alias against the model's resource type, which
        // is bound as an argument.
        joinBuilder.on(DispatchFunction.buildQuery("enrollments_list_query_alias", "enrollment_resource_type_alias", "=="), filterableModel.getResourceType());
        return false;
    }

    @Override
    public final Expression[] getProjection() {
        // The same four columns that EnrollmentReader reads, in the order of the constants.
        return new Expression[]{ENROLLMENT_LOCAL_ID_COLUMN, ENROLLMENT_REMOTE_ID_COLUMN, SEQUENCE_NAME_COLUMN, ENROLLMENTS_COUNT_COLUMN};
    }

    @Override
    public final AttributeValueFactory parseAttribute(Cursor cursor) {
        // The cursor is not read; the factory depends only on the value class and the attribute
        // name.
        return new EnumAttributeReader(EnrollmentAttributeData.class, this.attributeName);
    }

    @Override
    public final Table getTable() {
        throw new UnsupportedOperationException("ActiveEnrollments attribute doesn't support sorting");
    }

    @Override
    public final QueryResult createResult(SafeCursor safeCursor, ImmutableSet<Uri> uris, Bundle extras) {
        // Keys come from EnrollmentIdReader on "_id" and values from EnrollmentReader, so every
        // row must carry all four projected columns or the reader throws.
        return new MappedAttribute<>(this.attributeName, uris, safeCursor.toMap(new CursorMapper(6, EnrollmentIdReader.instance), new CursorMapper(7, EnrollmentReader.instance)));
    }
}
