/*
 * by builds a JoinOn from the selector's table and column to this table and the given value, and
 * parks it in a new ConditionBuilder instead of recording it. Nothing reaches the Builder until a
 * JoinFinder or JoinPolymorphicFinder closes it.
 */
package query.observe;

import com.selratia.base.provider.ProviderTables.SimpleTable;

public final class OnConditionFinder {
    public final ModelCollection.Builder.WhereStep.ColumnSelector builder;
    public final SimpleTable table;

    public OnConditionFinder(ModelCollection.Builder.WhereStep.ColumnSelector builder, SimpleTable table) {
        this.builder = builder;
        this.table = table;
    }

    public ModelCollection.Builder.WhereStep.ColumnSelector.ConditionBuilder by(String var) {
        ModelCollection.Builder.WhereStep.ColumnSelector from = builder;
        return new ModelCollection.Builder.WhereStep.ColumnSelector.ConditionBuilder(from.table, from.builder, new JoinOn(from.table, table, from.column, var));
    }
}
