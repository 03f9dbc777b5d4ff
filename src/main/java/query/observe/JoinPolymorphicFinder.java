/*
 * Closes a polymorphic join. by builds a PolymorphicJoin from the ConditionBuilder's table and
 * column plus the given type and id column names. It wraps that join with the pending where
 * condition in a JoinClause, records the clause on the Builder's observer, and returns the
 * WhereStep so more conditions can follow.
 */
package query.observe;

import com.selratia.base.provider.ProviderTables.SimpleTable;
import com.google.common.collect.ImmutableList;

public final class JoinPolymorphicFinder {
    public final ModelCollection.Builder.WhereStep.ColumnSelector.ConditionBuilder builder;
    public final ImmutableList<? extends ColumnArg<?>> values;

    public JoinPolymorphicFinder(ModelCollection.Builder.WhereStep.ColumnSelector.ConditionBuilder builder, ImmutableList<? extends ColumnArg<?>> values) {
        this.builder = builder;
        this.values = values;
    }

    public ModelCollection.Builder.WhereStep by(String resourceType, String resourceId) {
        ModelCollection.Builder.WhereStep.ColumnSelector.ConditionBuilder from = builder;
        PolymorphicJoin polymorphicJoin = new PolymorphicJoin(from.table, values, from.column, resourceType, resourceId);
        SimpleTable simpleTable = from.table;
        Visitable visitable = from.where;
        from.builder.builder.observer.visitJoin(new JoinClause(simpleTable, visitable, polymorphicJoin));
        return from.builder;
    }
}
