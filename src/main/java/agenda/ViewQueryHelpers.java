/*
 * Chains SQL builder steps: an aliased column then FROM, or a join alias then a column condition.
 */
package agenda;

import sql.SqlQuery;
import sql.SqlSelect;
import sql.WhereClauses;

public final class ViewQueryHelpers {
    private ViewQueryHelpers() {
    }

    public static SqlQuery.FromStep columnAsThenFrom(SqlSelect builder, String table, String column, String alias, String fromTable) {
        builder.column(table, column);
        builder.as(alias);
        return builder.from(fromTable);
    }

    /**
     * Returns the condition without adding it to the join; the alias is set on the join first.
     */
    public static WhereClauses.Condition aliasedComparison(SqlSelect join, String alias, String table, String column, String operator) {
        join.as(alias);
        WhereClauses.Condition condition = WhereClauses.column(table, column);
        condition.operator(operator);
        return condition;
    }
}
