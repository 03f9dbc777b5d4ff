/*
 * byEntityId records a JoinOn from the selector's table and current column to this table with the
 * given value, which adds both tables to the Builder, then returns the WhereStep for further
 * conditions.
 */
package query.observe;

import com.selratia.base.provider.ProviderTables.SimpleTable;

public final class OnFinder {
    public final ModelCollection.Builder.WhereStep.ColumnSelector builder;
    public final SimpleTable table;

    public OnFinder(ModelCollection.Builder.WhereStep.ColumnSelector builder, SimpleTable table) {
        this.builder = builder;
        this.table = table;
    }

    public ModelCollection.Builder.WhereStep byEntityId(String var) {
        ModelCollection.Builder.WhereStep.ColumnSelector from = builder;
        from.builder.builder.observer.visitOn(new JoinOn(from.table, table, from.column, var));
        return from.builder;
    }
}
