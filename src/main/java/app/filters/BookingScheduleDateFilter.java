/*
 * Builds the query that selects deal ids by a date on their booking schedules. Each concrete
 * subclass only picks the column, start_date or end_date. The shared createQuery joins deals to
 * booking_schedules on the deal id and lets the filter's parameter visit dateParameter, which
 * yields the WHERE condition on that column.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import app.adapters.DispatchFunction;
import com.selratia.base.telderen.Filter;

import java.util.EnumSet;

import kotlin.jvm.internal.Intrinsics;
import sql.SqlQuery;
import sql.WhereClauses;

public abstract class BookingScheduleDateFilter implements FilterQueryFactory {
    /**
     * Bound to the booking_schedules table and the subclass's column at construction, then reused
     * for every query this instance builds.
     */
    public final BookingScheduleDateParameter dateParameter;

    public BookingScheduleDateFilter(String str) {
        this.dateParameter = new BookingScheduleDateParameter("booking_schedules", str);
    }

    @Override // app.filters.FilterQueryFactory
    public final SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase sQLiteDatabase) {
        SqlQuery a;
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(sQLiteDatabase, "database");
        SqlQuery.SelectBuilder b9 = SqlQuery.newBuilder();
        b9.addColumn("deals", "_id");
        // The join condition is deals.id == booking_schedules.deal_id, and no distinct is set, so
        // a deal with several matching schedules yields one row per matching schedule.
        SqlQuery.JoinRef g6 = ((SqlQuery.SelectQuery) b9.from("deals")).builder.join("booking_schedules");
        WhereClauses.Condition buildQueryWithColumns = DispatchFunction.buildQueryWithColumns("deals", "id", "==", "booking_schedules", "deal_id");
        Object[] objArr = new Object[0];
        SqlQuery.SelectBuilder.JoinBuilder joinBuilder = (SqlQuery.SelectBuilder.JoinBuilder) g6;
        joinBuilder.on(buildQueryWithColumns, objArr);
        // Visiting dateParameter turns the filter's equals, range or null test into a condition on
        // the chosen booking_schedules column.
        WhereClauses.Expression expression = filter.getParameter().accept(this.dateParameter);
        SqlQuery.SelectBuilder selectBuilder = joinBuilder.builder;
        selectBuilder.where(expression, new Object[0]);
        a = selectBuilder.build();
        Intrinsics.checkNotNullExpressionValue(a, "build(...)");
        return a;
    }

    public static final class BookingScheduleEndDateFilter extends BookingScheduleDateFilter {
        public BookingScheduleEndDateFilter() {
            super("end_date");
        }
    }

    public static final class BookingScheduleStartDateFilter extends BookingScheduleDateFilter {
        public BookingScheduleStartDateFilter() {
            super("start_date");
        }
    }

    /**
     * Column filter for booking schedule dates that declares equality, range and null checks as
     * its operators.
     */
    public static final class BookingScheduleDateParameter extends ColumnFilter {
        public BookingScheduleDateParameter(String str, String str2) {
            super(str, str2);
        }

        @Override // app.filters.ColumnFilter
        public final EnumSet<ColumnFilter.FilterOperator> supportedOperators() {
            return EnumSet.of(ColumnFilter.FilterOperator.EQUALS, ColumnFilter.FilterOperator.INRANGE, ColumnFilter.FilterOperator.ISNULL);
        }
    }
}
