/*
 * Turns the launching Intent into filters and pushes the result to listeners. On the first
 * subscribe it reads a batch id from the intent data, a contact type from the "type_filter" extra
 * and an optional pipeline id. It combines them into one list, has the repository build operations
 * from it and wraps both in a FilterState. Each new state is stored in lastResult and sent on the
 * main thread to a copy of the listener set. Later subscribers get lastResult at once, and
 * removing the last listener clears the subscription.
 */
package app.filter3;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import android.content.Intent;

import app.appointments.ui.SwitchFunction;
import app.agenda.Builders;
import app.filters.FilterableModel;
import app.filters3.FilterApplierApi;
import app.handlers.SwitchAdapter;
import app.list.filters.DelegatingFunction;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

import rx.Observable;
import rx.Subscription;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.BatchNotifications;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactIsOrganisationAttribute;

import filters2.SmartFilterCodec;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.subscriptions.CompositeSubscription;

import rx.internal.operators.OperatorDistinctUntilChanged;

import telderen.worklist.IntentAndOptions;
import telderen.worklist.ListFilterFunction;
import telderen.worklist.ListFlattener;
import telderen.worklist.PipelineFilterLambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class IntentFilterPresenter {
    /**
     * Most recent state delivered, null until the stream first emits; replayed to each listener
     * added after that.
     */
    public FilterState lastResult;
    public final FilterApplierApi repository;
    public final SmartFilterCodec tracker;
    public final IntentAndOptions input;
    /**
     * Insertion-ordered listener set; whether it is empty decides when the stream is built and
     * when it is cleared.
     */
    public final LinkedHashSet listeners = new LinkedHashSet();
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * State sent to listeners: the definitions of the active filters, paired with the operations
     * the repository built from the same filters.
     */
    public static final class FilterState {
        public final ArrayList activeFilters;
        public final List<Operation> operations;

        public FilterState(ArrayList arrayList, List list) {
            Intrinsics.checkNotNullParameter(list, "operations");
            this.operations = list;
            this.activeFilters = arrayList;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FilterState)) {
                return false;
            }
            FilterState filterState = (FilterState) obj;
            return Intrinsics.areEqual(this.operations, filterState.operations) && this.activeFilters.equals(filterState.activeFilters);
        }

        public final int hashCode() {
            return this.activeFilters.hashCode() + (Builders.hashBoolean(this.operations.hashCode() * 31, 31, false));
        }

        public final String toString() {
            return Builders.appendClosing(new StringBuilder("Filters(operations=").append(this.operations)
                    .append(", areDefault=false, activeFilters="), this.activeFilters, ')');
        }
    }

    public interface FilterStateListener {
        void onFiltersChanged(FilterState filters);
    }

    public IntentFilterPresenter(IntentAndOptions intentAndOptions, FilterApplierApi filterApplierApi, SmartFilterCodec smartFilterCodec) {
        this.input = intentAndOptions;
        this.repository = filterApplierApi;
        this.tracker = smartFilterCodec;
    }

    /**
     * Removing a listener that is not in the set changes nothing. Once the set is empty the
     * subscriptions are cleared, so the next subscribe rebuilds the stream from the intent.
     */
    public final void unsubscribe(FilterStateListener listener) {
        LinkedHashSet linkedHashSet = this.listeners;
        linkedHashSet.remove(listener);
        if (linkedHashSet.isEmpty()) {
            this.subscriptions.clear();
        }
    }

    /**
     * Only the first listener into an empty set builds the stream. Every later call just registers
     * its listener and, if that listener is new and a state already exists, delivers the state at
     * once.
     */
    public final void subscribe(FilterStateListener listener, FilterableModel filterableModel) {
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        LinkedHashSet linkedHashSet = this.listeners;
        if (linkedHashSet.isEmpty()) {
            IntentAndOptions intentAndOptions = this.input;
            Intent intent = intentAndOptions.intent;
            // A batch id parsed from the intent's data URI becomes a filter on batch notifications
            // for the requested model; without one this slot stays null.
            Long localId = ProviderContract.ProviderSingleLoader.parseBatchId(intent.getData()).orNull();
            SingleFilter singleFilter;
            if (localId != null) {
                FilterDefinition filterDefinition = new FilterDefinition(new Attribute(BatchNotifications.ATTRIBUTE, null, 2, null), filterableModel);
                singleFilter = new SingleFilter(filterDefinition, new FilterValues.SingleValue<>(localId));
            } else {
                singleFilter = null;
            }
            String stringExtra = intent.getStringExtra("type_filter");
            SingleFilter typeFilter = null;
            if (stringExtra != null) {
                // The contact-type filter always targets contacts, whatever model was passed in.
                FilterDefinition filterDefinition2 = new FilterDefinition(new Attribute(ContactIsOrganisationAttribute.ATTRIBUTE, null, 2, null), FilterableModel.CONTACT);
                int option = -1;
                // Matches the hash first and then checks equals, so a different string with a
                // colliding hash still leaves option at -1.
                switch (stringExtra.hashCode()) {
                    case -991716523:
                        if (stringExtra.equals("person")) {
                            option = 0;
                            break;
                        }
                        break;
                    case 950484093:
                        if (stringExtra.equals("company")) {
                            option = 1;
                            break;
                        }
                        break;
                }
                // "person" maps to false and "company" to true on the is-organisation attribute.
                // Any other value throws IllegalArgumentException, so a bad extra makes subscribe
                // fail.
                if (option == 0) {
                    typeFilter = new SingleFilter(filterDefinition2, new FilterValues.SingleValue<>(Boolean.FALSE));
                } else if (option == 1) {
                    typeFilter = new SingleFilter(filterDefinition2, new FilterValues.SingleValue<>(Boolean.TRUE));
                } else {
                    throw new IllegalArgumentException(SwitchFunction.concatThree("Unrecognized option '", stringExtra, "' for filtering by contact type"));
                }
            }
            // Both slots go in even when null, so this list always has two entries before the
            // pipeline value is combined with it.
            List filters = CollectionsKt.listOf(new SingleFilter[]{singleFilter, typeFilter});
            rx.internal.util.ScalarSynchronousObservable filtersObservable = rx.internal.util.ScalarSynchronousObservable.create(filters);
            // A null intent marks the absent extra, so the 0 default of getLongExtra below is
            // never used.
            if (!intent.hasExtra("pipeline_local_id")) {
                intent = null;
            }
            Observable pipelineObservable;
            if (intent != null) {
                long pipelineLocalId = intent.getLongExtra("pipeline_local_id", 0L);
                pipelineObservable = intentAndOptions.options.getPipelines().map(new DelegatingFunction(24, new PipelineFilterLambda(pipelineLocalId)));
            } else {
                pipelineObservable = null;
            }
            // Without a pipeline id, a one-item observable of null is used, since combineLatest
            // emits nothing until every source has emitted.
            if (pipelineObservable == null) {
                pipelineObservable = rx.internal.util.ScalarSynchronousObservable.create((Object) null);
            }
            // Combines the fixed list with the latest pipeline value, maps the pair through
            // ListFilterFunction and then ListFlattener, and drops results equal to the previous
            // one, so an unchanged result does not rebuild the state.
            Observable filtersWithPipeline = Observable.combineLatest(filtersObservable, pipelineObservable, new DelegatingFunction(22, ListFilterFunction.INSTANCE))
                    .map(new DelegatingFunction(23, ListFlattener.INSTANCE)).lift(OperatorDistinctUntilChanged.instance());
            // Builds operations through the repository and keeps each filter's definition in list
            // order, pairing both in one FilterState.
            final class MapToFilterState extends Lambda implements Function1 {
                public MapToFilterState() {
                    super(1);
                }

                @Override
                public final Object invoke(Object obj) {
                    List list = (List) obj;
                    ArrayList operations = IntentFilterPresenter.this.repository.createFilters(list);
                    Iterable iterable = (Iterable) list;
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (SingleFilter filter : (Iterable<SingleFilter>) iterable) {
                        arrayList.add(filter.filterDefinition);
                    }
                    return new FilterState(arrayList, operations);
                }
            }
            Observable filterStates = filtersWithPipeline.map(new SwitchAdapter(11, new MapToFilterState()));
            final class ApplyFilterState extends Lambda implements Function1 {
                public ApplyFilterState() {
                    super(1);
                }

                @Override
                public final Object invoke(Object obj) {
                    FilterState filterState = (FilterState) obj;
                    IntentFilterPresenter intentFilterPresenter = IntentFilterPresenter.this;
                    intentFilterPresenter.lastResult = filterState;
                    // Iterates over a copy of the listeners, so a callback that subscribes or
                    // unsubscribes does not disturb the loop.
                    Iterator it = CollectionsKt.toSet(intentFilterPresenter.listeners).iterator();
                    while (it.hasNext()) {
                        ((FilterStateListener) it.next()).onFiltersChanged(filterState);
                    }
                    return Unit.INSTANCE;
                }
            }
            // Delivery runs on the main thread, and the subscription joins the composite so the
            // last unsubscribe can clear it.
            Subscription subscription = ObservableExtensionsKt.subscribeOnMain(filterStates, new ApplyFilterState());
            RxUtils.addSubscription(this.subscriptions, subscription);
        }
        // add returns false for a listener already present, so a repeated subscribe delivers
        // nothing again.
        if (linkedHashSet.add(listener)) {
            FilterState filterState = this.lastResult;
            if (filterState != null) {
                listener.onFiltersChanged(filterState);
            }
        }
    }
}
