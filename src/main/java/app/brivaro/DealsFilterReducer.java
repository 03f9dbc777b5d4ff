/*
 * Turns the last-communication view state into a query spec. It swaps the projection and sorting
 * over to the days-since attribute that matches the chosen ownership, and strips outer filters
 * that only touch stage or date attributes. It then appends the date condition built from the
 * state. Outer filters must be NoOp or an And; any other shape throws IllegalStateException.
 */
package app.brivaro;

import app.attributes2.AttributeSupport;
import kotlin.jvm.internal.Intrinsics;
import app.communication2.DaysValue;
import app.communication2.LastCommunicationViewState;
import communication.LastCommunicationAttribute;
import app.filter3.DateFilterMode;
import app.filter3.FilterValues;
import app.filters6.RelativeDayOperationFactory;
import app.singlefilter.FilterStateReducer;
import app.almetec.QuadeNex;
import filters.ListItemEntry;
import fn.Preconditions;

import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.DaysSinceLastCommunication;
import com.selratia.base.telderen.DaysSinceLastCommunicationAccount;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.SmartAttributesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;

public final class DealsFilterReducer implements FilterStateReducer {

    /**
     * Stage and date supports. A top-level filter whose attributes all fall inside these is
     * dropped before the new condition is added.
     */
    public static final Set<AttributeSupport.SingleAttributeSupport> HANDLED_ATTRIBUTE_SUPPORTS = ArraysKt.toSet(new AttributeSupport.SingleAttributeSupport[]{AttributeSupport.SingleAttributeSupport.StageAttributeSupport.INSTANCE, AttributeSupport.SingleAttributeSupport.DateAttributeSupport.INSTANCE});

    public final Preconditions preconditions;

    public DealsFilterReducer(Preconditions preconditions) {
        this.preconditions = preconditions;
    }

    /**
     * MY maps to DaysSinceLastCommunication and EVERYONE to DaysSinceLastCommunicationAccount;
     * oppositeAttribute returns the other one of the pair for the same input.
     */
    public static Attribute attributeFor(LastCommunicationAttribute ownership) {
        Attribute attribute;
        switch (ownership) {
            case MY:
                attribute = new Attribute(DaysSinceLastCommunication.ATTRIBUTE, null, 2, null);
                break;
            case EVERYONE:
                attribute = new Attribute(DaysSinceLastCommunicationAccount.ATTRIBUTE, null, 2, null);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return attribute;
    }

    public static Attribute oppositeAttribute(LastCommunicationAttribute ownership) {
        Attribute attribute;
        switch (ownership) {
            case MY:
                attribute = new Attribute(DaysSinceLastCommunicationAccount.ATTRIBUTE, null, 2, null);
                break;
            case EVERYONE:
                attribute = new Attribute(DaysSinceLastCommunication.ATTRIBUTE, null, 2, null);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return attribute;
    }

    @Override // app.singlefilter.FilterStateReducer
    public final QuadeNex reduce(QuadeNex spec, Object viewState) {
        Operation operation;
        Intrinsics.checkNotNullParameter(viewState, "viewState");
        LastCommunicationViewState lastCommunicationViewState = (LastCommunicationViewState) viewState;
        // Copying into a set collapses duplicate projection entries before the swap.
        Set projectionSet = CollectionsKt.toMutableSet((Iterable) spec.projection);
        LastCommunicationAttribute ownership = lastCommunicationViewState.type;
        // Takes the opposite attribute out of the projection and puts the chosen one in, so the
        // projection holds only one of the pair.
        List projection = CollectionsKt.toList(CollectionsKt.plus(CollectionsKt.minus(projectionSet, oppositeAttribute(ownership)), attributeFor(ownership)));
        // Entries are compared by attribute JSON. Those on the opposite attribute are re-pointed
        // at the chosen one with withAttribute and keep their position, while other entries pass
        // through unchanged.
        Iterable iterable = (Iterable) spec.sorting;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            ListItemEntry listItemEntry = (ListItemEntry) it.next();
            if (Intrinsics.areEqual(listItemEntry.getAttributeJson(), SmartAttributesKt.toAttributeJson(oppositeAttribute(ownership)))) {
                listItemEntry = ListItemEntry.withAttribute(listItemEntry, SmartAttributesKt.toAttributeJson(attributeFor(ownership)));
            }
            arrayList.add(listItemEntry);
        }
        List sorting = arrayList;
        Operation operationFilter = spec.filter;
        if (operationFilter instanceof And) {
            Iterable ops = (Iterable) ((And) operationFilter).getOperations();
            ArrayList arrayList2 = new ArrayList();
            // Keep only the outer filters that touch attributes this reducer does not handle
            for (Object obj : ops) {
                Operation operation2 = (Operation) obj;
                ArrayList arrayList3 = new ArrayList();
                // The handled-attribute list is rebuilt for each operation. An operation whose
                // attribute set is empty is dropped too, because containsAll of an empty
                // collection is true.
                Iterator<AttributeSupport.SingleAttributeSupport> it2 = HANDLED_ATTRIBUTE_SUPPORTS.iterator();
                while (it2.hasNext()) {
                    CollectionsKt.addAll(arrayList3, it2.next().getAttributes());
                }
                if (!arrayList3.containsAll(this.preconditions.attributesOf(operation2, spec.filterableModel))) {
                    arrayList2.add(obj);
                }
            }
            // If every outer operation was dropped, the filter becomes NoOp rather than an empty
            // And.
            operation = arrayList2.isEmpty() ? NoOp.INSTANCE : new And(arrayList2);
        } else {
            if (!Intrinsics.areEqual(operationFilter, NoOp.INSTANCE)) {
                throw new IllegalStateException("Unsupported operation: " + operationFilter);
            }
            operation = NoOp.INSTANCE;
        }
        DaysValue daysValue = lastCommunicationViewState.daysValue;
        // With a default days value, the condition depends only on the mode: null adds nothing,
        // WITH adds IsNull(false) and WITHOUT adds IsNull(true) on the chosen attribute.
        if (daysValue.isDefault()) {
            DateFilterMode withWithout = lastCommunicationViewState.withWithout;
            Operation operation3 = operation;
            // operation3 becomes null exactly when a mode is set, which signals that the IsNull
            // filter must be built.
            if (withWithout != null) {
                operation3 = null;
            }
            if (operation3 == null) {
                Filter filter = new Filter(SmartAttributesKt.toAttributeJson(attributeFor(ownership)), new IsNull(withWithout == DateFilterMode.WITHOUT));
                // The new filter is appended after the kept outer operations, or wrapped in its
                // own And when the outer filter is NoOp.
                if (operation instanceof And) {
                    operation3 = new And(CollectionsKt.plus((Collection) ((And) operation).getOperations(), (Operation) filter));
                } else {
                    if (!Intrinsics.areEqual(operation, NoOp.INSTANCE)) {
                        throw new IllegalStateException("Unsupported outer filter in " + operation);
                    }
                    operation3 = new And(filter);
                }
            }
            operation = operation3;
        } else {
            // A non-default days value, range or exact, becomes a relative-day operation on the
            // chosen attribute; the mode is not consulted on this path.
            RelativeDayOperationFactory relativeDayOperationFactory = new RelativeDayOperationFactory(attributeFor(ownership));
            FilterValues filterValues;
            if (daysValue instanceof DaysValue.DaysRange) {
                filterValues = ((DaysValue.DaysRange) daysValue).value;
            } else {
                if (!(daysValue instanceof DaysValue.DaysExact)) {
                    throw new NoWhenBranchMatchedException();
                }
                filterValues = ((DaysValue.DaysExact) daysValue).value;
            }
            Operation operationApply = relativeDayOperationFactory.toOperation(filterValues);
            if (operation instanceof And) {
                operation = new And(CollectionsKt.plus((Collection) ((And) operation).getOperations(), operationApply));
            } else {
                if (!Intrinsics.areEqual(operation, NoOp.INSTANCE)) {
                    throw new IllegalStateException("Unsupported outer filter in " + operation);
                }
                operation = new And(operationApply);
            }
        }
        // Returns a copy of spec carrying the new projection, sorting and filter.
        return QuadeNex.copy$default(spec, projection, sorting, operation, null, false, 113);
    }
}
