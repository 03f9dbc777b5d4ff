/*
 * Condition for a join over several candidate tables. It keeps the source table and column, the
 * names of the type and id columns, and a map from each candidate column name to its entity table,
 * built from the ColumnArg list in list order. Equality and hashCode cover all five fields. Map
 * equality ignores entry order, so two joins built from the same columns in a different order are
 * equal.
 */
package query.observe;

import com.selratia.base.provider.ProviderTables.EntityTable;
import com.selratia.base.provider.ProviderTables.SimpleTable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;
import com.google.common.collect.ImmutableMap;
import checks.Preconditions;

import java.util.Arrays;

public final class PolymorphicJoin<TModel> implements Visitable<TModel> {
    public final SimpleTable table;
    public final ImmutableMap<String, EntityTable> values;
    public final String columnName;
    public final String resourceType;
    public final String resourceId;

    public PolymorphicJoin(SimpleTable table, ImmutableList<? extends ColumnArg<?>> values, String myColumn, String type, String id) {
        this.table = table;
        this.columnName = myColumn;
        this.resourceType = type;
        this.resourceId = id;
        ImmutableMap.Builder builder = ImmutableMap.builder();
        // Each ColumnArg is read in list order from index 0; an empty list gives an empty map.
        UnmodifiableListIterator it = values.listIterator(0);
        while (it.hasNext()) {
            ColumnArg column = (ColumnArg) it.next();
            builder.put(column.getColumnName(), column.getColumnType());
        }
        // buildOrThrow rejects a repeated key with an IllegalArgumentException; for example, two
        // ColumnArg entries both named "x" fail here even if their types differ.
        this.values = builder.buildOrThrow();
    }

    @Override
    public void accept(Visitor<? super TModel> observer) {
        observer.visitPolymorphic(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || PolymorphicJoin.class != o.getClass()) {
            return false;
        }
        PolymorphicJoin<?> join = (PolymorphicJoin<?>) o;
        return Preconditions.equal(table, join.table)
                && Preconditions.equal(values, join.values)
                && Preconditions.equal(columnName, join.columnName)
                && Preconditions.equal(resourceType, join.resourceType)
                && Preconditions.equal(resourceId, join.resourceId);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{table, values, columnName, resourceType, resourceId});
    }
}
