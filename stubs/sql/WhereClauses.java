// Stands in for the SQL condition/expression factory library (written from its callers).
package sql;

public final class WhereClauses {
    public static sql.WhereClauses.Condition all(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("all", a); }
    public static sql.WhereClauses.Condition and(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("and", a); }
    public static sql.WhereClauses.Condition arg(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("arg", a); }
    public static sql.WhereClauses.Condition argument(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("argument", a); }
    public static sql.WhereClauses.Condition ascending(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("ascending", a); }
    public static sql.WhereClauses.Condition caseExpression(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("caseExpression", a); }
    public static sql.WhereClauses.Condition caseOf(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("caseOf", a); }
    public static sql.WhereClauses.Condition caseWhen(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("caseWhen", a); }
    public static sql.WhereClauses.Condition choose(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("choose", a); }
    public static sql.WhereClauses.Condition coalesce(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("coalesce", a); }
    public static sql.WhereClauses.Condition column(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("column", a); }
    public static sql.WhereClauses.Condition columnCondition(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("columnCondition", a); }
    public static sql.WhereClauses.Condition concat(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("concat", a); }
    public static sql.WhereClauses.Condition concatWs(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("concatWs", a); }
    public static sql.WhereClauses.Condition condition(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("condition", a); }
    public static sql.WhereClauses.Condition conjunction(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("conjunction", a); }
    public static sql.WhereClauses.Condition constant(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("constant", a); }
    public static sql.WhereClauses.Condition count(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("count", a); }
    public static sql.WhereClauses.Condition countAll(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("countAll", a); }
    public static sql.WhereClauses.Condition countOf(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("countOf", a); }
    public static sql.WhereClauses.Condition descending(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("descending", a); }
    public static sql.WhereClauses.Condition empty(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("empty", a); }
    public static sql.WhereClauses.Condition emptyCondition(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("emptyCondition", a); }
    public static sql.WhereClauses.Condition equal(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("equal", a); }
    public static sql.WhereClauses.Condition escape(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("escape", a); }
    public static sql.WhereClauses.Condition expression(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("expression", a); }
    public static sql.WhereClauses.Condition[] expressions(Object... a) { return (sql.WhereClauses.Condition[]) SqlExpr.many("expressions", a, new sql.WhereClauses.Condition[0]); }
    public static sql.WhereClauses.Condition field(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("field", a); }
    public static sql.WhereClauses.Condition ifNull(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("ifNull", a); }
    public static sql.WhereClauses.Condition[] inList(Object... a) { return (sql.WhereClauses.Condition[]) SqlExpr.many("inList", a, new sql.WhereClauses.Condition[0]); }
    public static sql.WhereClauses.Condition[] inValues(Object... a) { return (sql.WhereClauses.Condition[]) SqlExpr.many("inValues", a, new sql.WhereClauses.Condition[0]); }
    public static sql.WhereClauses.Condition[] listOf(Object... a) { return (sql.WhereClauses.Condition[]) SqlExpr.many("listOf", a, new sql.WhereClauses.Condition[0]); }
    public static sql.WhereClauses.Condition literal(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("literal", a); }
    public static sql.WhereClauses.Condition[] literals(Object... a) { return (sql.WhereClauses.Condition[]) SqlExpr.many("literals", a, new sql.WhereClauses.Condition[0]); }
    public static sql.WhereClauses.Condition longLiteral(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("longLiteral", a); }
    public static sql.WhereClauses.Condition intLiteral(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("intLiteral", a); }
    public static sql.WhereClauses.Condition[] longValues(Object... a) { return (sql.WhereClauses.Condition[]) SqlExpr.many("longValues", a, new sql.WhereClauses.Condition[0]); }
    public static sql.WhereClauses.Condition max(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("max", a); }
    public static sql.WhereClauses.Condition min(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("min", a); }
    public static sql.WhereClauses.Condition named(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("named", a); }
    public static sql.WhereClauses.Condition newCondition(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("newCondition", a); }
    public static sql.WhereClauses.Condition newGroup(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("newGroup", a); }
    public static sql.WhereClauses.Condition noConditions(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("noConditions", a); }
    public static sql.WhereClauses.Condition not(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("not", a); }
    public static sql.WhereClauses.Condition nullExpression(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("nullExpression", a); }
    public static sql.WhereClauses.Condition nullIf(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("nullIf", a); }
    public static sql.WhereClauses.Condition nullLiteral(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("nullLiteral", a); }
    public static sql.WhereClauses.Condition nullValue(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("nullValue", a); }
    public static sql.WhereClauses.Condition number(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("number", a); }
    public static sql.WhereClauses.Condition qualified(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("qualified", a); }
    public static sql.WhereClauses.Condition qualifiedColumn(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("qualifiedColumn", a); }
    public static sql.WhereClauses.Condition quote(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("quote", a); }
    public static sql.WhereClauses.Condition raw(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("raw", a); }
    public static sql.WhereClauses.Condition rawColumn(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("rawColumn", a); }
    public static sql.WhereClauses.Condition rawExpression(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("rawExpression", a); }
    public static sql.WhereClauses.Condition stringLiteral(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("stringLiteral", a); }
    public static sql.WhereClauses.Condition[] stringValues(Object... a) { return (sql.WhereClauses.Condition[]) SqlExpr.many("stringValues", a, new sql.WhereClauses.Condition[0]); }
    public static sql.WhereClauses.Condition table(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("table", a); }
    public static sql.WhereClauses.Condition tableColumn(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("tableColumn", a); }
    public static sql.WhereClauses.Condition unqualifiedColumn(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("unqualifiedColumn", a); }
    public static sql.WhereClauses.Condition value(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("value", a); }
    public static sql.WhereClauses.Condition[] valueList(Object... a) { return (sql.WhereClauses.Condition[]) SqlExpr.many("valueList", a, new sql.WhereClauses.Condition[0]); }
    public static sql.WhereClauses.Condition[] values(Object... a) { return (sql.WhereClauses.Condition[]) SqlExpr.many("values", a, new sql.WhereClauses.Condition[0]); }
    public static sql.WhereClauses.Condition[] valuesOf(Object... a) { return (sql.WhereClauses.Condition[]) SqlExpr.many("valuesOf", a, new sql.WhereClauses.Condition[0]); }
    public static sql.WhereClauses.Condition wrap(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("wrap", a); }
    public static class Builder extends sql.SqlQuery.Table {
    }
    public static class Clause extends sql.WhereClauses.Builder {
    }
    public static class Column extends sql.WhereClauses.Clause {
    }
    public static class ColumnCondition extends sql.WhereClauses.Column {
    }
    public static class Condition extends sql.SqlQuery.Condition {
    }
    public static class Criterion extends sql.WhereClauses.ColumnCondition {
    }
    public static class Expression extends sql.WhereClauses.Criterion {
    }
    public static class IUserWhereClauseBuilder extends sql.WhereClauses.Expression {
    }
    public static class Operand extends sql.WhereClauses.IUserWhereClauseBuilder {
    }
    public static class Ordering extends sql.WhereClauses.Operand {
    }
    public static class SortExpression extends sql.WhereClauses.Ordering {
    }
    public static class SortKey extends sql.WhereClauses.SortExpression {
    }
    public static class SqlQuery extends sql.WhereClauses.SortKey {
    }
    public static class Table extends sql.WhereClauses.SqlQuery {
    }
    public static class Term extends sql.WhereClauses.Table {
    }
    public enum Collation { LOCALIZED, BINARY }
    public enum NullOrdering { LOCALIZED }
}
