// Stand-in for the bundled selection builder library: collects "where" clauses with '?' arguments.
package query;

import java.util.ArrayList;
import java.util.List;

public class SelectionBuilder {
    private final StringBuilder selection = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    public SelectionBuilder where(String clause, Object... clauseArgs) {
        if (clause == null || clause.isEmpty()) {
            return this;
        }
        if (selection.length() > 0) {
            selection.append(" AND ");
        }
        selection.append('(').append(clause).append(')');
        if (clauseArgs != null) {
            for (Object arg : clauseArgs) {
                // An instant is compared as the millis that the tables store.
                args.add(arg == null ? null : String.valueOf(arg instanceof org.joda.time.ReadableInstant ? ((org.joda.time.ReadableInstant) arg).getMillis() : arg));
            }
        }
        return this;
    }

    public SelectionBuilder whereRaw(String clause) { return where(clause); }
    public SelectionBuilder addRaw(String clause) { return where(clause); }
    public SelectionBuilder add(String clause, Object... clauseArgs) { return where(clause, clauseArgs); }
    public SelectionBuilder append(String clause, Object... clauseArgs) { return where(clause, clauseArgs); }
    public SelectionBuilder addWhere(String clause, Object... clauseArgs) { return where(clause, clauseArgs); }
    public SelectionBuilder addClause(String clause, Object... clauseArgs) { return where(clause, clauseArgs); }
    public SelectionBuilder addSelection(String clause, Object... clauseArgs) { return where(clause, clauseArgs); }
    public SelectionBuilder addCondition(String clause, Object... clauseArgs) { return where(clause, clauseArgs); }
    public SelectionBuilder appendWithArgs(String clause, Object... clauseArgs) { return where(clause, clauseArgs); }
    public SelectionBuilder whereWithArgs(String clause, Object... clauseArgs) { return where(clause, clauseArgs); }
    public SelectionBuilder and(String clause, Object... clauseArgs) { return where(clause, clauseArgs); }

    /** The clauses joined with AND, or null when none was added (all rows). */
    public String getSelection() {
        return selection.length() == 0 ? null : selection.toString();
    }

    public String[] getSelectionArgs() {
        return args.isEmpty() ? null : args.toArray(new String[0]);
    }

    public String selection() { return getSelection(); }
    public String build() { return getSelection(); }
    public String buildSelection() { return getSelection(); }
    public String selectionClause() { return getSelection(); }
    public String[] selectionArgs() { return getSelectionArgs(); }
    public String[] args() { return getSelectionArgs(); }
    public String[] getArgs() { return getSelectionArgs(); }
    public String[] buildArgs() { return getSelectionArgs(); }
    public String[] buildSelectionArgs() { return getSelectionArgs(); }
}
