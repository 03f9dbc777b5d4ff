/*
 * Base type for one filterable attribute. A subclass names the table expression and the
 * projection, turns cursor rows into values, wraps results and adds conditions to a compiled
 * query. The base class gives a shared sort order and a name builder, and it nests the Visitable
 * values, the Visitor that dispatches over the concrete value types, the QueryResult holder and
 * the factory that turns a row into a value. Extras default to an empty Bundle and the null
 * ordering defaults to none, so subclasses override only what they need.
 */
package app.filters;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import com.selratia.base.telderen.sql.AttributeNotFoundException;
import com.selratia.base.util.CaseInsensitiveCursor;
import com.google.common.collect.ImmutableSet;

import java.io.Closeable;
import java.io.Serializable;
import java.util.Arrays;
import java.util.regex.Pattern;

import cursors.SafeCursor;
import filters.ListItemEntry;
import sql.SqlQuery;
import sql.WhereClauses;
import com.google.common.base.Joiner;

public abstract class FilterAttribute {

    public final String attributeName;

    /**
     * Joins with underscores and drops null parts; buildName uses it.
     */
    public final Joiner nameJoiner;

    public FilterAttribute(final String attributeName) {
        this.attributeName = attributeName;
        final Joiner separator = Joiner.on("_");
        this.nameJoiner = separator.skipNulls();
    }

    /**
     * Adds two ORDER BY keys: first whether the attribute's expression is null, then its value
     * with null coalesced to an empty string, in the requested direction.
     */
    public void applySortOrder(final SqlQuery.SqlCompiledQuery query, final ListItemEntry.SortDirection sortOrder) {
        // Rows without a value are ordered after the rest
        final WhereClauses.Column nullCheck = WhereClauses.wrap(getTable());
        // The wrapped expression reads (expr IS NULL), which SQLite evaluates to 0 for a value and
        // 1 for null, so ascending order puts the value rows first.
        nullCheck.appendOperator("IS");
        nullCheck.appendNull();
        nullCheck.appendCloseParen();
        ((SqlQuery.SelectBuilder) query.orderBy(nullCheck)).direction = " ASC";
        // Coalescing null to an empty string gives every row a comparable second key, and only
        // this key follows sortOrder.
        final SqlQuery.OrderedQuery orderBy = query.orderBy(WhereClauses.coalesce(getTable(), WhereClauses.literal("")));
        final WhereClauses.Collation nullOrdering = getNullOrdering();
        // A subclass can override getNullOrdering to give the second key a collation; by default
        // none is added.
        if (nullOrdering != null) {
            final SqlQuery.SelectBuilder builder = (SqlQuery.SelectBuilder) orderBy;
            builder.nulls = nullOrdering.name();
        }
        // Any other SortDirection leaves the second key without a direction set here.
        switch (sortOrder) {
            case ASCENDING:
                ((SqlQuery.SelectBuilder) orderBy).direction = " ASC";
                break;
            case DESCENDING:
                ((SqlQuery.SelectBuilder) orderBy).direction = " DESC";
                break;
            default:
                break;
        }
    }

    public abstract boolean addCondition(FilterableModel filterableModel, SqlQuery.SqlCompiledQuery query, WhereClauses.Condition condition, boolean value);

    // Class name joined with the arguments, usable as an SQL identifier
    public final String buildName(final Object... args) {
        final String simpleName = getClass().getSimpleName();
        final Object[] argsCopy = Arrays.copyOf(args, args.length);
        // Joiner.join(first, second, rest) takes the class name, then a null that skipNulls drops,
        // then the arguments, and any null argument is dropped too. For a class Foo,
        // buildName("a-b", 3) joins to Foo_a-b_3 and becomes Foo_a_b_3 after the replace below.
        final String joined = nameJoiner.join(simpleName, null, argsCopy);
        final Pattern pattern = Pattern.compile("[-:]");
        return pattern.matcher(joined).replaceAll("_");
    }

    /**
     * By default there are no extras; an override may read the database and may throw
     * AttributeNotFoundException.
     */
    public Bundle getExtras(final SQLiteDatabase database, final FilterableModel filterableModel) throws AttributeNotFoundException {
        return Bundle.EMPTY;
    }

    public abstract WhereClauses.Expression[] getProjection();

    public abstract AttributeValueFactory parseAttribute(Cursor cursor);

    public WhereClauses.Collation getNullOrdering() {
        return null;
    }

    public abstract SqlQuery.Table getTable();

    public abstract QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> notificationUris, Bundle extras);

    /**
     * Serializable value that a Visitor can dispatch on; NextTaskAttributeData and
     * PipelineStageData implement accept by passing themselves to the matching visit overload.
     */
    public abstract static class Visitable implements Serializable {
        public abstract <T> T accept(Visitor<T> visitor);
    }

    /**
     * Named result that carries the URIs to watch for changes; extras starts as Bundle.EMPTY and
     * is a public non-final field, so a caller can replace it.
     */
    public abstract static class QueryResult implements Closeable {
        public final String name;
        public final ImmutableSet<Uri> notificationUris;
        public Bundle extras;

        public QueryResult(final String name, final ImmutableSet<Uri> notificationUris) {
            this.name = name;
            this.notificationUris = notificationUris;
            final Bundle empty = Bundle.EMPTY;
            this.extras = empty;
        }

        public abstract String getRowName(long id);

        public abstract boolean isRowNull(long id);

        /**
         * Closing releases nothing here, and because the method is final, subclasses cannot add
         * cleanup to it.
         */
        @Override
        public final void close() {
        }
    }

    /**
     * Turns one row of a case-insensitive cursor into a Visitable for the named attribute.
     */
    public abstract static class AttributeValueFactory {
        public final String attributeName;

        public AttributeValueFactory(final String attributeName) {
            this.attributeName = attributeName;
        }

        public abstract Visitable toValue(CaseInsensitiveCursor cursor);
    }

    @SuppressWarnings(value={"unused"})
    public abstract static class Visitor<T> {
        public abstract T visit(ContactPhoneAttribute attribute);
        public abstract T visit(DateFilterValue value);
        public abstract T visit(DateTimeFilterValue value);
        public abstract T visit(DateTimeParameter parameter);
        public abstract T visit(ParentCompanyAttribute attribute);
        public abstract T visit(ProductNamesAttributeData attribute);
        public abstract T visit(StatusAttributeData attribute);
        public abstract T visit(TextAttributeData attribute);
        public abstract T visit(UnreadCountsAttributeData attribute);
        public abstract T visit(ActivityAttributeData attribute);
        public abstract T visit(AddressAttributeData attribute);
        public abstract T visit(BooleanPairAttributeData data);
        public abstract T visit(BookingEndDateAttribute attribute);
        public abstract T visit(BookingStartDateAttributeData attribute);
        public abstract T visit(ContentsValue value);
        public abstract T visit(DaysSinceLastCommunicationData data);
        public abstract T visit(DealConsumptionAttributeData data);
        public abstract T visit(DealConsumptionRateAttributeData data);
        public abstract T visit(ScopeCurrencyAttributeData data);
        public abstract T visit(ListAttributeData data);
        public abstract T visit(NameAndCompanyFlag flag);
        public abstract T visit(BooleanValue value);
        public abstract T visit(DealStatusAttributeData data);
        public abstract T visit(EnrollmentAttributeData data);
        public abstract T visit(HybridEntityValue value);
        public abstract T visit(IntegerAttributeData data);
        public abstract T visit(LastCommunicationAttributeData data);
        public abstract T visit(PipelineStageData data);
        public abstract T visit(NoAttributeData data);
        public abstract T visit(NoEnrollmentAttributeData data);
        public abstract T visit(NextEmailAttributeData data);
        public abstract T visit(UserAttributeData data);
        public abstract T visit(NumericAttributeData data);
        public abstract T visit(NumberParameter parameter);
        public abstract T visit(StringValue value);
        public abstract T visit(NextTaskAttributeData data);
        public abstract T visit(UserListAttributeData data);
        public abstract T visit(VisitGeoverificationStatusAttribute attribute);
        public abstract T visit(TalvaVioAttributeData data);
        public abstract T visit(filters.LocationAttributeData data);
        public abstract T visit(filterdata.DateAttributeData data);
        public abstract T visit(filterdata.DateTimeAttributeData data);
    }
}
