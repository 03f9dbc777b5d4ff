/*
 * Static string and SQL helpers; the private constructor keeps the class from being instantiated.
 */
package op;

import sql.SqlSelect;
import sql.WhereClauses;

public final class ParcelReader {
    private ParcelReader() {
    }

    /**
     * For example concat(3, "id=", ";") gives "id=3;".
     */
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String formatMessage(long value, String prefix) {
        return prefix + value;
    }

    /**
     * Applies the ON condition and its arguments to the join, then returns a table.column
     * condition whose operator is already set to ==, for the caller to give its right side.
     */
    public static WhereClauses.Condition onThenColumn(SqlSelect join, WhereClauses.Expression condition, Object[] args, String table, String column) {
        join.on(condition, args);
        WhereClauses.Condition expression = WhereClauses.column(table, column);
        expression.operator("==");
        return expression;
    }
}
