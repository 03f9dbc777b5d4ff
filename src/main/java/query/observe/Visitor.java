/*
 * One callback per condition class, so a walker can handle each kind of node without type checks.
 */
package query.observe;

public interface Visitor<TModel> {
    void visitJoin(JoinClause<? extends TModel> joinCondition);

    void visitSelection(Selection<? extends TModel> condition2);

    void visitPolymorphic(PolymorphicJoin<? extends TModel> condition);

    void visitReference(ReferenceJoin<? extends TModel> condition);

    void visitOn(JoinOn<? extends TModel> condition);
}
