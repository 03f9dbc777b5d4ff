/*
 * Pairs a table with two sub-conditions so that a join and the condition it builds on travel as
 * one visitable node. Visiting it calls only visitJoin; going down into left and right is left to
 * the visitor, as the query Builder's observer does.
 */
package query.observe;

import com.selratia.base.provider.ProviderTables.SimpleTable;
import checks.Preconditions;

import java.util.Arrays;

public final class JoinClause<TModel> implements Visitable<TModel> {
    public final SimpleTable table;
    public final Visitable<TModel> left;
    public final Visitable<TModel> right;

    public JoinClause(SimpleTable table, Visitable<TModel> left, Visitable<TModel> right) {
        this.table = table;
        this.left = left;
        this.right = right;
    }

    @Override
    public void accept(Visitor<? super TModel> observer) {
        observer.visitJoin(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || JoinClause.class != o.getClass()) {
            return false;
        }
        JoinClause<?> clause = (JoinClause<?>) o;
        // Equality and hashCode cover the same three fields, so equal clauses share one key in
        // ObserverRegistry's map.
        return Preconditions.equal(clause.right, right)
                && Preconditions.equal(clause.left, left)
                && Preconditions.equal(clause.table, table);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{table, left, right});
    }
}
