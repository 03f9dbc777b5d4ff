// Stands in for the SQL expression factory library (written from its callers).
package sql;

public final class Expressions {
    public static sql.WhereClauses.Condition coalesce(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("coalesce", a); }
    public static sql.WhereClauses.Condition column(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("column", a); }
    public static sql.WhereClauses.Condition concat(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("concat", a); }
    public static sql.WhereClauses.Condition count(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("count", a); }
    public static sql.WhereClauses.Condition dateOnly(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("dateOnly", a); }
    public static sql.WhereClauses.Condition inIds(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("inIds", a); }
    public static sql.WhereClauses.Condition literal(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("literal", a); }
    public static sql.WhereClauses.Condition number(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("number", a); }
    public static sql.WhereClauses.Condition qualified(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("qualified", a); }
    public static sql.WhereClauses.Condition raw(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("raw", a); }
    public static sql.WhereClauses.Condition tableColumn(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("tableColumn", a); }
    public static sql.WhereClauses.Condition text(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("text", a); }
    public static class Builder extends sql.SqlExpr {
    }
    public static class Condition extends sql.WhereClauses.Term {
    }
    public static class Expr extends sql.Expressions.Builder {
    }
    public static class Expression extends sql.Expressions.Expr {
    }
}
