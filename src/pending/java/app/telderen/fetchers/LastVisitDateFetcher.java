package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import agenda.CursorRowMapper;
import app.adapters.DispatchFunction;
import app.filters.DateFilterValue;
import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import filtering.FilterableModel;
import app.filters.MappedAttribute;

/**
 * Last visit time per lead or contact, taken from a grouped subquery aliased VisitDateDataFetcher.
 */
public final class LastVisitDateFetcher extends FilterAttribute {
    public static final LastVisitDateFetcher INSTANCE = new LastVisitDateFetcher("last_visit_date");

    public static final yk.b_2.b_3 lastVisitDateColumn = yk.b_2.d("VisitDateDataFetcher", "LAST_VISIT_TIME");

    /**
     * Built once at class load; it is shared by every call to addCondition.
     */
    public static final yk.e_2.q_2 lastVisitDateQuery;

    static {
        yk.e_2.r_2 builder = yk.e_2.b();
        builder.t("visit_associations", "resource_id");
        builder.t("visit_associations", "resource_type");
        // The selected time is wrapped by yk.b_2.p and exposed as LAST_VISIT_TIME, the column read
        // through lastVisitDateColumn.
        builder.w(yk.b_2.p(yk.b_2.d("visits", "visited_at")));
        builder.A("LAST_VISIT_TIME");
        yk.e_2.v_2 from = builder.g("visits");
        // Visits with deleted_flag other than 0 are left out, so deleted visits never set the last
        // visit date.
        yk.b_2.b_3 notDeleted = yk.b_2.d("visits", "deleted_flag");
        notDeleted.j("==");
        notDeleted.a.append(String.valueOf(0));
        yk.e_2.r_2 selectBuilder = ((yk.e_2.s_2) from).a;
        selectBuilder.x(notDeleted);

        lastVisitDateQuery = DealStatus.toQuery(selectBuilder);
    }

    public LastVisitDateFetcher(String attributeName) {
        super(attributeName);
    }

    @Override
    public boolean addCondition(FilterableModel filterableModel, yk.e_2.q_2 query, yk.b_2.b_3 condition, boolean filteringDisabled) {
        // Only leads and contacts have visit associations; any other model fails right away.
        if (filterableModel != FilterableModel.LEAD && filterableModel != FilterableModel.CONTACT) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        yk.e_2.r_2.c join = (yk.e_2.r_2.c) query.j().k(lastVisitDateQuery);
        // The subquery row must match both the resource id and the resource type, since ids from
        // different tables can collide.
        yk.b_2.b_3 resourceCondition = CursorRowMapper.createSlotQueryWithFilter(join, "VisitDateDataFetcher", "VisitDateDataFetcher", "resource_id", "==");
        resourceCondition.k(filterableModel.getTableName(), "id");
        join.A(resourceCondition);
        join.A(DispatchFunction.buildQuery("VisitDateDataFetcher", "resource_type", "=="), filterableModel.getResourceType());


        return false;
    }

    @Override
    public yk.b_2.d_2[] getProjection() {
        return new yk.b_2.d_2[]{lastVisitDateColumn};
    }

    @Override
    public FilterAttribute.AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(DateFilterValue.class, attributeName);
    }

    @Override
    public yk.b_2.e_2 getTable() {
        // Sorting and filtering work on the alias column, which is NULL when a record has no
        // visits.
        return lastVisitDateColumn;
    }

    @Override
    public FilterAttribute.QueryResult createResult(xk.b_2 cursor, ImmutableSet<Uri> uris, Bundle extras) {
        return new MappedAttribute<DateFilterValue>(
                attributeName,
                uris,
                cursor.b(new xk.c_2("_id", 2), new CursorRowMapper(29))
        );
    }
}
