/*
 * Stateless singleton filter value that limits leads.status_id to the ids of lead statuses that
 * count as active. The subquery is built once, in the static initializer, and every
 * buildExpression call shares it. The object carries no fields, so writeToParcel writes nothing
 * and CREATOR hands back INSTANCE.
 */
package com.selratia.base.telderen.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.telderen.ValueCollection;

import app.filters.dates.NamedDynamicFilterValue;

import app.perf.log.Preconditions;

import sql.SqlQuery;
import sql.WhereClauses;

public final class ActiveLeadsStatuses implements ValueCollection, NamedDynamicFilterValue {

    public static final ActiveLeadsStatuses INSTANCE = new ActiveLeadsStatuses();
    /**
     * Assigned only by the static block below. It is reused by every expression, so it must not be
     * changed after it is built.
     */
    private static final SqlQuery ACTIVE_STATUSES_QUERY;

    @Override
    public final WhereClauses.Expression buildExpression(String table, String column) {
        // Only the leads.status_id pair is accepted; any other table or column fails these checks
        // before any SQL is built.
        Preconditions.checkArgument(table.equals("leads"));
        Preconditions.checkArgument(column.equals("status_id"));
        // The returned expression is this qualified-column condition, with the shared subquery
        // attached by inSubquery.
        WhereClauses.Condition columnAndOperator = WhereClauses.qualifiedColumn(table, column);
        columnAndOperator.inSubquery(ACTIVE_STATUSES_QUERY);
        return columnAndOperator;
    }

    @Override
    public final WhereClauses.Expression getCountExpression() {
        // Callers must not ask this value for a count expression, because it always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String getDynamicFilterValueName() {
        return "active_lead_statuses";
    }

    /**
     * The body is empty on purpose, and CREATOR reads nothing back, so the two stay in step.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
    }

    static {
        // Ids of lead statuses whose is_unqualified flag is 0.
        SqlQuery.FromClause fromClause = EngageValueFunction.selectColumnFrom("id", "lead_statuses");
        WhereClauses.Condition columnAndOperator = WhereClauses.column("is_unqualified");
        columnAndOperator.setOperator("==");
        Integer value = 0;
        columnAndOperator.text.append(value.toString());
        // This cast requires selectColumnFrom to return a SelectQuery; the condition is then added
        // with no bind arguments.
        SqlQuery.SelectBuilder selectBuilder = ((SqlQuery.SelectQuery) fromClause).selectBuilder;
        selectBuilder.where(columnAndOperator, new Object[0]);
        ACTIVE_STATUSES_QUERY = selectBuilder.build();
    }

    private ActiveLeadsStatuses() {
    }

    public static final Parcelable.Creator<ActiveLeadsStatuses> CREATOR = new Parcelable.Creator<ActiveLeadsStatuses>() {
        @Override
        public final ActiveLeadsStatuses createFromParcel(Parcel source) {
            // Returning the singleton keeps one instance in the process even after a parcel round
            // trip.
            return ActiveLeadsStatuses.INSTANCE;
        }

        @Override
        public final ActiveLeadsStatuses[] newArray(int size) {
            return new ActiveLeadsStatuses[size];
        }
    };
}
