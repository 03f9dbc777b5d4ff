/*
 * Static shortcuts for the select and where builders. Each method only makes builder calls in a
 * fixed order.
 */
package app.content.sources;

import sql.SqlQuery;
import sql.SqlSelect;
import sql.WhereClauses;

public final class QueryHelpers {
    private QueryHelpers() {
    }

    /**
     * The second column gets no as() call here, and the builder is returned so the caller can go
     * on.
     */
    public static SqlQuery.SelectBuilder.Join selectColumns(String table, String column, String alias, String nextTable, String nextColumn) {
        SqlQuery.SelectBuilder.Join builder = SqlQuery.select();
        builder.column(table, column);
        builder.as(alias);
        builder.column(nextTable, nextColumn);
        return builder;
    }

    public static void selectAs(SqlSelect builder, String table, String column, String alias) {
        builder.column(table, column);
        builder.as(alias);
    }

    /**
     * Begins with as(alias) before adding a column, so the builder it receives should end with a
     * column call.
     */
    public static void asThenColumnAs(SqlSelect builder, String alias, String table, String column, String columnAlias) {
        builder.as(alias);
        builder.column(table, column);
        builder.as(columnAlias);
    }

    public static WhereClauses.Expression columnsEqual(String table, String column, String otherTable, String otherColumn) {
        WhereClauses.Expression expression = WhereClauses.column(table, column);
        expression.operator("==");
        expression.column(otherTable, otherColumn);
        return expression;
    }

    /**
     * Boxes the int and makes it the equalTo operand of the given clause.
     */
    public static void equalsNumber(int value, WhereClauses.Clause expression) {
        expression.equalTo(WhereClauses.number(Integer.valueOf(value)));
    }
}
