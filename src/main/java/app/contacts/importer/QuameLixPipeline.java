/*
 * Three Kotlin functions, chosen by kind, build the import screen's reactive chain around a
 * presenter. Kind 0 takes the loaded contacts and seeds a DataState from the presenter's saved
 * selection and filter. It then merges five view action streams and folds them with
 * QuameLixReducer into a Flowable of DataStateChange. Kind 1 maps a Boolean to a Single that runs
 * a QuameLixCallable over the contacts repository on its secondary scheduler. Any other kind turns
 * a change into the selected contacts as EvvaToData, logs a contacts_import_started analytics
 * event with selected and total counts, and returns that list.
 */
package app.contacts.importer;

import kotlin.collections.CollectionsKt;
import java.util.List;

import com.selratia.base.quamelix.mvp.QuameLixActivity;
import com.selratia.base.quamelix.mvp.ClearSelectionMapper;
import com.selratia.base.quamelix.mvp.FilterChangedMapper;
import com.selratia.base.quamelix.mvp.ImportActionMapper;
import com.selratia.base.quamelix.mvp.QuameLixMenuController;
import com.selratia.base.quamelix.mvp.view.QuameLixEpoxyController;
import com.selratia.base.quamelix.mvp.view.FilterByNameWidget;
import com.selratia.base.gathering.GatheringContext;

import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;
import app.quamelix.state.AndroidContact;
import app.quamelix.state.DataState;
import app.quamelix.state.DataStateChange;
import app.error.AppUtils;
import app.lambdas.MultiStepLambda;
import app.reactive.DataSourceProvider;
import app.reactive.ObservableExtensionsKt;
import app.settings.state.FunctionAdapter;
import app.permissions.callsandtext.CallsAndTextLambdas;
import app.contacts.importing.QuameLixAnalyticsLogger;
import app.contacts.importing.QuameLixHandler;
import app.contacts.importing.QuameLixStartedEvent;
import quamelix.sync.QuameLixCallable;
import quamelix.sync.QuameLixContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QuameLixPipeline extends Lambda implements Function1 {
    /**
     * 0 builds the state stream, 1 the repository call, and anything else the import list.
     */
    public final int kind;
    public final QuameLixPresenter owner;

    public QuameLixPipeline(QuameLixPresenter owner, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object invoke(Object input) {
        QuameLixPresenter presenter = owner;
        switch (kind) {
            case 0: {
                List<AndroidContact> contacts = (List<AndroidContact>) input;

                Intrinsics.checkNotNullParameter(contacts, "androidContacts");

                // Selection and filter come from presenter.state, which QuameLixActionConsumer
                // kind 0 overwrites after each change.
                DataState dataState = new DataState(
                        contacts,
                        presenter.state.selectedIds,
                        presenter.state.filter);

                // A null action marks the seed. scan emits this seed first, before any user action
                // arrives.
                DataStateChange initialChange = new DataStateChange(null, dataState);

                QuameLixActivity activity = (QuameLixActivity) presenter.view;

                QuameLixEpoxyController epoxyCtrl = activity.epoxyController;
                if (epoxyCtrl == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("epoxyController");
                    throw null;
                }
                // Contact clicks use BUFFER so no toggle is dropped under backpressure. The menu,
                // import and clear-selection streams use LATEST and keep only the newest pending
                // event.
                io.reactivex.Flowable contactClicks = epoxyCtrl.getContactClicks()
                        .toFlowable(io.reactivex.BackpressureStrategy.BUFFER);

                QuameLixMenuController menuCtrl = activity.menuController;
                if (menuCtrl == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menuController");
                    throw null;
                }
                io.reactivex.Flowable menuEvents = menuCtrl.menuEvents
                        .toFlowable(io.reactivex.BackpressureStrategy.LATEST);

                // Raw import requests from the activity's subject are mapped through
                // ImportActionMapper before joining the merge; clear-selection requests use
                // ClearSelectionMapper the same way.
                FunctionAdapter lw6 = new FunctionAdapter(6, ImportActionMapper.INSTANCE);
                io.reactivex.subjects.PublishSubject selectionEvents = activity.importRequests;
                io.reactivex.Flowable importClickEvents = new io.reactivex.internal.operators.observable.ObservableMap<>(selectionEvents, lw6)
                        .toFlowable(io.reactivex.BackpressureStrategy.LATEST);

                FunctionAdapter lw7 = new FunctionAdapter(7, ClearSelectionMapper.INSTANCE);
                io.reactivex.subjects.PublishSubject clickEvents = activity.clearSelectionRequests;
                io.reactivex.Flowable clearClickEvents = new io.reactivex.internal.operators.observable.ObservableMap<>(clickEvents, lw7)
                        .toFlowable(io.reactivex.BackpressureStrategy.LATEST);

                FilterByNameWidget filterWidget = activity.filterByNameWidget;
                if (filterWidget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterByName");
                    throw null;
                }
                // Filter text passes through the project's sample helper on the primary scheduler,
                // and each sampled value is then mapped through FilterChangedMapper.
                io.reactivex.Flowable<String> filterChanges = filterWidget.getFilterChanges();
                DataSourceProvider schedulers = activity.dataSourceProvider;
                if (schedulers == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("schedulers");
                    throw null;
                }
                io.reactivex.Flowable sampled = ObservableExtensionsKt.sample(filterChanges, schedulers.getPrimary());
                FunctionAdapter lw8 = new FunctionAdapter(8, FilterChangedMapper.INSTANCE);

                // merge all five sources and fold the actions into the state
                Iterable sources = (Iterable) CollectionsKt.listOf(new io.reactivex.Flowable[]{
                        contactClicks,
                        menuEvents,
                        importClickEvents,
                        clearClickEvents,
                        sampled.map(lw8)});

                // flatMap with identity over a list of Flowables works as a merge. Actions from
                // all five sources interleave in arrival order, with concurrency and prefetch both
                // set to the default buffer size. Because delayErrors is false, an error in any
                // source ends the merged stream at once.
                io.reactivex.Flowable flattened = new io.reactivex.internal.operators.flowable.FlowableFromIterable<>(sources);
                io.reactivex.functions.Function mergeFn = io.reactivex.internal.functions.Functions.identity();
                int bufferSize = io.reactivex.Flowable.bufferSize();
                io.reactivex.Flowable merged = flattened.flatMap(mergeFn, false, bufferSize, bufferSize);

                Intrinsics.checkNotNullExpressionValue(merged, "merge(...)");
                QuameLixReducer reducer = QuameLixReducer.reducer;
                // scan feeds each merged action and the previous change to the reducer and emits
                // every result. For example, the seed followed by two clicks gives three emitted
                // changes.
                io.reactivex.Flowable scanned = merged.scan(
                        initialChange,
                        new CallsAndTextLambdas(27, reducer));
                return scanned;
            }

            case 1: {
                // The Boolean is only null-checked. A Single is built the same way for either
                // value.
                Boolean granted = (Boolean) input;
                Intrinsics.checkNotNullParameter(granted, "it");
                // Wrapping the callable in SingleFromCallable defers the repository call until
                // subscription, and subscribeOn then runs it on the sink's secondary scheduler.
                QuameLixContext repo = presenter.contactsRepository;
                QuameLixCallable callable = new QuameLixCallable(repo, 1);
                io.reactivex.internal.operators.single.SingleFromCallable wrapper = new io.reactivex.internal.operators.single.SingleFromCallable(callable);
                return wrapper.subscribeOn(repo.sink.getSecondary());
            }

            default: {
                DataStateChange stateChange = (DataStateChange) input;
                Intrinsics.checkNotNullParameter(
                        stateChange, "<name for destructuring parameter 0>");

                // The contacts are filtered with a MultiStepLambda bound to this state and mapped
                // with toImportData. The sequence stays lazy until toList, which builds the list
                // once before it is counted.
                DataState dataState = stateChange.dataState;

                // Keep the selected contacts and map them to EvvaToData
                List selectedContacts = kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.map(
                        kotlin.sequences.SequencesKt.filter(CollectionsKt.asSequence((Iterable) dataState.androidContacts), new MultiStepLambda(25, dataState)),
                        QuameLixMapper.toImportData));

                // For example, 3 chosen out of 120 loaded contacts gives the string
                // contactsImported=3, totalContactsOnDevice=120.
                int selectedCount = selectedContacts.size();
                int totalCount = dataState.androidContacts.size();

                QuameLixAnalyticsLogger analytics = presenter.analytics;
                AnalyticsParams analyticsParams = AppUtils.createMapHolder();
                String valueStr = "contactsImported="
                        + selectedCount
                        + ", totalContactsOnDevice="
                        + totalCount;
                Intrinsics.checkNotNullParameter(valueStr, "value");
                AppUtils.putValue(analyticsParams, "value", valueStr);

                // The same two counts go into the named event's value string and into a typed
                // QuameLixStartedEvent payload tagged as a UI interaction.
                AnalyticsEvent.EventName eventName = new AnalyticsEvent.EventName(
                        "contacts_import_started",
                        analyticsParams);
                QuameLixStartedEvent eventPayload =
                        new QuameLixStartedEvent(selectedCount, totalCount);
                AnalyticsEvent.EventPayload payload =
                        new AnalyticsEvent.EventPayload(eventPayload, GatheringContext.InteractionType.UI);
                QuameLixHandler event =
                        new QuameLixHandler(eventName, payload);
                // The event is tracked inside this function, before the list is handed downstream
                // to be imported.
                analytics.analytics.track(event, null);

                return selectedContacts;
            }
        }
    }
}
