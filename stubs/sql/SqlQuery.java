// Stands in for the SQL query builder library's built query (written from its callers).
package sql;

/**
 * Wraps one SqlSelect, which is kept both as builder and as statement. Any SqlSelect passed in is
 * cast to SelectBuilder.Join, the type that most static factories here return. Each factory starts
 * a fresh select through SqlSelect.make or SqlExpr.make and applies its own name with the given
 * arguments; with no arguments, make returns the fresh builder untouched. toString and run0 take
 * the builder's text and its arguments, the arguments turned into strings. toSqlString inlines
 * arguments by walking the text and flipping a quoted flag at each single quote. Each '?' outside
 * quotes takes the next argument as SqlExpr.put0 renders it. For "a = ? AND b = '?'" with the
 * argument 5, only the first mark is replaced, and a mark with no argument left stays as it is.
 * The many empty nested classes only link names into one inheritance chain. Through that chain,
 * SelectBuilder.Join descends from SqlSelect, so a builder can stand wherever the callers expect
 * any of those step types.
 */
public class SqlQuery {
    public final sql.SqlQuery.SelectBuilder.Join builder;
    public String table;
    public android.database.sqlite.SQLiteDatabase database;
    public final SqlSelect statement;
    public final SqlQuery compiled = this;

    public SqlQuery(SqlSelect builder) {
        this.builder = (sql.SqlQuery.SelectBuilder.Join) builder;
        this.statement = builder;
    }

    String[] selArgs0() { return builder.strs0("", new Object[0]); }

    android.database.Cursor run0(android.database.sqlite.SQLiteDatabase db) { return db.rawQuery(toString(), selArgs0()); }

    @Override
    public String toString() { return builder.toString(); }

    public String toSqlString() {
        String text = toString();
        java.util.Iterator<Object> values = builder.allArgs().iterator();
        StringBuilder out = new StringBuilder();
        boolean quoted = false;
        for (char c : text.toCharArray()) {
            if (c == '\'') quoted = !quoted;
            if (c == '?' && !quoted && values.hasNext()) out.append(new SqlExpr().put0(values.next()).sql);
            else out.append(c);
        }
        return out.toString();
    }

    public static sql.SqlQuery.SelectBuilder.Join builder(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) SqlSelect.make("builder", a); }
    public static sql.WhereClauses.Condition column(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("column", a); }
    public static sql.WhereClauses.Condition combine(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("combine", a); }
    public static sql.WhereClauses.Condition constant(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("constant", a); }
    public static sql.WhereClauses.Condition expression(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("expression", a); }
    public static sql.SqlQuery.SelectBuilder.Join newBuilder(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) SqlSelect.make("newBuilder", a); }
    public static sql.SqlQuery.SelectBuilder.Join newQuery(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) SqlSelect.make("newQuery", a); }
    public static sql.SqlQuery.SelectBuilder.Join newSelect(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) SqlSelect.make("newSelect", a); }
    public static sql.SqlQuery.SelectBuilder.Join newSelectBuilder(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) SqlSelect.make("newSelectBuilder", a); }
    public static sql.SqlQuery.SelectBuilder.Join query(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) SqlSelect.make("query", a); }
    public static sql.SqlQuery.SelectBuilder.Join select(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) SqlSelect.make("select", a); }
    public static sql.SqlQuery.SelectBuilder.Join setOperation(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) SqlSelect.make("setOperation", a); }
    public static sql.WhereClauses.Condition table(Object... a) { return (sql.WhereClauses.Condition) SqlExpr.make("table", a); }
    public static sql.SqlQuery.SelectBuilder.Join union(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) SqlSelect.make("union", a); }
    public static SqlQuery unionOf(Object... a) { return new SqlQuery((SqlSelect) SqlSelect.make("union", a)); }
    public static class Buildable extends sql.SqlSelect {
    }
    public static class Builder extends sql.SqlQuery.Buildable {
        public static class AllColumns extends sql.SqlQuery.WhereStep {
        }
        public static class Join extends sql.SqlQuery.Join {
        }
        public static class JoinBuilder extends sql.SqlQuery.Builder.AllColumns {
        }
        public static class SqlBuilderBase extends sql.SqlQuery.Builder.JoinBuilder {
        }
        public static class UnionBuilder extends sql.SqlQuery.Builder.SqlBuilderBase {
        }
        public static class UnionStep extends sql.SqlQuery.Builder.UnionBuilder {
        }
    }
    public static class BuilderStep extends sql.SqlQuery.Builder {
    }
    public static class ChainedFilteredQuery extends sql.SqlQuery.BuilderStep {
    }
    public static class Clause extends sql.SqlQuery.ChainedFilteredQuery {
    }
    public static class ColumnStep extends sql.SqlQuery.Clause {
    }
    public static class CompiledQuery extends sql.SqlQuery.ColumnStep {
    }
    public static class Condition extends sql.Expressions.Condition {
    }
    public static class ConditionChain extends sql.SqlQuery.CompiledQuery {
    }
    public static class DefaultSelectQuery extends sql.SqlQuery.ConditionChain {
    }
    public static class ExecutableQuery extends sql.SqlQuery.DefaultSelectQuery {
    }
    public static class Expression extends sql.Expressions.Expression {
    }
    public static class FilterTarget extends sql.SqlQuery.ExecutableQuery {
    }
    public static class FilterableQuery extends sql.SqlQuery.FilterTarget {
    }
    public static class FilteredQuery extends sql.SqlQuery.FilterableQuery {
    }
    public static class From extends sql.SqlQuery.FilteredQuery {
    }
    public static class FromClause extends sql.SqlQuery.Statement {
    }
    public static class FromClauseImpl extends sql.SqlQuery.From {
    }
    public static class FromImpl extends sql.SqlQuery.FromClauseImpl {
    }
    public static class FromQuery extends sql.SqlQuery.FromImpl {
    }
    public static class FromResult extends sql.SqlQuery.FromQuery {
    }
    public static class FromSelection extends sql.SqlQuery.FromResult {
    }
    public static class FromSelectionImpl extends sql.SqlQuery.FromSelection {
    }
    public static class FromStep extends sql.SqlQuery.FromSelectionImpl {
    }
    public static class FromStepImpl extends sql.SqlQuery.FromStep {
    }
    public static class Join extends sql.SqlQuery.SelectQuery.JoinBuilder {
    }
    public static class JoinBuilder extends sql.SqlQuery.FromStepImpl {
    }
    public static class JoinClause extends sql.SqlQuery.JoinBuilder {
    }
    public static class JoinRef extends sql.SqlQuery.JoinClause {
    }
    public static class JoinStep extends sql.SqlQuery.JoinRef {
    }
    public static class JoinTypeStep extends sql.SqlQuery.JoinStep {
    }
    public static class JoinWhereStep extends sql.SqlQuery.JoinTypeStep {
    }
    public static class Joinable extends sql.SqlQuery.JoinWhereStep {
    }
    public static class LimitedQuery extends sql.SqlQuery.SqlCompiledQuery {
    }
    public static class OrderableQuery extends sql.SqlQuery.Joinable {
    }
    public static class OrderedQuery extends sql.SqlQuery.OrderableQuery {
    }
    public static class Projection extends sql.SqlQuery.OrderedQuery {
    }
    public static class ProjectionImpl extends sql.SqlQuery.Projection {
    }
    public static class Query extends sql.SqlQuery.ProjectionImpl {
    }
    public static class QueryBuilder extends sql.SqlQuery.Query {
    }
    public static class QuerySource extends sql.SqlQuery.QueryBuilder {
    }
    public static class Queryable extends sql.SqlQuery.QuerySource {
    }
    public static class SelectBuilder extends sql.SqlQuery.SqlStatement {
        public static class AliasStep extends sql.SqlQuery.Builder.UnionStep {
        }
        public static class AllColumns extends sql.SqlQuery.SelectBuilder.AliasStep {
        }
        public static class Builder extends sql.SqlQuery.SelectBuilder.AllColumns {
        }
        public static class ColumnSelection extends sql.SqlQuery.SelectBuilder.Builder {
        }
        public static class ColumnStep extends sql.SqlQuery.SelectBuilder.ColumnSelection {
        }
        public static class ColumnsBuilder extends sql.SqlQuery.SelectBuilder.ColumnStep {
        }
        public static class ColumnsSelection extends sql.SqlQuery.SelectBuilder.ColumnsBuilder {
        }
        public static class ColumnsSelector extends sql.SqlQuery.SelectBuilder.ColumnsSelection {
        }
        public static class ColumnsStep extends sql.SqlQuery.SelectBuilder.ColumnsSelector {
        }
        public static class Compound extends sql.SqlQuery.SelectBuilder.ColumnsStep {
        }
        public static class CompoundClause extends sql.SqlQuery.SelectBuilder.Compound {
        }
        public static class CompoundSelection extends sql.SqlQuery.SelectBuilder.CompoundClause {
        }
        public static class FromStep extends sql.SqlQuery.SelectBuilder.CompoundSelection {
        }
        public static class Join extends sql.SqlQuery.Builder.Join {
        }
        public static class JoinAliasBuilder extends sql.SqlQuery.SelectBuilder.FromStep {
        }
        public static class JoinBuilder extends sql.SqlQuery.SelectBuilder.JoinAliasBuilder {
        }
        public static class JoinClause extends sql.SqlQuery.SelectBuilder.JoinBuilder {
        }
        public static class JoinCondition extends sql.SqlQuery.SelectBuilder.JoinClause {
        }
        public static class JoinImpl extends sql.SqlQuery.SelectBuilder.JoinCondition {
        }
        public static class JoinOn extends sql.SqlQuery.SelectBuilder.JoinImpl {
        }
        public static class JoinQuery extends sql.SqlQuery.SelectBuilder.JoinOn {
        }
        public static class JoinSelection extends sql.SqlQuery.SelectBuilder.JoinQuery {
        }
        public static class JoinStep extends sql.SqlQuery.SelectBuilder.JoinSelection {
        }
        public static class ProjectionBuilder extends sql.SqlQuery.SelectBuilder.JoinStep {
        }
        public static class SelectImpl extends sql.SqlQuery.SelectBuilder.ProjectionBuilder {
        }
        public static class SetOperation extends sql.SqlQuery.SelectBuilder.SelectImpl {
        }
        public static class SqlBuilderBase extends sql.SqlQuery.SelectBuilder.SetOperation {
        }
        public static class SubqueryBuilder extends sql.SqlQuery.SelectBuilder.SqlBuilderBase {
        }
        public static class TableSource extends sql.SqlQuery.SelectBuilder.SubqueryBuilder {
        }
        public static class TableStep extends sql.SqlQuery.SelectBuilder.TableSource {
        }
        public static class Union extends sql.SqlQuery.SelectBuilder.TableStep {
        }
        public static class UnionBuilder extends sql.SqlQuery.SelectBuilder.Union {
        }
        public static class UnionClause extends sql.SqlQuery.SelectBuilder.UnionBuilder {
        }
        public static class UnionStep extends sql.SqlQuery.SelectBuilder.UnionClause {
        }
    }
    public static class SelectFrom extends sql.SqlQuery.Queryable {
    }
    public static class SelectQuery extends sql.SqlQuery.SelectFrom {
        public static class JoinBuilder extends sql.SqlQuery.SelectBuilder.UnionStep {
        }
    }
    public static class SelectQueryImpl extends sql.SqlQuery.SelectQuery {
    }
    public static class SelectStatement extends sql.SqlQuery.SelectQueryImpl {
    }
    public static class SelectStep extends sql.SqlQuery.SelectStatement {
    }
    public static class SetOperationBuilder extends sql.SqlQuery.SelectStep {
    }
    public static class SortedQuery extends sql.SqlQuery.SetOperationBuilder {
    }
    public static class SourceBuilder extends sql.SqlQuery.SortedQuery {
    }
    public static class SourceBuilderImpl extends sql.SqlQuery.SourceBuilder {
    }
    public static class SqlCompileable extends sql.SqlQuery.SourceBuilderImpl {
    }
    public static class SqlCompiledQuery extends sql.SqlQuery.SqlCompileable {
    }
    public static class SqlFilteredQuery extends sql.SqlQuery.LimitedQuery {
    }
    public static class SqlFrom extends sql.SqlQuery.SqlFilteredQuery {
    }
    public static class SqlStatement extends sql.SqlQuery.SqlFrom {
    }
    public static class Statement extends sql.SqlQuery.SelectBuilder {
    }
    public static class Step extends sql.SqlQuery.FromClause {
    }
    public static class Table extends sql.SqlQuery.Expression {
    }
    public static class TableQuery extends sql.SqlQuery.Step {
    }
    public static class TableSelected extends sql.SqlQuery.TableQuery {
    }
    public static class TableSelection extends sql.SqlQuery.TableSelected {
    }
    public static class TableStep extends sql.SqlQuery.TableSelection {
    }
    public static class TableStepImpl extends sql.SqlQuery.TableStep {
    }
    public static class WhereBuilder extends sql.SqlQuery.TableStepImpl {
    }
    public static class WhereResult extends sql.SqlQuery.WhereBuilder {
    }
    public static class WhereStep extends sql.SqlQuery.WhereResult {
    }
    public enum NullOrdering { LOCALIZED }
}
