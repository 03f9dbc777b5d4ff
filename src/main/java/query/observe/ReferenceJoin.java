/*
 * Condition that ties a column of one table to a value in a reference table, produced by
 * Finder.find. It has the same four fields as JoinOn but is a separate class. The getClass check
 * keeps a ReferenceJoin from ever equalling a JoinOn with the same fields, and a ReferenceJoin
 * goes to visitReference instead of visitOn.
 */
package query.observe;

import com.selratia.base.provider.ProviderTables.SimpleTable;
import checks.Preconditions;

import java.util.Arrays;

public final class ReferenceJoin<TModel> implements Visitable<TModel> {
    public final SimpleTable table;
    public final SimpleTable referenceTable;
    public final String columnName;
    public final String value;

    public ReferenceJoin(SimpleTable table, SimpleTable referenceTable, String name, String reference) {
        this.table = table;
        this.referenceTable = referenceTable;
        this.columnName = name;
        this.value = reference;
    }

    @Override
    public void accept(Visitor<? super TModel> observer) {
        observer.visitReference(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ReferenceJoin.class != o.getClass()) {
            return false;
        }
        ReferenceJoin<?> join = (ReferenceJoin<?>) o;
        return Preconditions.equal(table, join.table)
                && Preconditions.equal(referenceTable, join.referenceTable)
                && Preconditions.equal(columnName, join.columnName)
                && Preconditions.equal(value, join.value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{table, referenceTable, columnName, value});
    }
}
