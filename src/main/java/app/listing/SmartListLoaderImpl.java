/*
 * Turns a working list into a live stream of AppliedAttribute lists, one entry per attribute
 * support the list can show. loadAttributes derives two QuadeNex specs for the same list: the
 * codec-built spec supplies only the projection, and the resolver-built spec supplies the model,
 * projection, filter and sortings. It starts two streams, one of attribute supports and one of
 * available filters, and merges them with combineLatest. On each emission ContactSelectionListener
 * rebuilds the whole result list from the latest pair. The spec's filter must be a top-level And
 * or a NoOp, or loadAttributes throws before any stream is built.
 */
package app.listing;

import rx.Observable;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.SmartAttributesKt;

import app.adapters.LambdaAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.filter3.SingleFilter;

import app.filtering3.AppliedAttribute;

import app.filters3.FilterApplierApi;

import app.filters5.FilterResolver;
import app.filters5.FilterResult;

import app.attributes2.AttributeSupport;
import app.attributes2.FieldEditabilityPredicate;
import app.attributes2.FieldVisibilityPredicate;

import app.lambdas.WorkingListSource;

import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;

import kotlin.jvm.functions.Function2;

import filters.ListItemEntry;

import filters2.SmartFilterCodec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class SmartListLoaderImpl implements WorkingListAttributesSource {

    /**
     * Only used to build the spec whose projection decides each entry's selected flag.
     */
    public final SmartFilterCodec attributes;
    public final FilterApplierApi operations;
    /**
     * Produces the attribute supports; each becomes exactly one AppliedAttribute.
     */
    public final AttributeFilterResolver sources;
    /**
     * Maps each attribute to a FilterResult, from which the isAutomatic flag is derived.
     */
    public final FilterResolver fieldMapper;
    /**
     * This predicate and the next are each applied to a whole support, and the results fill the
     * last two AppliedAttribute arguments.
     */
    public final FieldEditabilityPredicate selectionChecker;
    public final FieldVisibilityPredicate orderChecker;
    /**
     * Source of the spec that drives everything except the selected flag.
     */
    public final WorkingListSource filterResolver;

    public SmartListLoaderImpl(SmartFilterCodec smartFilterCodec, FilterApplierApi filterApplierApi, AttributeFilterResolver filterResolvers, FilterResolver fieldMapper, FieldEditabilityPredicate selectionChecker, FieldVisibilityPredicate orderChecker, WorkingListSource filterResolver) {
        this.attributes = smartFilterCodec;
        this.operations = filterApplierApi;
        this.sources = filterResolvers;
        this.fieldMapper = fieldMapper;
        this.selectionChecker = selectionChecker;
        this.orderChecker = orderChecker;
        this.filterResolver = filterResolver;
    }

    @Override
    public final Observable<List<AppliedAttribute>> loadAttributes(WorkingList workingList) {
        final QuadeNex workingListAttributesSpec = DataSetSpecs.toQuadeNex(workingList, attributes);
        final QuadeNex quadeNex = filterResolver.resolve(workingList);

        // A set makes the later containsAll check a series of membership lookups.
        final Set<Attribute> projectionSet = CollectionsKt.toSet(workingListAttributesSpec.projection);
        final Observable<List<AttributeSupport>> supportObservable = sources.resolve(quadeNex.filterableModel, quadeNex.projection);
        final Operation filters = quadeNex.filter;
        final List operations;
        // The And's operations are passed on as they are, and NoOp becomes an empty list. Any
        // other Operation, such as a single bare condition, throws here, so callers must wrap
        // filters in one top-level And.
        if (filters instanceof And) {
            operations = ((And) filters).getOperations();
        } else if (filters instanceof NoOp) {
            operations = EmptyList.INSTANCE;
        } else {
            throw new UnsupportedOperationException("Expected Operation And but received " + filters + ".");
        }
        final Observable<List<SingleFilter>> filterObservable = this.operations.observeAvailableFilters(quadeNex.filterableModel, operations);
        final List<ListItemEntry> smartSortings = quadeNex.sorting;
        // The captured values are fixed for the life of the stream; only the two observed lists
        // change between emissions.
        final ContactSelectionListener combinator = new ContactSelectionListener(projectionSet, quadeNex, smartSortings);
        // combineLatest emits nothing until both sources have emitted once, then recombines the
        // latest pair whenever either source emits.
        return Observable.combineLatest(supportObservable, filterObservable, new LambdaAdapter(22, combinator));
    }

    /**
     * Combine function that builds the full AppliedAttribute list from the latest supports and
     * filters.
     */
    private final class ContactSelectionListener extends Lambda implements Function2 {

        private final Set $projectionSet;
        private final QuadeNex $quadeNex;
        private final List $smartSortings;

        ContactSelectionListener(Set set, QuadeNex quadeNex, List list) {
            super(2);
            this.$projectionSet = set;
            this.$quadeNex = quadeNex;
            this.$smartSortings = list;
        }

        @Override
        public final Object invoke(Object p0, Object p1) {
            // Bridges the untyped two-argument call to the typed overload with unchecked casts.
            return invoke((List<AttributeSupport>) p0, (List<SingleFilter>) p1);
        }

        private List<AppliedAttribute> invoke(List<AttributeSupport> attributes, List<SingleFilter> applied) {
            // The size is presized from the supports list, since exactly one entry is added per
            // support.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(attributes, 10));
            for (AttributeSupport attributeSupport : attributes) {
                // Inside the loop, a null filter list only fails when there is at least one
                // support.
                Intrinsics.checkNotNull(applied);
                ArrayList arrayList2 = new ArrayList();
                for (SingleFilter singleFilter : applied) {
                    // A filter is kept when its definition's attribute is any of the support's
                    // attributes, so one filter can appear under several supports.
                    if (attributeSupport.attributeList().contains(singleFilter.filterDefinition.attribute)) {
                        arrayList2.add(singleFilter);
                    }
                }
                Object obj;
                // Linear search for the first sorting whose attribute JSON equals the JSON of the
                // support's primary attribute. Later matches are ignored, and no match leaves the
                // direction null.
                Iterator iterator = $smartSortings.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = iterator.next();
                    if (Intrinsics.areEqual(((ListItemEntry) obj).getAttributeJson(), SmartAttributesKt.toAttributeJson(attributeSupport.primaryAttribute()))) {
                        break;
                    }
                }
                ListItemEntry entry = (ListItemEntry) obj;
                ListItemEntry.SortDirection smartSorting = entry != null ? entry.getDirection() : null;
                Set requiredAttributes = attributeSupport.attributeSet();
                Set listOfFields = $projectionSet;
                // Selected means every required attribute is projected. For example, {a, b}
                // against projection {a, b, c} gives true, {a, d} gives false, and an empty set
                // gives true.
                boolean selected = listOfFields.containsAll(requiredAttributes);
                Iterable<Attribute> supportedAttributes = attributeSupport.attributeList();
                ArrayList fieldResults = new ArrayList(CollectionsKt.collectionSizeOrDefault(supportedAttributes, 10));
                for (Attribute attribute : supportedAttributes) {
                    QuadeNex quadeNex = $quadeNex;
                    // Each attribute is resolved against the resolver-built spec's model, not the
                    // codec-built one.
                    fieldResults.add(fieldMapper.resolve(attribute, quadeNex.filterableModel));
                }
                // true when no field result is anything other than these two kinds
                boolean isAutomatic = true;
                // A support with no attributes yields no results and so stays automatic.
                for (Object result : fieldResults) {
                    if (!(result instanceof FilterResult.Supported || result instanceof FilterResult.Ignored)) {
                        isAutomatic = false;
                        break;
                    }
                }
                // The arguments are the support, the sort direction or null, the matching filters,
                // selected, automatic, the editability verdict and the visibility verdict.
                arrayList.add(new AppliedAttribute(attributeSupport, smartSorting, arrayList2, selected, isAutomatic, selectionChecker.accepts(attributeSupport), orderChecker.accepts(attributeSupport)));
            }
            return arrayList;
        }
    }
}
