/*
 * Builds SQL where-clause expressions from filter values. buildRange turns a Guava Range into
 * comparisons on an operand, calling the supplier once for each bound, and buildRangeFor supplies
 * a table.column operand. Both visitors take the same table and column names. For All and Any
 * filters, one delegates to the values' own expression builder, and the other compares
 * COUNT(DISTINCT table.column) with the values' count expression.
 */
package filters;

import com.selratia.base.telderen.All;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Value;
import com.google.common.base.Supplier;
import com.google.common.collect.Range;

import sql.WhereClauses;

public final class RangeExpressions {
  /**
   * All and Any are handled identically here; only the values decide the expression.
   */
  public static final class AllAnyValuesVisitor extends FilterQueryVisitor {
    public final String left;
    public final String right;

    public AllAnyValuesVisitor(String left, String right) {
      super(3);
      this.left = left;
      this.right = right;
    }

    @Override
    public final Object visitAll(final All all) {
      return all.getValues().buildExpression(this.left, this.right);
    }

    @Override
    public final Object visitAny(final Any any) {
      return any.getValues().buildExpression(this.left, this.right);
    }
  }

  public static final class DistinctCountVisitor extends FilterQueryVisitor {
    public final String left;
    public final String right;

    public DistinctCountVisitor(String left, String right) {
      super(3);
      this.left = left;
      this.right = right;
    }

    /**
     * For left t and right c this yields the literal DISTINCT t.c, which is then wrapped in count.
     */
    public final WhereClauses.Condition distinctColumn() {
      StringBuilder sb = new StringBuilder("DISTINCT ");
      sb.append(this.left);
      sb.append(".");
      sb.append(this.right);
      return WhereClauses.literal(sb.toString());
    }

    @Override
    public final Object visitAll(final All all) {
      WhereClauses.Condition countCondition = WhereClauses.count(distinctColumn());
      // For All, the distinct count must equal the values' count expression.
      countCondition.equalTo(all.getValues().getCountExpression());
      return countCondition;
    }

    @Override
    public final Object visitAny(final Any any) {
      WhereClauses.Condition countCondition = WhereClauses.count(distinctColumn());
      // For Any, the distinct count is compared with atMost against the values' count expression.
      countCondition.atMost(any.getValues().getCountExpression());
      return countCondition;
    }
  }

  /**
   * Returns null for a range with no bounds, since neither condition is built.
   */
  public static WhereClauses.Expression buildRange(Supplier<WhereClauses.Operand> supplier, Range<? extends Value> range) {
    WhereClauses.Condition upperCondition = null;
    WhereClauses.Condition lowerCondition;
    if (range.hasLowerBound()) {
      Range<? extends Value> lower = range;
      // A closed lower bound uses >=, an open one uses >.
      if (lower.lowerBoundType() == com.google.common.collect.BoundType.CLOSED) {
        lowerCondition = (WhereClauses.Condition) supplier.get();
        lowerCondition.operator(">=");
        lowerCondition.value(lower.lowerEndpoint().asExpression());
      }
      else {
        lowerCondition = (WhereClauses.Condition) supplier.get();
        lowerCondition.operator(">");
        lowerCondition.value(lower.lowerEndpoint().asExpression());
      }
    }
    else {
      lowerCondition = null;
    }
    if (range.hasUpperBound()) {
      final Range<? extends Value> upper = range;
      // A closed upper bound goes through atMost, and an open one uses the < operator.
      if (upper.upperBoundType() == com.google.common.collect.BoundType.CLOSED) {
        upperCondition = (WhereClauses.Condition) supplier.get();
        upperCondition.atMost(upper.upperEndpoint().asExpression());
      }
      else {
        upperCondition = (WhereClauses.Condition) supplier.get();
        upperCondition.operator("<");
        upperCondition.value(upper.upperEndpoint().asExpression());
      }
    }
    WhereClauses.Expression result;
    // Example: Range.closedOpen(a, b) gives operand >= a joined by and with operand < b, and
    // Range.greaterThan(a) gives only operand > a.
    if (lowerCondition != null && upperCondition != null) {
      lowerCondition.and(upperCondition);
      result = lowerCondition;
    }
    else {
      result = lowerCondition != null ? lowerCondition : upperCondition;
    }
    return result;
  }

  public static WhereClauses.Expression buildRangeFor(String table, String column, Range<? extends Value> range) {
    // The table and column names are wrapped in a supplier that yields a table.column operand for
    // each bound.
    return buildRange(new FcmRegistrar(table, column), range);
  }
}
