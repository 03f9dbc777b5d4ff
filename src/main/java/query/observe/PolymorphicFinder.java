/*
 * by records a PolymorphicJoin built from the selector's table and current column, the column list
 * and the given type and id names. Recording it adds the table and every entity table type to the
 * Builder, and by then returns the WhereStep.
 */
package query.observe;

import com.google.common.collect.ImmutableList;

public final class PolymorphicFinder {
    public final ModelCollection.Builder.WhereStep.ColumnSelector builder;
    public final ImmutableList<? extends ColumnArg<?>> values;

    public PolymorphicFinder(ModelCollection.Builder.WhereStep.ColumnSelector builder, ImmutableList<? extends ColumnArg<?>> values) {
        this.builder = builder;
        this.values = values;
    }

    public ModelCollection.Builder.WhereStep by(String resourceType, String resourceId) {
        ModelCollection.Builder.WhereStep.ColumnSelector from = builder;
        from.builder.builder.observer.visitPolymorphic(new PolymorphicJoin(from.table, values, from.column, resourceType, resourceId));
        return from.builder;
    }
}
