/*
 * Walks the relationships of a query and, depending on kind, feeds each one into the target: index
 * keys into a HashSet, model projections into an ArrayList, observer entries into an
 * ObserverRegistry, or sets of column names into a Guava table keyed by pairs of model classes.
 * Each visit method switches on the same kind, so target must be of the type that kind expects or
 * the cast throws ClassCastException. The caller picks kind and target once and then drives the
 * visit calls; the visitor only appends to target and keeps no state of its own.
 */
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
import query.observe.Selection;
import query.observe.Visitor;

public final class RelationshipVisitor implements Visitor {
    // 0 collects index keys, 1 model projections, 2 observers, anything else fills a table of linked model classes
    public final int kind;
    /**
     * Shared output collection whose concrete type is fixed by kind; it is mutated in place and
     * never replaced.
     */
    public final Object target;

    public RelationshipVisitor(int kind, Object target2) {
        this.kind = kind;
        this.target = target2;
    }

    @Override // query.observe.Visitor
    public final void visitJoin(JoinClause relationship) {
        // Plain joins add no index keys or table entries; mode 1 only checks for null, and only
        // mode 2 records them.
        switch (kind) {
            case 0:
                return;
            case 1:
                Intrinsics.checkNotNullParameter(relationship, "relationship");
                break;
            case 2:
                ((ObserverRegistry) this.target).observers.put(relationship, ObserverRegistry.NO_OP);
                break;
        }
    }

    @Override // query.observe.Visitor
    public final void visitSelection(Selection relationship) {
        switch (kind) {
            case 0:
                ChangeEvent changeEvent = relationship.table;
                // A selection yields two single-column index keys on the same table, one for its
                // column name and one for its value column.
                IndexKey upKey = new IndexKey(changeEvent.getTableName(), relationship.columnName);
                ((HashSet) target).add(upKey);
                ((HashSet) target).add(new IndexKey(changeEvent.getTableName(), relationship.value));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(relationship, "relationship");
                ProviderTables.SimpleTable modelProjection = relationship.table;
                Intrinsics.checkNotNullExpressionValue(modelProjection, "mModel");
                // The projection covers the selection's own table and reads only its value column.
                ModelProjection downUp = new ModelProjection(modelProjection, new String[]{relationship.value});
                ((ArrayList) target).add(downUp);
                return;
            case 2:
                ((ObserverRegistry) target).observers.put(relationship, ObserverRegistry.NO_OP);
                return;
            default:
                ModelMetadata metadata = relationship.table;
                // The model class is used as both row and column of the table, so a selection
                // records its value column against a pair of the same class.
                addEntry(metadata.getModelClass(), metadata.getModelClass(), relationship.value);
                return;
        }
    }

    @Override // query.observe.Visitor
    public final void visitPolymorphic(PolymorphicJoin relationship) {
        switch (kind) {
            case 0:
                ChangeEvent changeEvent = relationship.table;
                // The composite key is built from resourceType then resourceId, so it stays
                // distinct from a key with those columns reversed.
                IndexKey upKey = new IndexKey(changeEvent.getTableName(), relationship.resourceType, relationship.resourceId);
                ((HashSet) target).add(upKey);
                // Every table reachable through the polymorphic map gets its own single-column key
                // on columnName, so n targets add up to n + 1 keys before the set drops
                // duplicates.
                Iterator tableIterator = relationship.values.values().iterator();
                while (tableIterator.hasNext()) {
                    ChangeEvent table = (ChangeEvent) tableIterator.next();
                    ((HashSet) target).add(new IndexKey(table.getTableName(), relationship.columnName));
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(relationship, "relationship");
                ProviderTables.SimpleTable modelProjection = relationship.table;
                Intrinsics.checkNotNullExpressionValue(modelProjection, "mModel");
                // The projection lists resourceId before resourceType, the reverse of the index
                // key order above.
                ModelProjection downUp = new ModelProjection(modelProjection, new String[]{relationship.resourceId, relationship.resourceType});
                ((ArrayList) target).add(downUp);
                return;
            case 2:
                ((ObserverRegistry) target).observers.put(relationship, ObserverRegistry.NO_OP);
                return;
            default:
                ModelMetadata metadata = relationship.table;
                // One table entry per possible referenced model, each from the owning model to
                // that target and keyed by columnName.
                Iterator referenceIterator = relationship.values.values().iterator();
                while (referenceIterator.hasNext()) {
                    ModelMetadata reference = (ModelMetadata) referenceIterator.next();
                    addEntry(metadata.getModelClass(), reference.getModelClass(), relationship.columnName);
                }
                return;
        }
    }

    @Override // query.observe.Visitor
    public final void visitReference(ReferenceJoin relationship) {
        switch (kind) {
            case 0:
                ChangeEvent changeEvent = relationship.table;
                ChangeEvent changeEvent2 = relationship.referenceTable;
                // The value column is indexed on the referenced table and columnName on the owning
                // table.
                IndexKey upKey = new IndexKey(changeEvent2.getTableName(), relationship.value);
                ((HashSet) target).add(upKey);
                ((HashSet) target).add(new IndexKey(changeEvent.getTableName(), relationship.columnName));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(relationship, "relationship");
                ProviderTables.SimpleTable modelProjection = relationship.referenceTable;
                Intrinsics.checkNotNullExpressionValue(modelProjection, "mLinkedModel");
                // Unlike the other relationships, the projection is built on the referenced table,
                // not the owning one.
                ModelProjection downUp = new ModelProjection(modelProjection, new String[]{relationship.value});
                ((ArrayList) target).add(downUp);
                return;
            case 2:
                ((ObserverRegistry) target).observers.put(relationship, ObserverRegistry.NO_OP);
                return;
            default:
                ModelMetadata metadata = relationship.table;
                // The referenced model class is the row and the owning class the column, the
                // reverse of the order visitOn uses.
                addEntry(relationship.referenceTable.getModelClass(), metadata.getModelClass(), relationship.value);
                return;
        }
    }

    @Override // query.observe.Visitor
    public final void visitOn(JoinOn relationship) {
        switch (kind) {
            case 0:
                // The join's column is on its reference table and its value column on its table
                // (TriggerFactory reads JoinOn so), e.g. leads.id and conversion_logs.lead_id.
                ChangeEvent changeEvent = relationship.referenceTable;
                ChangeEvent changeEvent2 = relationship.table;
                IndexKey upKey = new IndexKey(changeEvent.getTableName(), relationship.columnName);
                ((HashSet) target).add(upKey);
                ((HashSet) target).add(new IndexKey(changeEvent2.getTableName(), relationship.value));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(relationship, "relationship");
                ProviderTables.SimpleTable modelProjection = relationship.table;
                Intrinsics.checkNotNullExpressionValue(modelProjection, "mModel");
                ModelProjection downUp = new ModelProjection(modelProjection, new String[]{relationship.value});
                ((ArrayList) target).add(downUp);
                return;
            case 2:
                ((ObserverRegistry) target).observers.put(relationship, ObserverRegistry.NO_OP);
                return;
            default:
                ModelMetadata metadata = relationship.table;
                ModelMetadata metadata2 = relationship.referenceTable;
                // The owning model is the row and the referenced model the column, with columnName
                // as the recorded value.
                addEntry(metadata.getModelClass(), metadata2.getModelClass(), relationship.columnName);
                return;
        }
    }

    /**
     * Creates the set for a (first, second) cell the first time that pair appears and adds value
     * to it, so repeated values for one pair collapse to one entry. Only valid when target is a
     * HashBasedTable.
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
