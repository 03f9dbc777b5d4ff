/*
 * by makes a PolymorphicJoin from the selector's table and column, this finder's column list and
 * the given names, and returns it inside a new ConditionBuilder without recording it. A repeated
 * column name in the list makes PolymorphicJoin's constructor throw.
 */
package query.observe;

import com.google.common.collect.ImmutableList;

public final class PolymorphicConditionFinder {
    public final ModelCollection.Builder.WhereStep.ColumnSelector builder;
    public final ImmutableList<? extends ColumnArg<?>> values;

    public PolymorphicConditionFinder(ModelCollection.Builder.WhereStep.ColumnSelector builder, ImmutableList<? extends ColumnArg<?>> values) {
        this.builder = builder;
        this.values = values;
    }

    // the join uses the given type and id columns
    public ModelCollection.Builder.WhereStep.ColumnSelector.ConditionBuilder by(String resourceType, String resourceId) {
        ModelCollection.Builder.WhereStep.ColumnSelector from = builder;
        return new ModelCollection.Builder.WhereStep.ColumnSelector.ConditionBuilder(from.table, from.builder, new PolymorphicJoin(from.table, values, from.column, resourceType, resourceId));
    }
}
