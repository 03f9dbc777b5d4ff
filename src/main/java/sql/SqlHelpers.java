/*
 * equalToInt writes the == operator and then the decimal value into a condition, so 5 appends "5";
 * aliasColumnAlias calls as, column and as on the builder, in that order.
 */
package sql;

public final class SqlHelpers {
    private SqlHelpers() {
    }

    public static void equalToInt(int value, WhereClauses.Condition condition) {
        condition.operator("==");
        condition.expression.append(Integer.valueOf(value).toString());
    }

    public static void aliasColumnAlias(SqlQuery.SelectBuilder builder, String alias, String table, String column, String columnAlias) {
        builder.as(alias);
        builder.column(table, column);
        builder.as(columnAlias);
    }
}
