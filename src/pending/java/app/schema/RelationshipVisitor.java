package app.schema;

import app.sync.ModelProjection;

import com.selratia.base.provider.ProviderTables;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import model.ChangeEvent;
import model.ModelMetadata;

import query.observe.JoinClause;
import query.observe.JoinOn;
import query.observe.ObserverRegistry;
import query.observe.PolymorphicJoin;
import query.observe.ReferenceJoin;
import query.observe.Selection2;
import query.observe.Visitor;

/**
 * One visitor class serves four jobs chosen by kind; target must be the matching collection type
 * or the casts fail.
 */
public final class RelationshipVisitor implements Visitor {
    // 0 collects index keys, 1 model projections, 2 observers, anything else fills a table of linked model classes
    public final int kind;
    public final Object target;

    public RelationshipVisitor(int kind, Object target2) {
        this.kind = kind;
        this.target = target2;
    }

    @Override // query.observe.Visitor
    public final void visitJoinClause(JoinClause relationship) {
        switch (kind) {
            case 0:
                // Join clauses add no index keys.
                return;
            case 1:
                Intrinsics.checkNotNullParameter(relationship, "relationship");
                // Join clauses add no projection columns; only the argument check runs.
                break;
            case 2:
                ((ObserverRegistry) this.target).observers.put(relationship, ObserverRegistry.NO_OP);
                break;
        }
    }

    @Override // query.observe.Visitor
    public final void visitSelection(Selection2 relationship) {
        switch (kind) {
            case 0:
                ChangeEvent changeEvent = relationship.model;
                // Both the selected column and the linked column get an index key on the model's
                // table.
                IndexKey upKey = new IndexKey(changeEvent.getTableName(), relationship.column);
                ((HashSet) target).add(upKey);
                ((HashSet) target).add(new IndexKey(changeEvent.getTableName(), relationship.linkedColumn));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(relationship, "relationship");
                ProviderTables.SimpleTable modelProjection = relationship.model;
                Intrinsics.checkNotNullExpressionValue(modelProjection, "mModel");
                ModelProjection downUp = new ModelProjection(modelProjection, new String[]{relationship.linkedColumn});
                ((ArrayList) target).add(downUp);
                return;
            case 2:
                ((ObserverRegistry) target).observers.put(relationship, ObserverRegistry.NO_OP);
                return;
            default:
                ModelMetadata metadata = relationship.model;
                addEntry(metadata.getModelClass(), metadata.getModelClass(), relationship.linkedColumn);
                return;
        }
    }

    @Override // query.observe.Visitor
    public final void visitPolymorphicJoin(PolymorphicJoin relationship) {
        switch (kind) {
            case 0:
                ChangeEvent changeEvent = relationship.model;
                // A polymorphic join is indexed on its type and id columns together, and the
                // linked column is indexed on every possible target table.
                IndexKey upKey = new IndexKey(changeEvent.getTableName(), relationship.typeColumn, relationship.idColumn);
                ((HashSet) target).add(upKey);
                Iterator it2 = relationship.values.values().iterator();
                while (it2.hasNext()) {
                    ChangeEvent table = (ChangeEvent) it2.next();
                    ((HashSet) target).add(new IndexKey(table.getTableName(), relationship.linkedColumn));
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(relationship, "relationship");
                ProviderTables.SimpleTable modelProjection = relationship.model;
                Intrinsics.checkNotNullExpressionValue(modelProjection, "mModel");
                // Both id and type columns are projected because each is needed to resolve the
                // target row.
                ModelProjection downUp = new ModelProjection(modelProjection, new String[]{relationship.idColumn, relationship.typeColumn});
                ((ArrayList) target).add(downUp);
                return;
            case 2:
                ((ObserverRegistry) target).observers.put(relationship, ObserverRegistry.NO_OP);
                return;
            default:
                ModelMetadata metadata = relationship.model;
                // One entry is added per possible referenced model, all under the same linked
                // column.
                Iterator it3 = relationship.values.values().iterator();
                while (it3.hasNext()) {
                    ModelMetadata reference = (ModelMetadata) it3.next();
                    addEntry(metadata.getModelClass(), reference.getModelClass(), relationship.linkedColumn);
                }
                return;
        }
    }

    @Override // query.observe.Visitor
    public final void visitReferenceJoin(ReferenceJoin relationship) {
        switch (kind) {
            case 0:
                ChangeEvent changeEvent = relationship.model;
                ChangeEvent changeEvent2 = relationship.linkedModel;
                // The linked column belongs to the linked model's table, while column belongs to
                // the model's table.
                IndexKey upKey = new IndexKey(changeEvent2.getTableName(), relationship.linkedColumn);
                ((HashSet) target).add(upKey);
                ((HashSet) target).add(new IndexKey(changeEvent.getTableName(), relationship.column));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(relationship, "relationship");
                ProviderTables.SimpleTable modelProjection = relationship.linkedModel;
                Intrinsics.checkNotNullExpressionValue(modelProjection, "mLinkedModel");
                ModelProjection downUp = new ModelProjection(modelProjection, new String[]{relationship.linkedColumn});
                ((ArrayList) target).add(downUp);
                return;
            case 2:
                ((ObserverRegistry) target).observers.put(relationship, ObserverRegistry.NO_OP);
                return;
            default:
                ModelMetadata metadata = relationship.model;
                // The row key here is the linked model, the reverse of the other joins.
                addEntry(relationship.linkedModel.getModelClass(), metadata.getModelClass(), relationship.linkedColumn);
                return;
        }
    }

    @Override // query.observe.Visitor
    public final void visitJoinOn(JoinOn relationship) {
        switch (kind) {
            case 0:
                ChangeEvent changeEvent = relationship.model;
                ChangeEvent changeEvent2 = relationship.linkedModel;
                IndexKey upKey = new IndexKey(changeEvent.getTableName(), relationship.column);
                ((HashSet) target).add(upKey);
                ((HashSet) target).add(new IndexKey(changeEvent2.getTableName(), relationship.linkedColumn));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(relationship, "relationship");
                ProviderTables.SimpleTable modelProjection = relationship.model;
                Intrinsics.checkNotNullExpressionValue(modelProjection, "mModel");
                ModelProjection downUp = new ModelProjection(modelProjection, new String[]{relationship.column});
                ((ArrayList) target).add(downUp);
                return;
            case 2:
                ((ObserverRegistry) target).observers.put(relationship, ObserverRegistry.NO_OP);
                return;
            default:
                ModelMetadata metadata = relationship.model;
                ModelMetadata metadata2 = relationship.linkedModel;
                addEntry(metadata.getModelClass(), metadata2.getModelClass(), relationship.column);
                return;
        }
    }

    /**
     * Creates the column set for a class pair the first time it is needed, so repeated pairs
     * collect their columns in one set.
     */
    public void addEntry(Class first, Class second, String value) {
        Table table = (HashBasedTable) target;
        Set values = (Set) table.get(first, second);
        if (values == null) {
            values = new HashSet();
            table.put(first, second, values);
        }
        values.add(value);
    }
}
