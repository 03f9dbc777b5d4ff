/*
 * Closes a two-part join. by wraps the ConditionBuilder's pending where condition and a new JoinOn
 * to this table into a JoinClause, records it on the Builder's observer and returns the WhereStep.
 */
package query.observe;

import com.selratia.base.provider.ProviderTables.SimpleTable;

public final class JoinFinder {
    public final ModelCollection.Builder.WhereStep.ColumnSelector.ConditionBuilder builder;
    public final SimpleTable table;

    public JoinFinder(ModelCollection.Builder.WhereStep.ColumnSelector.ConditionBuilder builder, SimpleTable table) {
        this.builder = builder;
        this.table = table;
    }

    public ModelCollection.Builder.WhereStep by(String var) {
        ModelCollection.Builder.WhereStep.ColumnSelector.ConditionBuilder from = builder;
        SimpleTable simpleTable = from.table;
        Visitable visitable = from.where;
        // The JoinOn uses the ConditionBuilder's column, which is "id" unless withId set it to
        // "_id".
        JoinOn join = new JoinOn(from.table, table, from.column, var);
        from.builder.builder.observer.visitJoin(new JoinClause(simpleTable, visitable, join));
        return from.builder;
    }
}
