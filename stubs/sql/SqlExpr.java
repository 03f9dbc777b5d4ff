// Stands in for the SQL expression/condition builder behind WhereClauses and Expressions (written from its callers).
package sql;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class SqlExpr {
    public final StringBuilder sql = new StringBuilder();
    public final List<Object> args = new ArrayList<>();
    public final StringBuilder expression = sql, text = sql, buffer = sql, sqlBuilder = sql, builder = sql;
    private boolean inCase;
    /** After a bare is(): a following not() and nullValue() read as IS NOT NULL. */
    private boolean afterIs;

    static Object make(String name, Object[] a) {
        sql.WhereClauses.Condition e = new sql.WhereClauses.Condition();
        switch (name) {
            case "countAll": case "count": return e.add0(a.length == 0 ? "COUNT(*)" : "COUNT(").put0(a).add0(a.length == 0 ? "" : ")");
            case "coalesce": case "ifNull": case "combine": case "max": case "min": case "sum": case "avg": case "lower": case "upper":
                return e.add0(name.equals("ifNull") || name.equals("combine") ? "COALESCE(" : name.toUpperCase() + "(").list0(a).add0(")");
            case "table": if (a.length == 2 && !(a[0] instanceof String)) return e.add0("COALESCE(").list0(a).add0(")"); return e.on0(name, a);
            case "nullIf": return e.add0("NULLIF(").list0(a).add0(")");
            case "countOf": return e.add0("COUNT(").list0(a).add0(")");
            case "concat": return e.list0(a, " || ");
            case "concatWs": {
                Object[] rest = java.util.Arrays.copyOfRange(a, 1, a.length);
                for (int i = 0; i < rest.length; i++) { if (i > 0) e.add0(" || ").put0(a[0]).add0(" || "); e.put0(rest[i]); }
                return e;
            }
            case "choose": return e.add0("CASE WHEN ").put0(a[0]).add0(" THEN ").put0(a[1]).add0(" ELSE ").put0(a[2]).add0(" END");
            case "descending": return e.put0(a).add0(" DESC");
            case "ascending": return e.put0(a).add0(" ASC");
            case "dateOnly": return e.add0("date(").put0(a).add0(")");
            case "wrap": case "conjunction": return e.add0("(").list0(a, " AND ").add0(")");
            case "newCondition": case "empty": case "noConditions": case "newGroup": case "emptyCondition": case "caseExpression":
            case "caseWhen": case "caseOf": return e;
            case "all": return e.add0("COUNT(*)");
            default: return e.on0(name, a);
        }
    }

    SqlExpr add0(String s) { sql.append(s); return this; }

    SqlExpr put0(Object... a) {
        for (Object o : a) {
            if (o instanceof SqlExpr) { sql.append(o); args.addAll(((SqlExpr) o).args); }
            else if (o instanceof SqlSelect) { sql.append('(').append(o).append(')').append(((SqlSelect) o).selectAlias == null ? "" : " AS " + ((SqlSelect) o).selectAlias); args.addAll(((SqlSelect) o).allArgs()); }
            else if (o instanceof SqlQuery) put0(((SqlQuery) o).builder);
            else if (o == null) sql.append("NULL");
            else if (o instanceof Object[] || o instanceof Collection) list0(items(o));
            else if (o instanceof Number) sql.append(o);
            else if (o instanceof Boolean) sql.append((Boolean) o ? 1 : 0);
            else sql.append('\'').append(o.toString().replace("'", "''")).append('\'');
        }
        return this;
    }

    static Object[] many(String name, Object[] a, Object[] out) {
        List<Object> flat = new ArrayList<>();
        for (Object o : a) flat.addAll(Arrays.asList(items(o)));
        out = Arrays.copyOf(out, flat.size());
        for (int i = 0; i < out.length; i++) out[i] = ((SqlExpr) out.getClass().getComponentType().cast(new sql.WhereClauses.Condition())).put0(flat.get(i));
        return out;
    }

    static Object[] items(Object o) {
        if (o instanceof Collection) return ((Collection<?>) o).toArray();
        if (o instanceof Object[]) return (Object[]) o;
        return new Object[]{o};
    }

    SqlExpr list0(Object[] a) { return list0(a, ", "); }

    SqlExpr list0(Object[] a, String sep) {
        List<Object> flat = new ArrayList<>();
        for (Object o : a) flat.addAll(Arrays.asList(items(o)));
        for (int i = 0; i < flat.size(); i++) { if (i > 0) sql.append(sep); put0(flat.get(i)); }
        return this;
    }

    SqlExpr col0(Object[] a) {
        boolean names = a.length > 0;
        for (Object o : a) names &= o instanceof String;
        if (!names) return put0(a);
        for (int i = 0; i < a.length; i++) sql.append(i > 0 ? "." : "").append(a[i]);
        return this;
    }

    SqlExpr join0(String op, Object[] a) {
        for (Object o : a) {
            if (o instanceof Object[]) { join0(op, (Object[]) o); continue; }
            if (sql.length() > 0) { sql.insert(0, '('); sql.append(") ").append(op).append(" ("); put0(o); sql.append(')'); }
            else put0(o);
        }
        return this;
    }

    public Object on0(String name, Object[] a) {
        switch (name) {
            case "operator": case "op": case "setOperator": case "appendOperator": case "withOperator": case "appendKeyword":
            case "compare": case "keyword": case "withArgument":
                if (a.length == 1 && "IS".equals(a[0])) afterIs = true; // operator("IS").not().nullValue(): IS NOT NULL
                return add0(" " + a[0] + " ").put0(Arrays.copyOfRange(a, 1, a.length));
            case "value": // a value straight after an operand compares equal to it
                if (sql.length() > 0 && " (".indexOf(sql.charAt(sql.length() - 1)) < 0) add0(" = ");
                return put0(a);
            case "is": if (a.length == 0) { afterIs = true; return add0(" IS "); } return add0(" = ").put0(a);
            case "rightColumn": return col0(a); // the column the operator compares with (table, column)
            case "eq": case "equalTo": case "isEqualTo": case "equals": return add0(" = ").put0(a);
            case "matches": return add0(" IN ").put0(a); // its callers give it inIds(...), an empty list too
            case "notEq": case "notEqualTo": case "neq": return add0(" != ").put0(a);
            case "gt": return add0(" > ").put0(a);
            case "lt": case "lessThan": return add0(" < ").put0(a);
            case "gte": case "ge": return add0(" >= ").put0(a);
            case "lte": case "le": case "atMost": return add0(" <= ").put0(a);
            case "like": return add0(" LIKE ").put0(a);
            case "in": case "isIn": case "inSubquery": case "inList": case "inValues": case "subquery":
            case "inQuery": case "inCompiled": case "setValues":
                if (a.length == 1 && (a[0] instanceof SqlSelect || a[0] instanceof SqlQuery)) return add0(" IN ").put0(a);
                return add0(" IN (").list0(a).add0(")");
            case "isNull": case "setNull": return add0(sql.toString().matches("(?s).* IS (NOT )?") ? "NULL" : " IS NULL"); // operator("IS").not().setNull()
            case "isNotNull": case "setNotNull": case "notNull": return add0(" IS NOT NULL");
            case "nullValue": case "nullLiteral": case "nullExpression": case "aNull": return add0("NULL");
            case "appendNull": return add0(" NULL");
            case "appendNot": return add0(" NOT");
            case "appendIs": return add0(" IS");
            case "placeholder": case "argPlaceholder": case "arg": case "argument": case "withPlaceholder": case "setPlaceholder": case "appendPlaceholder":
                add0(a.length == 0 ? " ?" : "?");
                for (Object o : a) args.add(o);
                return this;
            case "and": case "addCondition": case "where": case "andWhere": return join0("AND", a);
            case "or": return join0("OR", a);
            case "not": if (afterIs) { afterIs = false; return add0("NOT "); } sql.insert(0, "NOT ("); return add0(")");
            case "as": case "alias": case "named": return add0(" AS " + a[0]);
            case "asc": return add0(" ASC");
            case "desc": return add0(" DESC");
            case "collate": return add0(" COLLATE " + a[0]);
            case "when": if (!inCase) { add0("CASE"); inCase = true; } return add0(" WHEN ").put0(a);
            case "then": return add0(" THEN ").put0(a);
            case "otherwise": case "orElse": return add0(" ELSE ").put0(a);
            case "finish": case "end":
                // finish() outside a CASE closes a comparison with its placeholder.
                if (!inCase && name.equals("finish")) return add0(" ?");
                if (!inCase) return this; // end() closes a comparison that needs nothing more
                inCase = false; return add0(" END");
            case "raw": case "rawSql": case "text": case "expression": case "expressions": case "sql":
                for (Object o : a) sql.append(o); return this;
            case "column": case "tableColumn": case "setRight": case "setRightColumn": case "appendColumn": case "toColumn":
            case "isColumn": case "field": case "qualifiedColumn": case "qualified": case "rawColumn": case "unqualifiedColumn":
            case "columnCondition": case "condition": case "table": case "referencing": case "joinTo": case "setRange": case "columnEqualTo": case "setReference": case "refersTo":
                return col0(a);
            case "literals": case "valuesOf": case "values": case "listOf": case "valueList": case "stringValues":
            case "longValues": case "inIds":
                return add0("(").list0(a).add0(")");
            default: return put0(a);
        }
    }

    String str0(String name, Object[] a) { on0(name, a); return toString(); }

    String[] strs0(String name, Object[] a) {
        List<Object> all = new ArrayList<>(args);
        for (Object o : a) all.addAll(Arrays.asList(items(o)));
        String[] out = new String[all.size()];
        for (int i = 0; i < out.length; i++) out[i] = String.valueOf(all.get(i));
        return out;
    }

    Object query0(String name, Object[] a) { throw new UnsupportedOperationException(name); }

    android.database.Cursor run0(String name, Object[] a) { throw new UnsupportedOperationException(name); }

    @Override
    public String toString() { return inCase ? sql + " END" : sql.toString(); } // a CASE left open ends where it is used

    public sql.WhereClauses.Condition aNull(Object... a) { return (sql.WhereClauses.Condition) on0("aNull", a); }
    public sql.WhereClauses.Condition addCondition(Object... a) { return (sql.WhereClauses.Condition) on0("addCondition", a); }
    public sql.WhereClauses.Condition addConditionAnd(Object... a) { return (sql.WhereClauses.Condition) on0("addConditionAnd", a); }
    public sql.WhereClauses.Condition addConditionOr(Object... a) { return (sql.WhereClauses.Condition) on0("addConditionOr", a); }
    public sql.WhereClauses.Condition addThen(Object... a) { return (sql.WhereClauses.Condition) on0("addThen", a); }
    public sql.WhereClauses.Condition addWhen(Object... a) { return (sql.WhereClauses.Condition) on0("addWhen", a); }
    public sql.WhereClauses.Condition and(Object... a) { return (sql.WhereClauses.Condition) on0("and", a); }
    public sql.WhereClauses.Condition andClause(Object... a) { return (sql.WhereClauses.Condition) on0("andClause", a); }
    public sql.WhereClauses.Condition append(Object... a) { return (sql.WhereClauses.Condition) on0("append", a); }
    public sql.WhereClauses.Condition appendCloseParen(Object... a) { return (sql.WhereClauses.Condition) on0("appendCloseParen", a); }
    public sql.WhereClauses.Condition appendColumn(Object... a) { return (sql.WhereClauses.Condition) on0("appendColumn", a); }
    public sql.WhereClauses.Condition appendFunction(Object... a) { return (sql.WhereClauses.Condition) on0("appendFunction", a); }
    public sql.WhereClauses.Condition appendGrouped(Object... a) { return (sql.WhereClauses.Condition) on0("appendGrouped", a); }
    public sql.WhereClauses.Condition appendIs(Object... a) { return (sql.WhereClauses.Condition) on0("appendIs", a); }
    public sql.WhereClauses.Condition appendKeyword(Object... a) { return (sql.WhereClauses.Condition) on0("appendKeyword", a); }
    public sql.WhereClauses.Condition appendNot(Object... a) { return (sql.WhereClauses.Condition) on0("appendNot", a); }
    public sql.WhereClauses.Condition appendNull(Object... a) { return (sql.WhereClauses.Condition) on0("appendNull", a); }
    public sql.WhereClauses.Condition appendOperator(Object... a) { return (sql.WhereClauses.Condition) on0("appendOperator", a); }
    public sql.WhereClauses.Condition appendPlaceholder(Object... a) { return (sql.WhereClauses.Condition) on0("appendPlaceholder", a); }
    public sql.WhereClauses.Condition arg(Object... a) { return (sql.WhereClauses.Condition) on0("arg", a); }
    public sql.WhereClauses.Condition appendValue(Object... a) { return (sql.WhereClauses.Condition) on0("arg", a); }
    public sql.WhereClauses.Condition argPlaceholder(Object... a) { return (sql.WhereClauses.Condition) on0("argPlaceholder", a); }
    public String[] args(Object... a) { return strs0("args", a); }
    public sql.WhereClauses.Condition argument(Object... a) { return (sql.WhereClauses.Condition) on0("argument", a); }
    public String[] arguments(Object... a) { return strs0("arguments", a); }
    public sql.WhereClauses.Condition atMost(Object... a) { return (sql.WhereClauses.Condition) on0("atMost", a); }
    public sql.WhereClauses.Condition build(Object... a) { return (sql.WhereClauses.Condition) on0("build", a); }
    public sql.WhereClauses.Condition column(Object... a) { return (sql.WhereClauses.Condition) on0("column", a); }
    public sql.WhereClauses.Condition columnEqualTo(Object... a) { return (sql.WhereClauses.Condition) on0("columnEqualTo", a); }
    public sql.WhereClauses.Condition columns(Object... a) { return (sql.WhereClauses.Condition) on0("columns", a); }
    public sql.WhereClauses.Condition compare(Object... a) { return (sql.WhereClauses.Condition) on0("compare", a); }
    public sql.WhereClauses.Condition end(Object... a) { return (sql.WhereClauses.Condition) on0("end", a); }
    public sql.WhereClauses.Condition endGroup(Object... a) { return (sql.WhereClauses.Condition) on0("endGroup", a); }
    public sql.WhereClauses.Condition eq(Object... a) { return (sql.WhereClauses.Condition) on0("eq", a); }
    public sql.WhereClauses.Condition equalTo(Object... a) { return (sql.WhereClauses.Condition) on0("equalTo", a); }
    public sql.WhereClauses.Condition equalsColumn(Object... a) { return (sql.WhereClauses.Condition) on0("equalsColumn", a); }
    public sql.WhereClauses.Condition expr(Object... a) { return (sql.WhereClauses.Condition) on0("expr", a); }
    public sql.WhereClauses.Condition finish(Object... a) { return (sql.WhereClauses.Condition) on0("finish", a); }
    public sql.WhereClauses.Condition from(Object... a) { return (sql.WhereClauses.Condition) on0("from", a); }
    public sql.WhereClauses.Condition function(Object... a) { return (sql.WhereClauses.Condition) on0("function", a); }
    public sql.WhereClauses.Condition get(Object... a) { return (sql.WhereClauses.Condition) on0("get", a); }
    public sql.WhereClauses.Condition getArgs(Object... a) { return (sql.WhereClauses.Condition) on0("getArgs", a); }
    public String getColumnName(Object... a) { return str0("getColumnName", a); }
    public String getSelection(Object... a) { return str0("getSelection", a); }
    public String[] getSelectionArgs(Object... a) { return strs0("getSelectionArgs", a); }
    public sql.WhereClauses.Condition getSql(Object... a) { return (sql.WhereClauses.Condition) on0("getSql", a); }
    public sql.WhereClauses.Condition in(Object... a) { return (sql.WhereClauses.Condition) on0("in", a); }
    public sql.WhereClauses.Condition inCompiled(Object... a) { return (sql.WhereClauses.Condition) on0("inCompiled", a); }
    public sql.WhereClauses.Condition inQuery(Object... a) { return (sql.WhereClauses.Condition) on0("inQuery", a); }
    public sql.WhereClauses.Condition inSubquery(Object... a) { return (sql.WhereClauses.Condition) on0("inSubquery", a); }
    public sql.WhereClauses.Condition inValues(Object... a) { return (sql.WhereClauses.Condition) on0("inValues", a); }
    public sql.WhereClauses.Condition is(Object... a) { return (sql.WhereClauses.Condition) on0("is", a); }
    public sql.WhereClauses.Condition isColumn(Object... a) { return (sql.WhereClauses.Condition) on0("isColumn", a); }
    public sql.WhereClauses.Condition isEqualTo(Object... a) { return (sql.WhereClauses.Condition) on0("isEqualTo", a); }
    public sql.WhereClauses.Condition isIn(Object... a) { return (sql.WhereClauses.Condition) on0("isIn", a); }
    public sql.WhereClauses.Condition isNull(Object... a) { return (sql.WhereClauses.Condition) on0("isNull", a); }
    public sql.WhereClauses.Condition joinTo(Object... a) { return (sql.WhereClauses.Condition) on0("joinTo", a); }
    public sql.WhereClauses.Condition lessOrEqual(Object... a) { return (sql.WhereClauses.Condition) on0("lessOrEqual", a); }
    public sql.WhereClauses.Condition lessThan(Object... a) { return (sql.WhereClauses.Condition) on0("lessThan", a); }
    public sql.WhereClauses.Condition literal(Object... a) { return (sql.WhereClauses.Condition) on0("literal", a); }
    public sql.WhereClauses.Condition markNull(Object... a) { return (sql.WhereClauses.Condition) on0("markNull", a); }
    public sql.WhereClauses.Condition matches(Object... a) { return (sql.WhereClauses.Condition) on0("matches", a); }
    public sql.WhereClauses.Condition negate(Object... a) { return (sql.WhereClauses.Condition) on0("negate", a); }
    public sql.WhereClauses.Condition nested(Object... a) { return (sql.WhereClauses.Condition) on0("nested", a); }
    public sql.WhereClauses.Condition not(Object... a) { return (sql.WhereClauses.Condition) on0("not", a); }
    public sql.WhereClauses.Condition notEq(Object... a) { return (sql.WhereClauses.Condition) on0("notEq", a); }
    public sql.WhereClauses.Condition notIn(Object... a) { return (sql.WhereClauses.Condition) on0("notIn", a); }
    public sql.WhereClauses.Condition notInSubquery(Object... a) { return (sql.WhereClauses.Condition) on0("notInSubquery", a); }
    public sql.WhereClauses.Condition nullLiteral(Object... a) { return (sql.WhereClauses.Condition) on0("nullLiteral", a); }
    public sql.WhereClauses.Condition nullValue(Object... a) { return (sql.WhereClauses.Condition) on0("nullValue", a); }
    public sql.WhereClauses.Condition nullable(Object... a) { return (sql.WhereClauses.Condition) on0("nullable", a); }
    public sql.WhereClauses.Condition number(Object... a) { return (sql.WhereClauses.Condition) on0("number", a); }
    public sql.WhereClauses.Condition numberLiteral(Object... a) { return (sql.WhereClauses.Condition) on0("numberLiteral", a); }
    public sql.WhereClauses.Condition numberValue(Object... a) { return (sql.WhereClauses.Condition) on0("numberValue", a); }
    public sql.WhereClauses.Condition op(Object... a) { return (sql.WhereClauses.Condition) on0("op", a); }
    public sql.WhereClauses.Condition operator(Object... a) { return (sql.WhereClauses.Condition) on0("operator", a); }
    public sql.WhereClauses.Condition or(Object... a) { return (sql.WhereClauses.Condition) on0("or", a); }
    public sql.WhereClauses.Condition orClause(Object... a) { return (sql.WhereClauses.Condition) on0("orClause", a); }
    public sql.WhereClauses.Condition orElseClause(Object... a) { return (sql.WhereClauses.Condition) on0("orElseClause", a); }
    public sql.WhereClauses.Condition otherwise(Object... a) { return (sql.WhereClauses.Condition) on0("otherwise", a); }
    public sql.WhereClauses.Condition placeholder(Object... a) { return (sql.WhereClauses.Condition) on0("placeholder", a); }
    public sql.WhereClauses.Condition referencing(Object... a) { return (sql.WhereClauses.Condition) on0("referencing", a); }
    public sql.WhereClauses.Condition refersTo(Object... a) { return (sql.WhereClauses.Condition) on0("refersTo", a); }
    public String render(Object... a) { return str0("render", a); }
    public sql.WhereClauses.Condition rightColumn(Object... a) { return (sql.WhereClauses.Condition) on0("rightColumn", a); }
    public String selection(Object... a) { return str0("selection", a); }
    public String[] selectionArgs(Object... a) { return strs0("selectionArgs", a); }
    public sql.WhereClauses.Condition setLeft(Object... a) { return (sql.WhereClauses.Condition) on0("setLeft", a); }
    public sql.WhereClauses.Condition setNull(Object... a) { return (sql.WhereClauses.Condition) on0("setNull", a); }
    public sql.WhereClauses.Condition setOperand(Object... a) { return (sql.WhereClauses.Condition) on0("setOperand", a); }
    public sql.WhereClauses.Condition setOperator(Object... a) { return (sql.WhereClauses.Condition) on0("setOperator", a); }
    public sql.WhereClauses.Condition setPlaceholder(Object... a) { return (sql.WhereClauses.Condition) on0("setPlaceholder", a); }
    public sql.WhereClauses.Condition setRange(Object... a) { return (sql.WhereClauses.Condition) on0("setRange", a); }
    public sql.WhereClauses.Condition setReference(Object... a) { return (sql.WhereClauses.Condition) on0("setReference", a); }
    public sql.WhereClauses.Condition setRight(Object... a) { return (sql.WhereClauses.Condition) on0("setRight", a); }
    public sql.WhereClauses.Condition setRightColumn(Object... a) { return (sql.WhereClauses.Condition) on0("setRightColumn", a); }
    public sql.WhereClauses.Condition setRightExpression(Object... a) { return (sql.WhereClauses.Condition) on0("setRightExpression", a); }
    public sql.WhereClauses.Condition setValue(Object... a) { return (sql.WhereClauses.Condition) on0("setValue", a); }
    public sql.WhereClauses.Condition setValues(Object... a) { return (sql.WhereClauses.Condition) on0("setValues", a); }
    public String sql(Object... a) { return str0("sql", a); }
    public sql.WhereClauses.Condition string(Object... a) { return (sql.WhereClauses.Condition) on0("string", a); }
    public sql.WhereClauses.Condition stringLiteral(Object... a) { return (sql.WhereClauses.Condition) on0("stringLiteral", a); }
    public sql.WhereClauses.Condition stringValue(Object... a) { return (sql.WhereClauses.Condition) on0("stringValue", a); }
    public sql.WhereClauses.Condition subquery(Object... a) { return (sql.WhereClauses.Condition) on0("subquery", a); }
    public sql.WhereClauses.Condition tableColumn(Object... a) { return (sql.WhereClauses.Condition) on0("tableColumn", a); }
    public sql.WhereClauses.Condition text(Object... a) { return (sql.WhereClauses.Condition) on0("text", a); }
    public sql.WhereClauses.Condition then(Object... a) { return (sql.WhereClauses.Condition) on0("then", a); }
    public String[] toArgs(Object... a) { return strs0("toArgs", a); }
    public sql.WhereClauses.Condition toColumn(Object... a) { return (sql.WhereClauses.Condition) on0("toColumn", a); }
    public String toRawSql(Object... a) { return str0("toRawSql", a); }
    public String toSelection(Object... a) { return str0("toSelection", a); }
    public String[] toSelectionArgs(Object... a) { return strs0("toSelectionArgs", a); }
    public String toSql(Object... a) { return str0("toSql", a); }
    public sql.WhereClauses.Condition value(Object... a) { return (sql.WhereClauses.Condition) on0("value", a); }
    public sql.WhereClauses.Condition when(Object... a) { return (sql.WhereClauses.Condition) on0("when", a); }
    public sql.WhereClauses.Condition withArgument(Object... a) { return (sql.WhereClauses.Condition) on0("withArgument", a); }
    public sql.WhereClauses.Condition withExpression(Object... a) { return (sql.WhereClauses.Condition) on0("withExpression", a); }
    public sql.WhereClauses.Condition withOperator(Object... a) { return (sql.WhereClauses.Condition) on0("withOperator", a); }
    public sql.WhereClauses.Condition withPlaceholder(Object... a) { return (sql.WhereClauses.Condition) on0("withPlaceholder", a); }
    public sql.WhereClauses.Condition wrap(Object... a) { return (sql.WhereClauses.Condition) on0("wrap", a); }
}
