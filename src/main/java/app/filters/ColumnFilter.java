/*
 * Turns filter parameters into SQL WHERE expressions on one table column by visiting the
 * parameter. A subclass declares through supportedOperators which operations its column allows.
 * Each visit method first calls require, which throws UnsupportedOperationException when the
 * operation is absent, then builds the condition through WhereClauses. visitAll, visitGeoDistance
 * and visitGraphExpression always throw.
 */
package app.filters;

import com.selratia.base.telderen.All;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Contains;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.GeoDistance;
import com.selratia.base.telderen.GraphExpression;
import com.selratia.base.telderen.InRange;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.StartsWith;

import java.util.EnumSet;

import filters.ExtendedOperationVisitor;
import sql.WhereClauses;

public abstract class ColumnFilter implements ExtendedOperationVisitor<WhereClauses.Expression> {
    public final String table;
    public final String column;

    public enum FilterOperator {
        EQUALS,
        CONTAINS,
        STARTSWITH,
        ANY,
        INRANGE,
        ISNULL,
        NOPARAM
    }

    public ColumnFilter(String table, String column) {
        this.table = table;
        this.column = column;
    }

    public abstract EnumSet<FilterOperator> supportedOperators();

    /**
     * The message names the operator and column, for example "CONTAINS is not supported for
     * deals.name".
     */
    private void require(FilterOperator operator) {
        if (!supportedOperators().contains(operator)) {
            throw new UnsupportedOperationException(operator + " is not supported for " + this.table + "." + this.column);
        }
    }

    /**
     * Builds table.column = value without checking supportedOperators; visitEquals performs that
     * check before delegating here.
     */
    public WhereClauses.Expression buildEqualsExpression(Equals equals) {
        WhereClauses.Condition condition = WhereClauses.column(this.table, this.column);
        condition.eq(equals.getValue().asExpression());
        return condition;
    }

    @Override
    public Object getEmptyResult() {
        // With no parameter the filter yields the literal 1, a WHERE term that is true for every
        // row, but only when NOPARAM is supported.
        require(FilterOperator.NOPARAM);
        return WhereClauses.literal(1);
    }

    @Override
    public WhereClauses.Expression visitAll(All all) {
        throw new UnsupportedOperationException();
    }

    @Override
    public WhereClauses.Expression visitAny(Any any) {
        require(FilterOperator.ANY);
        // The Any's value object builds the expression for this column itself.
        return any.getValues().buildExpression(this.table, this.column);
    }

    @Override
    public WhereClauses.Expression visitContains(Contains contains) {
        require(FilterOperator.CONTAINS);
        WhereClauses.Condition condition = WhereClauses.column(this.table, this.column);
        condition.appendKeyword("LIKE");
        // The value is wrapped in % on both sides and bound as an argument, so "ann" matches
        // "Joanna"; a % or _ inside the value still acts as a LIKE wildcard.
        condition.arg("%" + contains.getValue() + "%");
        return condition;
    }

    @Override
    public WhereClauses.Expression visitEquals(Equals equals) {
        require(FilterOperator.EQUALS);
        return buildEqualsExpression(equals);
    }

    @Override
    public WhereClauses.Expression visitIsNull(IsNull isNull) {
        require(FilterOperator.ISNULL);
        WhereClauses.Condition condition = WhereClauses.column(this.table, this.column);
        condition.appendIs();
        // shouldBeNull false turns IS NULL into IS NOT NULL.
        if (!isNull.shouldBeNull) {
            condition.appendNot();
        }
        condition.appendNull();
        return condition;
    }

    @Override
    public WhereClauses.Expression visitStartsWith(StartsWith startsWith) {
        require(FilterOperator.STARTSWITH);
        WhereClauses.Condition condition = WhereClauses.column(this.table, this.column);
        condition.appendKeyword("LIKE");
        // Only a trailing % is added, so "ann" matches "Anna" but not "Joanna".
        condition.arg(startsWith.getValue() + "%");
        return condition;
    }

    @Override
    public WhereClauses.Expression visitInRange(InRange inRange) {
        require(FilterOperator.INRANGE);
        // The range value builds its own bounds expression against this column.
        return inRange.getValue().buildRangeExpression(this.table, this.column);
    }

    @Override
    public WhereClauses.Expression visitGeoDistance(GeoDistance geoDistance) {
        throw new UnsupportedOperationException();
    }

    @Override
    public WhereClauses.Expression visitGraphExpression(GraphExpression graphExpression) {
        throw new UnsupportedOperationException();
    }
}
