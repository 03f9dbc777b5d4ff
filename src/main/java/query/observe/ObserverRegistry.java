/*
 * Maps each condition of a ModelCollection to one observer and can later send every condition to
 * it again. The constructor walks the collection's queries with a Visitor that stores each node as
 * a key. Keys use the nodes' equals and hashCode, so equal conditions collapse into a single
 * entry. dispatch then makes each key call its own visit method on the stored observer, in HashMap
 * iteration order, which is unspecified.
 */
package query.observe;

import java.util.HashMap;
import java.util.Map;

public final class ObserverRegistry<TModel> {
    /**
     * Visitor whose five methods do nothing.
     */
    public final static Visitor<Object> NO_OP = new Visitor<Object>() {
        @Override
        public void visitJoin(JoinClause<?> joinCondition) {}

        @Override
        public void visitSelection(Selection<?> condition2) {}

        @Override
        public void visitPolymorphic(PolymorphicJoin<?> condition) {}

        @Override
        public void visitReference(ReferenceJoin<?> condition) {}

        @Override
        public void visitOn(JoinOn<?> condition) {}
    };

    public final HashMap<Visitable<?>, Visitor<? super TModel>> observers;

    public ObserverRegistry(ModelCollection<? extends TModel> models, final Visitor<? super TModel> observer) {
        this.observers = new HashMap();
        models.accept(new Visitor<TModel>() {
            public void visitJoin(JoinClause<? extends TModel> joinCondition) {
                ObserverRegistry.this.observers.put(joinCondition, observer);
            }

            public void visitSelection(Selection<? extends TModel> condition2) {
                ObserverRegistry.this.observers.put(condition2, observer);
            }

            public void visitPolymorphic(PolymorphicJoin<? extends TModel> condition) {
                ObserverRegistry.this.observers.put(condition, observer);
            }

            public void visitReference(ReferenceJoin<? extends TModel> condition) {
                ObserverRegistry.this.observers.put(condition, observer);
            }

            public void visitOn(JoinOn<? extends TModel> condition) {
                ObserverRegistry.this.observers.put(condition, observer);
            }
        });
    }

    public void dispatch() {
        // The raw casts let a key of unknown type accept the stored visitor; each key reaches only
        // the visit method for its own class.
        for (Map.Entry<Visitable<?>, Visitor<? super TModel>> entry: this.observers.entrySet()) {
            ((Visitable) entry.getKey()).accept((Visitor<? super Object>) entry.getValue());
        }
    }
}
