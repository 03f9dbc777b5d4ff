/*
 * Final step of a ColumnSpec chain. find records a ReferenceJoin between the spec's table and the
 * FinderBuilder's table, using the column copied into the FinderBuilder, then returns the
 * WhereStep so the chain can continue.
 */
package query.observe;

import query.observe.ModelCollection.Builder.WhereStep.ColumnSpec.FinderBuilder;

public final class Finder {
    public final ModelCollection.Builder.WhereStep.ColumnSpec<?>.FinderBuilder builder;

    public Finder(FinderBuilder builder) {
        this.builder = builder;
    }

    public ModelCollection.Builder.WhereStep find(String var) {
        ModelCollection.Builder.WhereStep.ColumnSpec<?>.FinderBuilder from = builder;
        from.owner.builder.builder.observer.visitReference(new ReferenceJoin(from.owner.table, from.table, from.column, var));
        return from.owner.builder;
    }
}
