/*
 * Merges filter changes into a working list's current filters, widens its projection with the
 * attributes the changed filters need, and saves the new spec only if it differs. applyChanges
 * reads the current filters from the RalmeTraProvider and folds each change into them in order. It
 * then resolves the attributes for each changed definition and converts the merged filters through
 * FilterApplierApi. Finally it copies the list's QuadeNex with the new projection and filter,
 * compares the copy to the original and saves it through DataHolder2.
 */
package app.filter4;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.AttributeIdentifier.CustomFieldAttributeIdentifier;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;

import app.attributes2.AttributeSupport;
import filters2.SmartFilterCodec;
import kotlin.jvm.internal.Intrinsics;
import app.filter3.FilterDefinition;
import app.filter3.FilterValues;
import app.filter3.SingleFilter;
import app.filters3.FilterApplierApi;
import app.shared.DataHolder2;
import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;
import telderen.worklist.RalmeTraProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class WorkingListUpdaterImpl implements WorkingListUpdater {
    /**
     * Despite its name, this holds the provider of the working list's current filters, not the
     * method.
     */
    public final RalmeTraProvider applyChanges;
    public final FilterApplierApi converter;
    public final SmartFilterCodec context;
    public final DataHolder2 store;

    public WorkingListUpdaterImpl(RalmeTraProvider applyChanges, FilterApplierApi converter,
                                  SmartFilterCodec context, DataHolder2 store) {
        this.applyChanges = applyChanges;
        this.converter = converter;
        this.context= context;
        this.store = store;
    }

    @Override
    public final void applyChanges(WorkingList workingList, List<SingleFilter> changes) {
        // Only workingList is checked; a null changes list fails when the loop iterates it.
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        List<SingleFilter> currentFilters = this.applyChanges.filtersFor(workingList);
        List<SingleFilter> newFilters = currentFilters;
        // Changes apply in order, each to the result of the previous ones, so for two changes to
        // one definition the later wins; currentFilters itself is never modified, as every branch
        // builds a new list.
        for (SingleFilter change : changes) {
            FilterDefinition filterDefinition = change.filterDefinition;
            Iterable iterable = newFilters;
            boolean containsFilterDefinition = false;
            // The scan is skipped for an empty collection, leaving containsFilterDefinition false.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    if (Intrinsics.areEqual(((SingleFilter) it.next()).filterDefinition, filterDefinition)) {
                        containsFilterDefinition = true;
                        break;
                    }
                }
            }
            FilterValues values = change.selectedValues;
            // An empty change removes every filter with that definition. A new definition is
            // appended. An existing one has its values replaced in place, keeping its position.
            if (values.matches() || !containsFilterDefinition) {
                // Every filter with this definition is dropped, e.g. [A, B, A] becomes [B]; if
                // none exists the list is unchanged.
                if (values.matches()) {
                    Iterable iterable2 = newFilters;
                    Collection arrayList = new ArrayList();
                    Iterator filterIterator = iterable2.iterator();
                    while (true) {
                        if (!filterIterator.hasNext()) {
                            break;
                        }
                        Object element = filterIterator.next();
                        SingleFilter filter = (SingleFilter) element;
                        if (!Intrinsics.areEqual(filter.filterDefinition, filterDefinition)) {
                            arrayList.add(element);
                        }
                    }
                    newFilters = (List) arrayList;
                } else {
                    // CollectionsKt.plus returns a new list with the filter at the end.
                    newFilters = CollectionsKt.plus((Collection) newFilters, new SingleFilter(filterDefinition, values));
                }
            } else {
                Iterable iterable2 = newFilters;
                ArrayList updatedFilters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                for (SingleFilter filter : (Iterable<SingleFilter>) iterable2) {
                    // A matching filter is rebuilt only when its values differ, e.g. [A=x, B=y]
                    // with change A=z gives [A=z, B=y]; an identical change keeps the same
                    // instance.
                    if (Intrinsics.areEqual(filter.filterDefinition, filterDefinition) && !Intrinsics.areEqual(filter.selectedValues, values)) {
                        filter = new SingleFilter(filterDefinition, values);
                    }
                    updatedFilters.add(filter);
                }
                newFilters = updatedFilters;
            }
        }
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        // Passed to the attribute support factory, which uses it to decide which model attributes
        // are supported.
        boolean isFeatureEnabled = SessionPreferences.hasCurrentAccountPermissionsTree();
        Iterable<SingleFilter> iterable3 = changes;
        ArrayList attributeCollections = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable3, 10));
        // Attributes are gathered from every change, including removals, so removing a filter
        // still adds its attributes to the projection.
        for (SingleFilter change : iterable3) {
            FilterDefinition changeDefinition = change.filterDefinition;
            AttributeIdentifier identifier = changeDefinition.attribute.getIdentifier();
            Attribute attribute = changeDefinition.attribute;
            Collection attributes;
            // A custom field contributes only itself; a model attribute expands to its support's
            // attribute list, and any other identifier type throws NoWhenBranchMatchedException.
            if (identifier instanceof CustomFieldAttributeIdentifier) {
                attributes = (Collection) SetsKt.setOf(attribute);
            } else {
                if (!(identifier instanceof ModelAttributeIdentifier)) {
                    throw new NoWhenBranchMatchedException();
                }
                AttributeSupport support = AttributeSupport.AttributeSupportFactory.create((ModelAttributeIdentifier) attribute.getIdentifier(), isFeatureEnabled);
                if (support == null) {
                    throw new IllegalStateException("Unknown SupportedAttribute for filter definition: " + changeDefinition);
                }
                attributes = support.attributeList();
            }
            attributeCollections.add(attributes);
        }
        // Flattens the per-change collections and drops duplicates.
        List attributesFromDefs = CollectionsKt.distinct(CollectionsKt.flatten(attributeCollections));
        QuadeNex workingListQuadeNex = DataSetSpecs.toQuadeNexOrDefault(workingList, context);
        // Union keeps the existing projection order and only appends new attributes, so no
        // attribute is ever removed.
        List<Attribute> projection = CollectionsKt.toList(CollectionsKt.union((Iterable) workingListQuadeNex.projection, (Iterable) attributesFromDefs));
        List createFilters = converter.createFilters(newFilters);
        // An empty merged list becomes the NoOp filter; otherwise the converted filters are
        // combined with And.
        QuadeNex updatedSpec = QuadeNex.copy(workingListQuadeNex, projection, null, (newFilters.isEmpty() ? NoOp.INSTANCE : new And(createFilters)), null, false, 117);
        // Skip the update when nothing changed.
        if (updatedSpec.equals(workingListQuadeNex)) {
            updatedSpec = null;
        }
        // A null spec means the copy equalled the original, so no store write happens.
        if (updatedSpec != null) {
            store.updateWorkingList(workingList, updatedSpec);
        }

    }



}
