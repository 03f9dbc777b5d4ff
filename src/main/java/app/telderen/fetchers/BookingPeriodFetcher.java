/*
 * Base filter attribute for a deal's booking period date. It joins booking_schedules to deals
 * under an alias derived from the attribute name. It projects and reports one date column from
 * that join, and createResult maps it by _id into a string-valued result. Two nested subclasses
 * choose either end_date or start_date and supply the matching date attribute factory.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import app.adapters.DispatchFunction;
import app.filters.BookingEndDateAttributeFactory;
import app.filters.BookingStartDateAttributeFactory;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.ValueToStringConverter;
import com.selratia.base.util.SelectorFunction;
import cursors.SafeCursor;
import cursors.SortOrder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SqlCompiledQuery;
import sql.SqlQuery;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.SqlQuery.Table;

public abstract class BookingPeriodFetcher extends FilterAttribute {
    /**
     * Name of the booking_schedules column this attribute reads, such as start_date or end_date.
     */
    public final String dateColumn;
    /**
     * The alias is computed once and shared. addCondition, getProjection, createResult and
     * getTable must all name the same joined table.
     */
    public final Lazy tableAlias;

    public BookingPeriodFetcher(final String attributeName, String dateColumn) {
        super(attributeName);
        this.dateColumn = dateColumn;
        // Alias of the joined booking_schedules table, built once from the attribute name
        tableAlias = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return buildName(new Object[]{attributeName});
            }
        });
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, SqlCompiledQuery rootQuery, Condition condition, boolean isDescending) {
        // Joins booking_schedules under the alias, matching alias.deal_id to deals.id.
        JoinBuilder join = (JoinBuilder) rootQuery.joins().join("booking_schedules");
        String alias = (String) this.tableAlias.getValue();
        join.setAlias(alias);
        join.where(DispatchFunction.buildQueryWithColumns((String) this.tableAlias.getValue(), "deal_id", "==", "deals", "id"));
        return false;
    }

    @Override
    public final Expression[] getProjection() {
        // The single projected column is alias.dateColumn.
        return new Expression[]{SqlQuery.column((String) this.tableAlias.getValue(), this.dateColumn)};
    }

    @Override
    public final QueryResult createResult(SafeCursor safeCursor, ImmutableSet<Uri> immutableSet, Bundle bundle) {
        // Values are read through the same column's SQL text and keyed by _id.
        return new ValueToStringConverter(this.attributeName, immutableSet, SelectorFunction.queryLinkedMap(SqlQuery.column((String) this.tableAlias.getValue(), this.dateColumn).sql(), safeCursor, new SortOrder("_id", 2)), 0);
    }

    @Override
    public final Table getTable() {
        return SqlQuery.column((String) this.tableAlias.getValue(), this.dateColumn);
    }

    /**
     * Booking period end: attribute booking_period_end_at, read from end_date.
     */
    public static final class BookingPeriodEndFetcher extends BookingPeriodFetcher {
        public BookingPeriodEndFetcher() {
            super("booking_period_end_at", "end_date");
        }

        @Override
        public final AttributeValueFactory parseAttribute(Cursor cursor) {
            String attributeName = this.attributeName;
            BookingEndDateAttributeFactory bookingEndDateAttributeFactory = new BookingEndDateAttributeFactory(attributeName);
            // The factory reads its value by the attribute name, using the same second argument 2
            // as the other sort orders here.
            bookingEndDateAttributeFactory.valueExtractor = new SortOrder(attributeName, 2);
            return bookingEndDateAttributeFactory;
        }
    }

    /**
     * Booking period start: attribute booking_period_start_at, read from start_date.
     */
    public static final class BookingPeriodStartFetcher extends BookingPeriodFetcher {
        public BookingPeriodStartFetcher() {
            super("booking_period_start_at", "start_date");
        }

        @Override
        public final AttributeValueFactory parseAttribute(Cursor cursor) {
            String attributeName = this.attributeName;
            BookingStartDateAttributeFactory bookingStartDateAttributeFactory = new BookingStartDateAttributeFactory(attributeName);
            bookingStartDateAttributeFactory.valueExtractor = new SortOrder(attributeName, 2);
            return bookingStartDateAttributeFactory;
        }
    }
}
