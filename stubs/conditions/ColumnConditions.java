// Stands in for the SQL builder library's column comparison conditions (written from its callers).
package conditions;

import java.util.Collections;
import java.util.List;
import sql.WhereClauses;

public final class ColumnConditions {
    private ColumnConditions() {
    }

    private static WhereClauses.Condition condition(String text, List<?> args) {
        WhereClauses.Condition condition = new WhereClauses.Condition();
        condition.sql.append(text);
        condition.args.addAll(args);
        return condition;
    }

    public static WhereClauses.Condition compare(String table, String column, String operator) {
        return condition(table + "." + column + " " + operator + " ?", Collections.emptyList());
    }

    public static WhereClauses.Condition compare(String table, String column, String operator, Object value) {
        return condition(table + "." + column + " " + operator + " ?", Collections.singletonList(value));
    }

    public static WhereClauses.Condition compare(String table, String column, String operator, String otherTable, String otherColumn) {
        return condition(table + "." + column + " " + operator + " " + otherTable + "." + otherColumn, Collections.emptyList());
    }

    public static WhereClauses.Condition compareColumn(String table, String column, String operator) {
        return compare(table, column, operator);
    }

    public static WhereClauses.Condition buildQuery(String table, String column, String operator) {
        return compare(table, column, operator);
    }

    public static WhereClauses.Condition columnCondition(String table, String column, String operator) {
        return compare(table, column, operator);
    }

    public static WhereClauses.Condition createSlotQuery(String table, String column, String operator, Object value) {
        return compare(table, column, operator, value);
    }

    public static WhereClauses.Condition valueCondition(String table, String column, String operator, Object value) {
        return compare(table, column, operator, value);
    }

    public static WhereClauses.Condition compareColumns(String table, String column, String operator, String otherTable, String otherColumn) {
        return compare(table, column, operator, otherTable, otherColumn);
    }

    public static WhereClauses.Condition buildQueryWithColumns(String table, String column, String operator, String otherTable, String otherColumn) {
        return compare(table, column, operator, otherTable, otherColumn);
    }

    public static WhereClauses.Condition joinCondition(String table, String column, String operator, String otherTable, String otherColumn) {
        return compare(table, column, operator, otherTable, otherColumn);
    }

    public static WhereClauses.Condition columnsCompare(String table, String column, String operator, String otherTable, String otherColumn) {
        return compare(table, column, operator, otherTable, otherColumn);
    }

    /**
     * Names the joined table with the alias and starts the join condition on the table's column with
     * the operator; the caller ends it with the other column.
     */
    public static WhereClauses.Condition create(sql.SqlQuery.SelectBuilder.JoinStep join, String alias, String table, String column, String operator) {
        join.on0("alias", new Object[]{alias});
        return condition(table + "." + column + " " + operator, Collections.emptyList());
    }
}
