/*
 * Condition that joins a column of one table to a value in a reference table; the Builder's
 * observer records it together with both tables. Two JoinOn nodes are equal when all four fields
 * match through Preconditions.equal, and hashCode covers the same four fields.
 */
package query.observe;

import com.selratia.base.provider.ProviderTables.SimpleTable;
import checks.Preconditions;

import java.util.Arrays;

public final class JoinOn<TModel> implements Visitable<TModel> {
    public final SimpleTable table;
    public final SimpleTable referenceTable;
    public final String columnName;
    public final String value;

    public JoinOn(SimpleTable table, SimpleTable referenceTable, String columnName, String reference) {
        this.table = table;
        this.referenceTable = referenceTable;
        this.columnName = columnName;
        // The constructor's reference argument is stored as value.
        this.value = reference;
    }

    @Override
    public void accept(Visitor<? super TModel> observer) {
        observer.visitOn(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || JoinOn.class != o.getClass()) {
            return false;
        }
        JoinOn<?> join = (JoinOn<?>) o;
        return Preconditions.equal(join.table, table)
                && Preconditions.equal(join.referenceTable, referenceTable)
                && Preconditions.equal(join.columnName, columnName)
                && Preconditions.equal(join.value, value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{table, referenceTable, columnName, value});
    }
}
