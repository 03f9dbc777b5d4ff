/*
 * Edits a working list's specification, a QuadeNex holding projection, sorting and filter, which
 * DataSetSpecs reads from the list with the SmartFilterCodec. Removing and adding an attribute
 * build a modified copy and write it to the DataHolder2 store only when it differs from the
 * original. Setting an order instead serializes each changed spec as a smart list definition in
 * JSON and reports it through WorkingListActions. The list's current spec and the spec from its
 * stored definition are reported separately. The Preconditions instance reports which attributes a
 * filter operation refers to.
 */
package app.filters4;

import app.attributes2.AttributeSupport;
import app.attributes3.WorkingListActions;
import app.filters.FilterableModel;
import fn.Preconditions;
import app.shared.DataHolder2;
import filters2.SmartFilterCodec;
import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;
import app.almetec.SpecAdjuster;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.api.model.WorkingListDefinition;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.SmartAttributesKt;

import filters.ListItemEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WorkingListEditorImpl implements WorkingListEditor {
    public final SmartFilterCodec database;
    public final Preconditions operationResolver;
    public final WorkingListActions listUpdater;
    public final DataHolder2 store;

    public WorkingListEditorImpl(SmartFilterCodec smartFilterCodec, Preconditions operationResolver, WorkingListActions workingListActions, DataHolder2 workingListStore) {
        Intrinsics.checkNotNullParameter(workingListActions, "workingListUpdater");
        this.database = smartFilterCodec;
        this.operationResolver = operationResolver;
        this.listUpdater = workingListActions;
        this.store = workingListStore;
    }

    @Override
    public final void removeAttribute(WorkingList workingList, AttributeSupport supportedAttribute) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Intrinsics.checkNotNullParameter(supportedAttribute, "supportedAttribute");
        QuadeNex quadeNexToQuadeNexOrDefault = DataSetSpecs.toQuadeNexOrDefault(workingList, this.database);
        SpecAdjuster.companion.getClass();
        Object defaultSortings = SpecAdjuster.Companion.defaultSortings;
        FilterableModel filterableModel = quadeNexToQuadeNexOrDefault.filterableModel;
        Object obj = ((Map) defaultSortings).get(filterableModel);
        // A filterable model with no default sorting makes removal throw here, before anything is
        // changed.
        if (obj == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        List list = (List) obj;
        // Every attribute in the removed attribute's set leaves the projection; for example,
        // [name, email, phone] minus {email} gives [name, phone].
        List listListOf = CollectionsKt.minus((Iterable) quadeNexToQuadeNexOrDefault.projection, supportedAttribute.attributeSet());
        Operation operation = quadeNexToQuadeNexOrDefault.filter;
        // Only an And of sub-filters or NoOp is accepted; any other top-level filter throws
        // IllegalStateException.
        if (operation instanceof And) {
            Iterable iterable = ((And) operation).getOperations();
            ArrayList arrayList = new ArrayList();
            // A sub-filter is dropped when all the attributes it refers to belong to the removed
            // attribute, and this includes a sub-filter that refers to no attributes at all. A
            // sub-filter that also uses any other attribute stays.
            for (Object obj2 : iterable) {
                // Keep only the filters that use attributes outside the removed one.
                if (!supportedAttribute.attributeList().containsAll(this.operationResolver.attributesOf((Operation) obj2, filterableModel))) {
                    arrayList.add(obj2);
                }
            }
            // If every sub-filter is dropped, the filter becomes NoOp rather than an empty And.
            operation = arrayList.isEmpty() ? NoOp.INSTANCE : new And(arrayList);
        } else if (Intrinsics.areEqual(operation, NoOp.INSTANCE)) {
            operation = NoOp.INSTANCE;
        } else {
            throw new IllegalStateException("Unsupported operation: " + operation);
        }
        Iterable iterable2 = quadeNexToQuadeNexOrDefault.sorting;
        ArrayList arrayList2 = new ArrayList();
        for (Object obj3 : iterable2) {
            // Sort entries are compared, by attribute in JSON form, only against the removed
            // attribute's primary attribute, so entries on its other attributes stay.
            if (!Intrinsics.areEqual(((ListItemEntry) obj3).getAttribute(), SmartAttributesKt.toAttributeJson(supportedAttribute.primaryAttribute()))) {
                arrayList2.add(obj3);
            }
        }
        // Fall back to the model's default sorting when nothing is left.
        List sorting = arrayList2.isEmpty() ? list : arrayList2;
        QuadeNex quadeNexCopy = QuadeNex.copy(quadeNexToQuadeNexOrDefault, listListOf, sorting, operation, null, false, 113);
        // The store is written only when the copy differs from the spec that was read. Because an
        // empty sorting is filled with the default, that alone can count as a change.
        if (!quadeNexCopy.equals(quadeNexToQuadeNexOrDefault)) {
            this.store.updateWorkingList(workingList, quadeNexCopy);
        }
    }

    @Override
    public final void addOrder(WorkingList workingList, AttributeSupport supportedAttribute, ListItemEntry.SortDirection order) {
        QuadeNex quadeNexCopy;
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Intrinsics.checkNotNullParameter(order, "order");
        SmartFilterCodec database = this.database;
        // The current spec is read without a fallback; the spec from the stored definition may be
        // null and is checked before use.
        QuadeNex quadeNex = DataSetSpecs.toQuadeNex(workingList, database);
        QuadeNex quadeNexFromDefinition = DataSetSpecs.toQuadeNexFromDefinition(workingList, database);
        Set<Attribute> attributeSet = supportedAttribute.attributeSet();
        Attribute attribute = supportedAttribute.primaryAttribute();
        // The order is applied to a spec only when its projection already holds every attribute of
        // the given attribute; otherwise that spec is left as it is.
        boolean containsAll = quadeNex.projection.containsAll(attributeSet);
        WorkingListActions listUpdater = this.listUpdater;
        if (containsAll) {
            // The sorting is replaced by one entry on the primary attribute, dropping earlier
            // keys; for example, name ascending then date descending, ordered on email descending,
            // leaves only email descending.
            quadeNexCopy = QuadeNex.copy(quadeNex, null, CollectionsKt.listOf(new ListItemEntry(attribute, order)), null, null, false, 123);
            // An unchanged spec becomes null so that no callback fires.
            if (quadeNexCopy.equals(quadeNex)) {
                quadeNexCopy = null;
            }
            if (quadeNexCopy != null) {
                WorkingListDefinition definition = DataSetSpecs.toSmartListDefinition(quadeNexCopy, database);
                String json = SmartFilterCodec.gson.toJson(definition);
                Intrinsics.checkNotNull(json);
                // The change to the current spec is reported to onCardNoteAdded as the
                // definition's JSON.
                listUpdater.onCardNoteAdded(workingList, json);
            }
        }
        // This branch runs independently of the first, and both can fire in one call; quadeNexCopy
        // is reassigned here, so nothing carries over from the first branch.
        if (quadeNexFromDefinition != null && quadeNexFromDefinition.projection.containsAll(attributeSet)) {
            quadeNexCopy = QuadeNex.copy(quadeNexFromDefinition, null, CollectionsKt.listOf(new ListItemEntry(attribute, order)), null, null, false, 123);
            if (quadeNexCopy.equals(quadeNexFromDefinition)) {
                quadeNexCopy = null;
            }
            if (quadeNexCopy != null) {
                WorkingListDefinition definition = DataSetSpecs.toSmartListDefinition(quadeNexCopy, database);
                // The change to the stored definition is reported to onCardTagRemoved.
                listUpdater.onCardTagRemoved(workingList, SmartFilterCodec.gson.toJson(definition));
            }
        }
    }

    @Override
    public final void addAttribute(WorkingList workingList, AttributeSupport supportedAttribute) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Intrinsics.checkNotNullParameter(supportedAttribute, "supportedAttribute");
        QuadeNex quadeNexToQuadeNexOrDefault = DataSetSpecs.toQuadeNexOrDefault(workingList, this.database);
        List<Attribute> projection = quadeNexToQuadeNexOrDefault.projection;
        Intrinsics.checkNotNullParameter(projection, "<this>");
        // Attributes are applied in the set's iteration order, and each one ends up last at its
        // turn.
        Iterator<Attribute> it = supportedAttribute.attributeSet().iterator();
        while (it.hasNext()) {
            Attribute attribute = it.next();
            // Attributes already shown are moved to the end.
            if (projection.contains(attribute)) {
                // For example, projection [a, b, c] with {a} gives [b, c, a].
                projection = CollectionsKt.plus(CollectionsKt.minus(projection, attribute), attribute);
            } else {
                // For example, projection [a, b, c] with {d} gives [a, b, c, d].
                projection = CollectionsKt.plus(projection, attribute);
            }
        }
        QuadeNex quadeNexCopy = QuadeNex.copy(quadeNexToQuadeNexOrDefault, projection, null, null, null, false, 125);
        // Re-adding an attribute that is already last, for example {c} to [a, b, c], leaves an
        // equal copy and skips the store write.
        if (!Intrinsics.areEqual(quadeNexCopy, quadeNexToQuadeNexOrDefault)) {
            this.store.updateWorkingList(workingList, quadeNexCopy);
        }
    }
}
