// Stands in for the SELECT statement builder behind SqlQuery (written from its callers).
package sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;

public class SqlSelect {
    public sql.SqlQuery.SelectBuilder.Join builder;
    public String sql;
    public java.util.ArrayList<Object> args;
    public String orderBy, sortOrder, orderByClause, order, orderDirection, orderSuffix, suffix, direction, nulls, defaultTable, keyword, operator, type, nextOperator;
    /** The statement this builder makes, which callers compile(). */
    public final SqlSelect statement = this;
    public final State state = new State();
    public final State options = state, spec = state, columnSelection = state, current = state, clause = state;
    public sql.SqlQuery.SelectBuilder.Join selectBuilder, parent, select, query;
    SqlSelect previous;
    final List<Object> pending = new ArrayList<>();
    String rawBase;
    final java.util.Set<String> tables = new java.util.LinkedHashSet<>();
    public boolean distinct;
    SqlExpr pColumns = new SqlExpr(), pFrom = new SqlExpr(), pWhere = new SqlExpr(), pGroupBy = new SqlExpr(),
            pHaving = new SqlExpr(), pOrderBy = new SqlExpr(), pLimit = new SqlExpr(), pCompound = new SqlExpr();
    SqlExpr cur0 = pColumns;
    boolean joinOpen, leftPending, extended, aliasNext;
    String selectAlias;
    SqlSelect unwrapped;

    /** Flags and the table that unqualified columns belong to. */
    public static class State {
        public boolean distinct, selectDistinct;
        public String currentTable, columnTable, table;
    }

    static Object make(String name, Object[] a) {
        sql.SqlQuery.SelectBuilder.Join b = fresh();
        return a.length == 0 ? b : b.on0(name, a);
    }

    static sql.SqlQuery.SelectBuilder.Join fresh() {
        sql.SqlQuery.SelectBuilder.Join b = new sql.SqlQuery.SelectBuilder.Join();
        b.builder = b.selectBuilder = b.parent = b.select = b.query = b;
        return b;
    }

    SqlSelect copyOf() {
        sql.SqlQuery.SelectBuilder.Join b = fresh();
        b.previous = previous;
        b.state.distinct = state.distinct;
        b.state.selectDistinct = state.selectDistinct;
        b.state.currentTable = state.currentTable;
        b.state.columnTable = state.columnTable;
        b.state.table = state.table;
        b.distinct = distinct;
        b.orderBy = orderBy;
        b.pending.addAll(pending);
        b.rawBase = rawBase;
        b.defaultTable = defaultTable;
        b.tables.addAll(tables);
        SqlExpr[] src = {pColumns, pFrom, pWhere, pGroupBy, pHaving, pOrderBy, pLimit, pCompound};
        SqlExpr[] dst = {b.pColumns, b.pFrom, b.pWhere, b.pGroupBy, b.pHaving, b.pOrderBy, b.pLimit, b.pCompound};
        for (int i = 0; i < src.length; i++) dst[i].put0(src[i]);
        return b;
    }

    List<Object> allArgs() {
        List<Object> out = previous == null ? new ArrayList<>() : previous.allArgs();
        for (SqlExpr e : new SqlExpr[]{pColumns, pFrom, pWhere, pGroupBy, pHaving, pOrderBy, pLimit, pCompound}) out.addAll(e.args);
        return out;
    }

    private String qualifier() { return defaultTable != null ? defaultTable : state.currentTable != null ? state.currentTable : state.columnTable != null ? state.columnTable : state.table; }

    /** In a source extended by fromSource, a bare column that the source selects from one of its tables (as such or under its own name) names that table's column. */
    private void qualify0(int at) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[A-Za-z_]\\w*").matcher(pWhere.sql);
        if (!m.find(at) || m.start() != at || (m.end() < pWhere.sql.length() && pWhere.sql.charAt(m.end()) == '.')) return;
        java.util.regex.Matcher c = java.util.regex.Pattern.compile("(?:^|, )(\\w+)\\." + m.group() + "(?=,|$| AS " + m.group() + "(?:,|$))").matcher(pColumns.sql);
        if (c.find()) pWhere.sql.insert(at, c.group(1) + ".");
    }

    private SqlSelect sep0(SqlExpr part, String s) {
        if (part.sql.length() > 0) part.sql.append(s);
        cur0 = part;
        return this;
    }

    private SqlSelect source0(String keyword, Object[] a) {
        pFrom.sql.append(keyword);
        cur0 = pFrom;
        if (a.length > 0) pFrom.col0(new Object[]{a[0]});
        if (a.length > 0 && a[0] instanceof String) tables.add((String) a[0]);
        if (a.length > 0 && a[0] instanceof SqlQuery) tables.addAll(((SqlQuery) a[0]).builder.tables); // a subquery's tables
        if (a.length > 1 && a[1] instanceof String) pFrom.sql.append(" AS ").append(a[1]);
        joinOpen = !keyword.isEmpty();
        return this;
    }

    public Object on0(String name, Object[] a) {
        switch (name) {
            case "distinct": distinct = a.length == 0 || Boolean.TRUE.equals(a[0]); return this;
            case "all": if (a.length == 0 && nextOperator != null) { nextOperator = "UNION ALL"; return this; } // union().all()
            case "allColumns": sep0(pColumns, ", ").pColumns.add0("*"); return this;
            case "column": case "addColumn": case "selectColumn": case "expression": case "expr": case "selectExpression":
            case "addExpression": case "addSelectColumn": case "qualifiedColumn": case "tableColumn": case "rawColumn":
            case "selectValue": case "selectLiteral": case "number": case "value": case "columnFrom": case "selectNamed": case "columnAs":
            case "literal": case "constant": case "exprColumn": case "rawExpr": case "selectAs": case "addSelectCondition":
                if (name.equals("columnAs") && a.length == 1) return on0("as", a); // column(x).columnAs(alias) names x
                if (aliasNext && name.equals("addColumn")) { aliasNext = false; cur0.add0(" AS " + a[0]); return this; } // names the column or value just added
                if (!pending.isEmpty()) on0("commitColumns", new Object[0]); // the columns given before come first
                sep0(pColumns, ", ");
                if (name.startsWith("selectLiteral") || name.equals("selectValue") || name.equals("number") || name.equals("value")
                        || name.equals("literal") || name.equals("constant")) pColumns.put0(a[0]);
                else pColumns.col0(a.length > 2 ? new Object[]{a[0], a[1]} : a);
                if (a.length > 2 && a[2] instanceof String) pColumns.add0(" AS " + a[2]);
                return this;
            case "addTableColumn": case "addValue": on0(name.equals("addValue") ? "selectValue" : "column", a); aliasNext = true; return this; // the addColumn after it names it
            case "project": // one column, or a query's whole projection
                if (a != null && a.length == 1 && a[0] instanceof String) return on0("column", a);
                return on0("columns", new Object[]{a});
            case "columns": case "selectColumns": case "withColumns": case "projection":
                if (a == null || (a.length == 1 && a[0] == null)) return this; // a null projection keeps every column
                // A projection on a finished query that selects its own columns (a handler's joined base)
                // selects from it, so a column that two joined tables hold is not ambiguous.
                if (pColumns.sql.length() > 0 && pFrom.sql.length() > 0 && rawBase == null && !name.equals("withColumns")) { // withColumns adds to it
                    unwrapped = copyOf();
                    String inner = toString();
                    List<Object> innerArgs = allArgs();
                    previous = null;
                    distinct = state.distinct = state.selectDistinct = false;
                    orderBy = sortOrder = orderByClause = order = defaultTable = null;
                    state.currentTable = state.columnTable = state.table = null;
                    pColumns = new SqlExpr(); pFrom = new SqlExpr(); pWhere = new SqlExpr(); pGroupBy = new SqlExpr();
                    pHaving = new SqlExpr(); pOrderBy = new SqlExpr(); pLimit = new SqlExpr(); pCompound = new SqlExpr();
                    pFrom.sql.append('(').append(inner).append(')');
                    pFrom.args.addAll(innerArgs);
                }
                // A group listed before takes the default table set after it.
                if (!pending.isEmpty()) on0("commitColumns", new Object[0]);
                if (name.equals("withColumns")) cur0 = pColumns; // the as() that follows names it
                pending.addAll(java.util.Arrays.asList(SqlExpr.items(a.length == 1 ? a[0] : a)));
                return this;
            case "commitColumns":
                // Columns that the caller gives a table of their own (a default table, or "table.column" each) extend the query rather than select from it.
                if (unwrapped != null && (qualifier() != null || !pending.isEmpty() && pending.stream().allMatch(o -> o instanceof String && ((String) o).matches("\\w+\\.\\w+( AS \\w+)?")))) {
                    String table = state.currentTable;
                    SqlSelect u = unwrapped;
                    SqlExpr later = pWhere; // the conditions given after the projection stay (the pruner's callable_id IS NULL)
                    previous = u.previous; distinct = u.distinct; state.distinct = u.state.distinct; orderBy = u.orderBy;
                    pColumns = u.pColumns; pFrom = u.pFrom; pWhere = u.pWhere; pGroupBy = u.pGroupBy;
                    pHaving = u.pHaving; pOrderBy = u.pOrderBy; pLimit = u.pLimit; pCompound = u.pCompound;
                    state.currentTable = table;
                    if (later.sql.length() > 0) sep0(pWhere, " AND ").pWhere.put0(later);
                }
                unwrapped = null;
                List<Object> given = new ArrayList<>(pending);
                pending.clear();
                for (Object o : given) on0("column", o instanceof String && qualifier() != null ? new Object[]{qualifier(), o} : new Object[]{o});
                return this;
            case "nullColumn": case "nullValue": sep0(pColumns, ", ").pColumns.add0("NULL"); return this;
            case "using": pFrom.add0(" USING (").list0(a).add0(")"); joinOpen = false; return this;
            case "clearColumns": pColumns = new SqlExpr(); return this;
            case "as": case "alias": case "aliasAs": case "setAlias": case "withAlias": case "selectRaw":
                // After its where clause, as() names the whole select where it is used as a subquery.
                if (cur0 == pWhere) { selectAlias = String.valueOf(a[0]); return this; }
                if (!pending.isEmpty()) on0("commitColumns", new Object[0]); // names the column just given
                cur0.add0(" AS " + a[0]); return this;
            case "fromSource": // the feeds extend a plain source query: their joins and conditions name its tables
                if (a.length == 1 && a[0] instanceof SqlQuery) {
                    SqlSelect src = ((SqlQuery) a[0]).builder;
                    if (src.rawBase == null && src.previous == null && src.pCompound.sql.length() == 0) {
                        SqlSelect b = src.copyOf();
                        b.extended = true;
                        return b;
                    }
                }
            case "from": case "fromTable": case "table": case "fromQuery": case "compileFrom": case "fromBuilder": case "fromSubquery": case "fromSelect": case "asQuery":
                if (name.equals("table") && a.length == 2 && a[0] instanceof String && a[1] instanceof String) return on0("column", a); // table(table, column) selects the column
                if (name.equals("table") && a.length == 1 && !pending.isEmpty()) { defaultTable = String.valueOf(a[0]); return this; } // names the table of the columns listed before
                return source0("", a);
            case "join": case "joinTable": case "joinQuery": case "joinSubquery": case "beginJoin": case "addJoin": case "innerJoin":
                String kind = leftPending ? " LEFT JOIN " : " JOIN ";
                leftPending = false;
                return source0(kind, a);
            case "left": case "leftJoin": case "leftOuter": case "leftOuterJoin": case "startJoins":
                // A bare left() makes the join that follows it a LEFT JOIN.
                if (a.length == 0) { leftPending = true; return this; }
                return source0(" LEFT JOIN ", a);
            case "on": case "joinOn": case "onCondition": case "onWithArgs": case "onRaw": case "andOn":
                if (name.equals("joinOn") && pFrom.sql.length() == 0 && a.length == 2 && a[0] instanceof String && a[1] instanceof String) return on0("column", a); // before any source: the column table.column
                // A bare name given to a join that has no condition yet is its alias.
                if (joinOpen && a.length == 1 && a[0] instanceof String && ((String) a[0]).matches("[A-Za-z_][A-Za-z0-9_]*")) { pFrom.sql.append(" AS ").append(a[0]); return this; }
                pFrom.add0(joinOpen ? " ON " : " AND ");
                joinOpen = false;
                if (a.length > 0 && a[0] instanceof String) pFrom.add0((String) a[0]); else if (a.length > 0) pFrom.put0(a[0]);
                for (int i = 1; i < a.length; i++) for (Object o : SqlExpr.items(a[i])) pFrom.args.add(o);
                return this;
            case "where": case "whereRaw": case "whereExpr": case "andWhere": case "addWhere": case "whereWithArgs":
            case "whereSelection": case "whereCondition": case "rawWhere": case "whereSql": case "withSelection":
            case "addCondition": case "filter": case "selection": case "setSelection":
                if (a.length == 0 || a[0] == null || "".equals(a[0])) return this;
                sep0(pWhere, " AND ").pWhere.add0("(");
                int at = pWhere.sql.length();
                if (a[0] instanceof String) pWhere.add0((String) a[0]); else pWhere.put0(a[0]);
                if (extended) qualify0(at);
                pWhere.add0(")");
                for (int i = 1; i < a.length; i++) if (a[i] != null) for (Object o : SqlExpr.items(a[i])) pWhere.args.add(o);
                return this;
            case "groupBy":
                sep0(pGroupBy, ", ");
                for (int i = 0; i < a.length; i++) {
                    if (i > 0) pGroupBy.add0(", ");
                    if (a[i] instanceof String) pGroupBy.add0((String) a[i]); else pGroupBy.put0(a[i]);
                }
                return this;
            case "groupByAndOrder": on0("groupBy", a); return on0("orderBy", a);
            case "having": sep0(pHaving, " AND ").pHaving.put0(a); return this;
            case "orderBy": case "addSortOrder":
                sep0(pOrderBy, ", ");
                for (Object o : a) if (o instanceof String) pOrderBy.add0((String) o); else pOrderBy.put0(o);
                return this;
            case "limit": pLimit.sql.setLength(0); pLimit.add0(String.valueOf(a[0])); return this;
            case "union": case "setOperation": case "unionAll":
                if (a.length == 0) nextOperator = "UNION"; // the select that thenSelect() starts follows it
                for (Object o : SqlExpr.items(a.length == 1 ? a[0] : a)) {
                    boolean blank = rawBase == null && previous == null && pFrom.sql.length() == 0 && pColumns.sql.length() == 0;
                    if (blank) rawBase = o.toString();
                    else if (previous == null && pFrom.sql.length() == 0 && pCompound.sql.length() == 0) { pFrom.add0("(" + o + ")"); pFrom.args.addAll(o instanceof SqlQuery ? ((SqlQuery) o).builder.allArgs() : o instanceof SqlSelect ? ((SqlSelect) o).allArgs() : new ArrayList<>()); continue; } // a column list's union is the select over it
                    else pCompound.add0(name.equals("unionAll") ? " UNION ALL " : " UNION ").add0(o.toString());
                    pCompound.args.addAll(o instanceof SqlQuery ? ((SqlQuery) o).builder.allArgs() : o instanceof SqlSelect ? ((SqlSelect) o).allArgs() : new ArrayList<>());
                }
                return this;
            case "append": // a set operation's next query, after its operator (UNION, INTERSECT, EXCEPT)
                pCompound.add0(" " + a[1] + " ").add0(a[0].toString()); pCompound.args.addAll(((SqlQuery) a[0]).builder.allArgs()); return this;
            case "copy": return copyOf();
            case "ofTable": case "of": case "allColumnsOf": case "allOf": case "forTable": case "selectAll":
                if (pColumns.sql.toString().matches("(.*, )?\\*")) pColumns.sql.setLength(pColumns.sql.length() - 1);
                else sep0(pColumns, ", ");
                cur0 = pColumns;
                pColumns.add0((a.length > 0 ? a[0] + "." : "") + "*"); return this;
            case "select": if (a.length == 1 && a[0] instanceof String && pFrom.sql.length() > 0) return on0("column", a); // a column added to a query that has its source
                if (a.length > 0 || pFrom.sql.length() == 0) return this; // union().select() starts the select that follows
            case "nextSelect": case "toSelect": case "thenSelect": {
                if (name.equals("thenSelect") && previous != null && pColumns.sql.length() == 0 && pFrom.sql.length() == 0) return this; // nextSelect()'s step (its operator set) is the select that follows
                sql.SqlQuery.SelectBuilder.Join b = fresh();
                b.previous = this;
                if (nextOperator != null) b.operator = nextOperator;
                return b;
            }
            case "compileSelect": return ((SqlQuery) a[0]).builder; // a built query taken up as the select to run
            case "compile": case "compiled":
                if (a.length == 1 && a[0] instanceof SqlQuery) return ((SqlQuery) a[0]).builder.on0(name, new Object[0]);
                sql = toString(); args = new ArrayList<>(allArgs()); return this;
            default: return this;
        }
    }

    String str0(String name, Object[] a) { return toString(); }

    String[] strs0(String name, Object[] a) {
        List<Object> all = allArgs();
        String[] out = new String[all.size()];
        for (int i = 0; i < out.length; i++) out[i] = String.valueOf(all.get(i));
        return out;
    }

    SqlQuery query0(String name, Object[] a) { return new SqlQuery(builder); }

    cursors.SafeCursor run0(String name, Object[] a) {
        SQLiteDatabase db = (SQLiteDatabase) a[0];
        return new cursors.SafeCursor(db.rawQuery(toString(), strs0(name, a)));
    }

    java.util.Set<String> tables0(String name, Object[] a) { return tables; }

    @Override
    public String toString() {
        if (!pending.isEmpty()) on0("commitColumns", new Object[0]);
        if (rawBase != null) return rawBase + pCompound.sql;
        StringBuilder s = new StringBuilder();
        if (previous != null) s.append(previous).append(' ').append(keyword != null ? keyword : operator != null ? operator : type != null ? type : "UNION").append(' ');
        s.append("SELECT ");
        if (distinct || state.distinct || state.selectDistinct) s.append("DISTINCT ");
        s.append(pColumns.sql.length() > 0 ? pColumns.sql : "*");
        if (pFrom.sql.length() > 0) s.append(" FROM ").append(pFrom.sql);
        if (pWhere.sql.length() > 0) s.append(" WHERE ").append(pWhere.sql);
        if (pGroupBy.sql.length() > 0) s.append(" GROUP BY ").append(pGroupBy.sql);
        if (pHaving.sql.length() > 0) s.append(" HAVING ").append(pHaving.sql);
        String extra = orderBy != null ? orderBy : sortOrder != null ? sortOrder : orderByClause != null ? orderByClause : order;
        if (pOrderBy.sql.length() > 0 || extra != null) s.append(" ORDER BY ").append(pOrderBy.sql);
        if (extra != null) s.append(pOrderBy.sql.length() > 0 ? ", " : "").append(extra);
        if (pOrderBy.sql.length() > 0 || extra != null) s.append(orderDirection != null ? orderDirection : "").append(orderSuffix != null ? orderSuffix : "").append(suffix != null ? suffix : "").append(direction != null ? direction : "");
        if (pLimit.sql.length() > 0) s.append(" LIMIT ").append(pLimit.sql);
        return s.append(pCompound.sql).toString();
    }

    public sql.SqlQuery.SelectBuilder.Join add(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("add", a); }
    public sql.SqlQuery.SelectBuilder.Join addColumn(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("addColumn", a); }
    public sql.SqlQuery.SelectBuilder.Join addColumnExpression(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("addColumnExpression", a); }
    public sql.SqlQuery.SelectBuilder.Join addExpression(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("addExpression", a); }
    public sql.SqlQuery.SelectBuilder.Join addJoin(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("addJoin", a); }
    public sql.SqlQuery.SelectBuilder.Join addSelectColumn(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("addSelectColumn", a); }
    public sql.SqlQuery.SelectBuilder.Join addSelectCondition(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("addSelectCondition", a); }
    public sql.SqlQuery.SelectBuilder.Join addSortOrder(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("addSortOrder", a); }
    public sql.SqlQuery.SelectBuilder.Join addTableColumn(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("addTableColumn", a); }
    public sql.SqlQuery.SelectBuilder.Join addValue(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("addValue", a); }
    public sql.SqlQuery.SelectBuilder.Join addWhere(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("addWhere", a); }
    public sql.SqlQuery.SelectBuilder.Join alias(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("alias", a); }
    public sql.SqlQuery.SelectBuilder.Join aliasAs(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("aliasAs", a); }
    public sql.SqlQuery.SelectBuilder.Join all(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("all", a); }
    public sql.SqlQuery.SelectBuilder.Join allColumns(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("allColumns", a); }
    public sql.SqlQuery.SelectBuilder.Join allColumnsOf(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("allColumnsOf", a); }
    public sql.SqlQuery.SelectBuilder.Join allOf(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("allOf", a); }
    public sql.SqlQuery.SelectBuilder.Join anchor(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("anchor", a); }
    public sql.SqlQuery.SelectBuilder.Join and(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("and", a); }
    public sql.SqlQuery.SelectBuilder.Join andOn(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("andOn", a); }
    public sql.SqlQuery.SelectBuilder.Join andWhere(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("andWhere", a); }
    public sql.SqlQuery.SelectBuilder.Join append(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("append", a); }
    public sql.SqlQuery.SelectBuilder.Join appendWhere(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("appendWhere", a); }
    public sql.SqlQuery.SelectBuilder.Join as(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("as", a); }
    public sql.SqlQuery.SelectBuilder.Join asQuery(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("asQuery", a); }
    public sql.SqlQuery.SelectBuilder.Join asSubquery(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("asSubquery", a); }
    public sql.SqlQuery.SelectBuilder.Join beginJoin(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("beginJoin", a); }
    public SqlQuery build(Object... a) { return query0("build", a); }
    public sql.SqlQuery.SelectBuilder.Join buildAs(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("buildAs", a); }
    public sql.SqlQuery.SelectBuilder.Join clearColumns(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("clearColumns", a); }
    public sql.SqlQuery.SelectBuilder.Join clearLimit(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("clearLimit", a); }
    public sql.SqlQuery.SelectBuilder.Join column(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("column", a); }
    public sql.SqlQuery.SelectBuilder.Join columnAs(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("columnAs", a); }
    public sql.SqlQuery.SelectBuilder.Join columnExpression(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("columnExpression", a); }
    public sql.SqlQuery.SelectBuilder.Join columnFrom(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("columnFrom", a); }
    public sql.SqlQuery.SelectBuilder.Join columnNamed(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("columnNamed", a); }
    public sql.SqlQuery.SelectBuilder.Join columns(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("columns", a); }
    public sql.SqlQuery.SelectBuilder.Join columnsStep(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("columnsStep", a); }
    public sql.SqlQuery.SelectBuilder.Join commitColumns(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("commitColumns", a); }
    public sql.SqlQuery.SelectBuilder.Join compile(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("compile", a); }
    public sql.SqlQuery.SelectBuilder.Join compileFrom(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("compileFrom", a); }
    public sql.SqlQuery.SelectBuilder.Join compileSelect(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("compileSelect", a); }
    public sql.SqlQuery.SelectBuilder.Join constant(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("constant", a); }
    public sql.SqlQuery.SelectBuilder.Join copy(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("copy", a); }
    public sql.SqlQuery.SelectBuilder.Join distinct(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("distinct", a); }
    public sql.SqlQuery.SelectBuilder.Join distinctRows(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("distinctRows", a); }
    public sql.SqlQuery.SelectBuilder.Join done(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("done", a); }
    public sql.SqlQuery.SelectBuilder.Join endColumnGroup(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("endColumnGroup", a); }
    public sql.SqlQuery.SelectBuilder.Join endColumns(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("endColumns", a); }
    public sql.SqlQuery.SelectBuilder.Join equalTo(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("equalTo", a); }
    public cursors.SafeCursor execute(Object... a) { return run0("execute", a); }
    public sql.SqlQuery.SelectBuilder.Join expr(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("expr", a); }
    public sql.SqlQuery.SelectBuilder.Join exprColumn(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("exprColumn", a); }
    public sql.SqlQuery.SelectBuilder.Join expression(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("expression", a); }
    public sql.SqlQuery.SelectBuilder.Join field(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("field", a); }
    public sql.SqlQuery.SelectBuilder.Join filter(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("filter", a); }
    public sql.SqlQuery.SelectBuilder.Join filterBy(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("filterBy", a); }
    public sql.SqlQuery.SelectBuilder.Join finish(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("finish", a); }
    public sql.SqlQuery.SelectBuilder.Join forTable(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("forTable", a); }
    public sql.SqlQuery.SelectBuilder.Join from(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("from", a); }
    public sql.SqlQuery.SelectBuilder.Join fromBuilder(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("fromBuilder", a); }
    public sql.SqlQuery.SelectBuilder.Join fromCompiled(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("fromCompiled", a); }
    public sql.SqlQuery.SelectBuilder.Join fromQuery(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("fromQuery", a); }
    public sql.SqlQuery.SelectBuilder.Join fromSelect(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("fromSelect", a); }
    public sql.SqlQuery.SelectBuilder.Join fromSource(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("fromSource", a); }
    public sql.SqlQuery.SelectBuilder.Join fromSubquery(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("fromSubquery", a); }
    public sql.SqlQuery.SelectBuilder.Join fromTable(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("fromTable", a); }
    public sql.SqlQuery.SelectBuilder.Join get(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("get", a); }
    public sql.SqlQuery.SelectBuilder.Join getBuilder(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("getBuilder", a); }
    public sql.SqlQuery.SelectBuilder.Join getRoot(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("getRoot", a); }
    public java.util.Set<String> getTableNames(Object... a) { return tables0("getTableNames", a); }
    public java.util.Set<String> getTables(Object... a) { return tables0("getTables", a); }
    public sql.SqlQuery.SelectBuilder.Join groupBy(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("groupBy", a); }
    public sql.SqlQuery.SelectBuilder.Join groupByAndOrder(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("groupByAndOrder", a); }
    public sql.SqlQuery.SelectBuilder.Join groupByExpr(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("groupByExpr", a); }
    public sql.SqlQuery.SelectBuilder.Join hasNext(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("hasNext", a); }
    public sql.SqlQuery.SelectBuilder.Join having(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("having", a); }
    public sql.SqlQuery.SelectBuilder.Join identity(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("identity", a); }
    public sql.SqlQuery.SelectBuilder.Join insert(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("insert", a); }
    public sql.SqlQuery.SelectBuilder.Join isNullOrBlank(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("isNullOrBlank", a); }
    public sql.SqlQuery.SelectBuilder.Join iterator(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("iterator", a); }
    public sql.SqlQuery.SelectBuilder.Join join(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("join", a); }
    public sql.SqlQuery.SelectBuilder.Join joinCompiled(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("joinCompiled", a); }
    public sql.SqlQuery.SelectBuilder.Join joinOn(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("joinOn", a); }
    public sql.SqlQuery.SelectBuilder.Join joinQuery(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("joinQuery", a); }
    public sql.SqlQuery.SelectBuilder.Join joinSubquery(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("joinSubquery", a); }
    public sql.SqlQuery.SelectBuilder.Join joinTable(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("joinTable", a); }
    public sql.SqlQuery.SelectBuilder.Join joins(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("joins", a); }
    public sql.SqlQuery.SelectBuilder.Join left(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("left", a); }
    public sql.SqlQuery.SelectBuilder.Join leftJoin(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("leftJoin", a); }
    public sql.SqlQuery.SelectBuilder.Join leftOuter(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("leftOuter", a); }
    public sql.SqlQuery.SelectBuilder.Join limit(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("limit", a); }
    public sql.SqlQuery.SelectBuilder.Join literal(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("literal", a); }
    public sql.SqlQuery.SelectBuilder.Join natural(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("natural", a); }
    public sql.SqlQuery.SelectBuilder.Join next(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("next", a); }
    public sql.SqlQuery.SelectBuilder.Join nextSelect(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("nextSelect", a); }
    public sql.SqlQuery.SelectBuilder.Join not(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("not", a); }
    public sql.SqlQuery.SelectBuilder.Join nullColumn(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("nullColumn", a); }
    public sql.SqlQuery.SelectBuilder.Join nullValue(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("nullValue", a); }
    public sql.SqlQuery.SelectBuilder.Join number(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("number", a); }
    public sql.SqlQuery.SelectBuilder.Join of(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("of", a); }
    public sql.SqlQuery.SelectBuilder.Join ofTable(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("ofTable", a); }
    public sql.SqlQuery.SelectBuilder.Join on(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("on", a); }
    public sql.SqlQuery.SelectBuilder.Join onCondition(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("onCondition", a); }
    public sql.SqlQuery.SelectBuilder.Join onRaw(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("onRaw", a); }
    public sql.SqlQuery.SelectBuilder.Join onSelection(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("onSelection", a); }
    public sql.SqlQuery.SelectBuilder.Join onWithArgs(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("onWithArgs", a); }
    public sql.SqlQuery.SelectBuilder.Join operator(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("operator", a); }
    public sql.SqlQuery.SelectBuilder.Join optionalJoin(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("optionalJoin", a); }
    public sql.SqlQuery.SelectBuilder.Join or(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("or", a); }
    public sql.SqlQuery.SelectBuilder.Join orderBy(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("orderBy", a); }
    public sql.SqlQuery.SelectBuilder.Join orderByExpr(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("orderByExpr", a); }
    public sql.SqlQuery.SelectBuilder.Join orderByExpression(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("orderByExpression", a); }
    public cursors.SafeCursor perform(Object... a) { return run0("perform", a); }
    public sql.SqlQuery.SelectBuilder.Join prepare(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("prepare", a); }
    public sql.SqlQuery.SelectBuilder.Join prepareSort(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("prepareSort", a); }
    public sql.SqlQuery.SelectBuilder.Join project(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("project", a); }
    public sql.SqlQuery.SelectBuilder.Join projection(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("projection", a); }
    public sql.SqlQuery.SelectBuilder.Join put(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("put", a); }
    public sql.SqlQuery.SelectBuilder.Join qualifiedColumn(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("qualifiedColumn", a); }
    public sql.SqlQuery.SelectBuilder.Join qualifyColumns(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("qualifyColumns", a); }
    public cursors.SafeCursor query(Object... a) { return run0("query", a); }
    public sql.SqlQuery.SelectBuilder.Join rawColumn(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("rawColumn", a); }
    public sql.SqlQuery.SelectBuilder.Join rawExpr(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("rawExpr", a); }
    public sql.SqlQuery.SelectBuilder.Join rawWhere(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("rawWhere", a); }
    public sql.SqlQuery.SelectBuilder.Join readSerializable(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("readSerializable", a); }
    public sql.SqlQuery.SelectBuilder.Join reset(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("reset", a); }
    public sql.SqlQuery.SelectBuilder.Join resetJoins(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("resetJoins", a); }
    public sql.SqlQuery.SelectBuilder.Join resolve(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("resolve", a); }
    public cursors.SafeCursor run(Object... a) { return run0("run", a); }
    public sql.SqlQuery.SelectBuilder.Join select(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("select", a); }
    public sql.SqlQuery.SelectBuilder.Join selectAlias(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("selectAlias", a); }
    public sql.SqlQuery.SelectBuilder.Join selectAll(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("selectAll", a); }
    public sql.SqlQuery.SelectBuilder.Join selectAs(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("selectAs", a); }
    public sql.SqlQuery.SelectBuilder.Join selectColumn(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("selectColumn", a); }
    public sql.SqlQuery.SelectBuilder.Join selectColumns(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("selectColumns", a); }
    public sql.SqlQuery.SelectBuilder.Join selectExpression(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("selectExpression", a); }
    public sql.SqlQuery.SelectBuilder.Join selectFrom(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("selectFrom", a); }
    public sql.SqlQuery.SelectBuilder.Join selectLiteral(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("selectLiteral", a); }
    public sql.SqlQuery.SelectBuilder.Join selectNamed(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("selectNamed", a); }
    public sql.SqlQuery.SelectBuilder.Join selectRaw(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("selectRaw", a); }
    public sql.SqlQuery.SelectBuilder.Join selectTableColumn(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("selectTableColumn", a); }
    public sql.SqlQuery.SelectBuilder.Join selectValue(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("selectValue", a); }
    public String selection(Object... a) { if (a.length > 0) on0("selection", a); return str0("selection", a); }
    public sql.SqlQuery.SelectBuilder.Join separator(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("separator", a); }
    public sql.SqlQuery.SelectBuilder.Join setAlias(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("setAlias", a); }
    public sql.SqlQuery.SelectBuilder.Join setCountAlias(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("setCountAlias", a); }
    public sql.SqlQuery.SelectBuilder.Join setLimit(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("setLimit", a); }
    public sql.SqlQuery.SelectBuilder.Join setSelection(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("setSelection", a); }
    public sql.SqlQuery.SelectBuilder.Join setWhere(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("setWhere", a); }
    public sql.SqlQuery.SelectBuilder.Join sortBy(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("sortBy", a); }
    public sql.SqlQuery.SelectBuilder.Join start(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("start", a); }
    public sql.SqlQuery.SelectBuilder.Join startJoins(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("startJoins", a); }
    public sql.SqlQuery.SelectBuilder.Join subquery(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("subquery", a); }
    public sql.SqlQuery.SelectBuilder.Join table(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("table", a); }
    public sql.SqlQuery.SelectBuilder.Join tableColumn(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("tableColumn", a); }
    public sql.SqlQuery.SelectBuilder.Join tables(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("tables", a); }
    public sql.SqlQuery.SelectBuilder.Join thenSelect(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("thenSelect", a); }
    public sql.SqlQuery.SelectBuilder.Join toBase(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("toBase", a); }
    public sql.RawQuery toRawQuery(Object... a) {
        ArrayList<String> args = new ArrayList<>();
        for (Object o : allArgs()) args.add(o == null ? null : String.valueOf(o));
        return new sql.RawQuery(str0("toRawQuery", a), args);
    }
    public sql.SqlQuery.SelectBuilder.Join toSelect(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("toSelect", a); }
    public sql.SqlQuery.SelectBuilder.Join toSubquery(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("toSubquery", a); }
    public sql.SqlQuery.SelectBuilder.Join union(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("union", a); }
    public sql.SqlQuery.SelectBuilder.Join unqualifiedColumn(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("unqualifiedColumn", a); }
    public sql.SqlQuery.SelectBuilder.Join using(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("using", a); }
    public sql.SqlQuery.SelectBuilder.Join value(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("value", a); }
    public sql.SqlQuery.SelectBuilder.Join values(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("values", a); }
    public sql.SqlQuery.SelectBuilder.Join where(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("where", a); }
    public sql.SqlQuery.SelectBuilder.Join whereCondition(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("whereCondition", a); }
    public sql.SqlQuery.SelectBuilder.Join whereExpr(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("whereExpr", a); }
    public sql.SqlQuery.SelectBuilder.Join whereRaw(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("whereRaw", a); }
    public sql.SqlQuery.SelectBuilder.Join whereSelection(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("whereSelection", a); }
    public String whereSql(Object... a) { return str0("whereSql", a); }
    public sql.SqlQuery.SelectBuilder.Join whereWithArgs(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("whereWithArgs", a); }
    public sql.SqlQuery.SelectBuilder.Join withAlias(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("withAlias", a); }
    public sql.SqlQuery.SelectBuilder.Join withColumns(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("withColumns", a); }
    public sql.SqlQuery.SelectBuilder.Join withCondition(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("withCondition", a); }
    public sql.SqlQuery.SelectBuilder.Join withDatabase(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("withDatabase", a); }
    public sql.SqlQuery.SelectBuilder.Join withSelection(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("withSelection", a); }
    public sql.SqlQuery.SelectBuilder.Join withSubQuery(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("withSubQuery", a); }
    public sql.SqlQuery.SelectBuilder.Join wrap(Object... a) { return (sql.SqlQuery.SelectBuilder.Join) on0("wrap", a); }
}
