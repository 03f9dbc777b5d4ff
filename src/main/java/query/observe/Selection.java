/*
 * Condition that matches one column of a table against a value; visiting it calls visitSelection,
 * and the Builder's observer then records it with its table. Equality compares column, value and
 * table through Preconditions.equal, and hashCode covers the same three fields, so equal
 * selections share one key in ObserverRegistry.
 */
package query.observe;

import com.selratia.base.provider.ProviderTables.SimpleTable;
import checks.Preconditions;

import java.util.Arrays;

public final class Selection<TModel> implements Visitable<TModel> {
    public final SimpleTable table;
    public final String columnName;
    public final String value;

    public Selection(SimpleTable table, String columnName, String value) {
        this.table = table;
        this.columnName = columnName;
        this.value = value;
    }

    @Override
    public void accept(Visitor<? super TModel> observer) {
        observer.visitSelection(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Selection.class != o.getClass()) {
            return false;
        }
        Selection<?> selection = (Selection<?>) o;
        return Preconditions.equal(selection.columnName, columnName)
                && Preconditions.equal(selection.value, value)
                && Preconditions.equal(selection.table, table);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{table, columnName, value});
    }
}
