/*
 * Shows the info tab for one lead: it takes the lead URI from the host activity's intent, builds
 * the section controllers and widgets once the view exists, and keeps them fed by reactive streams
 * that are subscribed in onStart and cleared in onStop. The main stream combines six sources: lead
 * row, permissions, statuses, sequence enrollments with a feature flag, contact data and lead
 * count. Other streams carry address and contact details, connectivity, and action states, and
 * each hands its values to a consumer on the cache scheduler. Status picks from the drop-down go
 * through StatusChangeListener, which writes the new status straight to the lead's content URI.
 * For an unqualified status it can first open a reason chooser, and the chooser's result comes
 * back through onActivityResult, which writes the reason and the stage id. onActivityCreated runs
 * after onViewCreated and relies on the widgets that onViewCreated has already set.
 */
package com.selratia.base.ui.details.fragments;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import kotlin.Unit;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import actions.OnItemsClickListener;

import minimap.MiniMapHolder;
import activitylog.gathering.LogActivityFragment;

import analytics.AnalyticsEvent;

import app.callactions.ActionStatesLoader;

import com.selratia.base.CachedFetcher;
import com.selratia.base.R;
import com.selratia.base.api.model.Address;
import com.selratia.base.api.model.ContactData;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.callstoaction.view.CallsToActionWidget;
import com.selratia.base.engage.EntityTypeChecks;
import com.selratia.base.engage.SequenceEnrollmentFetcher;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.permissions.PermissionsCache;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.ui.details.InfoAddressPresenter;
import com.selratia.base.ui.details.ContactDetailsProvider;
import com.selratia.base.ui.details.leads.LeadContext;
import com.selratia.base.ui.details.leads.LeadDataExtractor;
import com.selratia.base.ui.details.leads.LeadDataLoader;
import com.selratia.base.ui.details.leads.LeadDetailsDependencies;
import com.selratia.base.ui.details.leads.LeadFunctions;
import com.selratia.base.ui.details.leads.LeadLoader;
import com.selratia.base.ui.details.leads.LeadRowMapper;
import com.selratia.base.ui.details.leads.LeadStatusData;
import com.selratia.base.ui.details.leads.LeadStatusLoader;
import com.selratia.base.ui.details.leads.LeadDependencies;
import com.selratia.base.ui.details.leads.LeadLoaderDependencies;
import com.selratia.base.ui.details.leads.StatusLoaderDependencies;
import com.selratia.base.ui.emails.EmailPickerFragment;
import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.UriQueryUtils;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.collect.ImmutableList;

import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import query.QueryExecutor;
import query.SelectionBuilder;

import conversation.PhoneNumberPickerFragment;

import app.entity.counts.EntityTypeCountsKt;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.contacts.dialog.SelectionListDialogFragment;

import app.dispatch.CallbackDispatcher;

import app.engage2.EngageEntry;

import provider.UriRequest;

import app.api.ComposeEmailSection;


import java.util.Iterator;
import java.util.Objects;

import app.gathering.loaders.LeadSavedUnqualifiedReasonConfig;
import app.gathering.loaders.LoaderHolder;

import analytics.Analytics;

import app.visits.minimap.MinimapActivityHolder;

import zalvozo.TraceHandle;

import zenvelio.PhoneNumberFragment;

import app.reactive.DataSourceProvider;
import app.reactive.ObservableExtensionsKt;

import app.analytics.GatheringReporter;

import app.ui.tasks.SelectionAdapter;
import app.ui.tasks.DropDownAdapter;
import app.ui.tasks.InfoAdapter;

import app.leads2.LeadStatusChangedEvent;

import app.database2.DispatchAdapter;

import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.internal.operators.flowable.FlowableObserveOn;

public class LeadDetailsFragment extends HiltFragmentBaseB {

    /**
     * Target request code given to the unqualified-reason dialog, so that the dialog's result is
     * routed to the first case in onActivityResult.
     */
    public static final int UNQUALIFY_LEAD_REQUEST_CODE = 1;
    /**
     * Request code matched in onActivityResult: a RESULT_OK under this code finishes the host
     * activity, and any other result leaves it open.
     */
    public static final int CONVERT_LEAD_REQUEST_CODE = 0;
    public com.selratia.base.ui.things.edit.model.ScreenTraceStarter toolbarHelper;
    public ConnectivityMonitor cacheHelper;
    /**
     * Set in onCreate from the host activity's intent data, and read by every stream in onStart,
     * by both content writes and by the address presenter built in onViewCreated.
     */
    public Uri leadUri;
    public Button convertButton;
    public View goOnlineHint;
    public ContactListController statusContainer, enrollmentsContainer, contactDetailsContainer, socialNetworksContainer,
            ownerContainer, sourceContainer, additionalDataContainer;
    /**
     * Starts as an empty list, so it can be read before onViewCreated replaces it with the seven
     * section controllers.
     */
    public ImmutableList<ContactListController> containers = ImmutableList.of();
    public InfoAddressPresenter addressWidget;
    /**
     * Created in onActivityCreated; StatusChangeListener scans its items to turn a picked status
     * id back into the matching LeadStatusData.
     */
    public SelectionAdapter statusAdapter;
    public CallsToActionWidget callsToActionWidget;
    public Long leadId;
    /**
     * Built in onActivityCreated; setUserVisibleHint checks it for null because the framework may
     * deliver the visibility hint before the activity is created.
     */
    public MiniMapHolder pagerAdapter;

    public GatheringReporter eventTracker;
    public CachedFetcher detailsSource;
    public LeadContext leadDataSource;
    public CachedFetcher addressSource;
    public ActionStatesLoader enrollmentSource;
    public Analytics analytics;

    public LoaderHolder loaderHolder;

    public MinimapActivityHolder emailSource;

    public EntityTypeChecks engageSource;

    public LeadDetailsDependencies leadDetailsDependencies;

    public DataSourceProvider schedulerProvider;

    /**
     * Holders for RxJava 1 and RxJava 2 subscriptions; onStop clears both, and a cleared holder
     * stays usable, so each onStart can add fresh subscriptions to the same objects.
     */
    public final rx.subscriptions.CompositeSubscription disposables = new rx.subscriptions.CompositeSubscription();
    public final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Runs after onViewCreated, so callsToActionWidget is already assigned when the click listener
     * is attached at the end of this method.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pagerAdapter = new MiniMapHolder(getChildFragmentManager(), leadUri);
        // The cast requires the fragment's context to be Hilt's fragment context wrapper; any
        // other context fails here with a ClassCastException.
        statusAdapter = new DropDownAdapter((ViewComponentManager.FragmentContextWrapper) getContext());

        // Starts loader 7 so that loaderCallbacks can fill its flag before the user
        // picks an unqualified status. The status listener reads that flag to decide whether to
        // show the reason dialog.
        getLoaderManager().initLoader(7, null, loaderHolder.loaderCallbacks);

        // Each picker is looked up by its class-name tag in the activity's fragment manager; a
        // picker that is not currently added comes back null and is passed to the listener as
        // null.
        PhoneNumberPickerFragment phoneNumberPickerFragment = (PhoneNumberPickerFragment) requireActivity().getSupportFragmentManager().findFragmentByTag(PhoneNumberPickerFragment.class.getName());

        EmailPickerFragment emailPickerFragment = (EmailPickerFragment) requireActivity().getSupportFragmentManager().findFragmentByTag(EmailPickerFragment.class.getName());
        PhoneNumberFragment actionPickerFragment = (PhoneNumberFragment) requireActivity().getSupportFragmentManager().findFragmentByTag(PhoneNumberFragment.class.getName());

        final OnItemsClickListener onItemClickListener = new OnItemsClickListener(leadUri, requireActivity(),
                phoneNumberPickerFragment,
                engageSource,
                emailPickerFragment,
                emailSource,
                actionPickerFragment);
        callsToActionWidget.setOnItemsClickListener(onItemClickListener);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        final MiniMapHolder adapter = pagerAdapter;
        if (adapter != null) {
            final LogActivityFragment logActivity = adapter.getMiniMapFragment();
            if (logActivity != null) {
                if (isVisibleToUser) {
                    final Snackbar snackbar = logActivity.createSnackbar();
                    if (snackbar != null) {
                        logActivity.showSnackbarIfNearby(snackbar);
                    }
                    // Stored even when it is null, so it replaces any earlier reference; the hide
                    // branch can then dismiss only the snackbar from the latest show.
                    logActivity.snackbar = snackbar;
                } else {
                    final BaseTransientBottomBar shownSnackbar = logActivity.snackbar;
                    if (shownSnackbar != null) {
                        shownSnackbar.dismiss();
                    }
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case UNQUALIFY_LEAD_REQUEST_CODE: {
                final LoaderHolder holder = loaderHolder;
                final Uri uri = leadUri;
                Long stageId = null;
                Long reasonId;
                // With no chosen-item extra, for example when the dialog returns without a pick,
                // reasonId stays null and that null is still passed to the put for
                // unqualify_reason_id.
                if (data != null && data.hasExtra("__key_intent_chosen_item_id_")) {
                    reasonId = data.getLongExtra("__key_intent_chosen_item_id_", 0L);
                } else {
                    reasonId = null;
                }
                if (data != null && data.hasExtra("key_stage_id")) {
                    // The stage id is the unqualified status id that the status listener put into
                    // the dialog's result intent. It is applied here because the status write in
                    // onSelected went out with dont-sync.
                    stageId = data.getLongExtra("key_stage_id", 0L);
                }
                // No clauses are ever added to this builder, so the update is narrowed only by the
                // lead URI itself.
                final SelectionBuilder selection = new SelectionBuilder();
                final ContentValues values = new ContentValues();
                ContentValuesHelper.put(values, reasonId, "unqualify_reason_id");
                // The modified flag is written on every result, even when neither a reason id nor
                // a stage id came back.
                ContentValuesHelper.put(values, 1, "modified_flag");
                // The status is written only when the dialog's result intent carries the stage id
                // that StatusChangeListener put into it.
                if (stageId != null) {
                    ContentValuesHelper.put(values, stageId, "status_id");
                }
                final ContentResolver contentResolver = holder.context.getContentResolver();
                try {
                    // A RemoteException from the update is rethrown unchecked, so a failed write
                    // stops here instead of going on to the analytics event and the snackbar.
                    new QueryExecutor(1, contentResolver).update(uri, values, selection.selection(), selection.selectionArgs());
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                // The saved-reason analytics event is logged only when a reason was actually
                // picked.
                if (reasonId != null) {
                    holder.store.logEvent(LeadSavedUnqualifiedReasonConfig.instance);
                }
                // The add-note snackbar appears only on RESULT_OK, whereas the content write above
                // happens for any result code.
                if (resultCode == Activity.RESULT_OK) {
                    final Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.layout_with_toolbar), R.string.add_reason_note_snackbar_title, Snackbar.LENGTH_LONG);
                    // The listener's second argument selects its behaviour: variant 0 is used for
                    // this snackbar action, and variant 1 for the convert button in onViewCreated.
                    snackbar.setAction(R.string.add_note_snackbar_action, new LeadActionClickListener(this, 0));
                    snackbar.show();
                }
                break;
            }
            case CONVERT_LEAD_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Selection callback for the status drop-down. It writes the picked status to the lead and may
     * first open the unqualified-reason dialog, whose result finishes the job in onActivityResult.
     */
    public final class StatusChangeListener implements InfoAdapter.SelectionListener {
        @Override
        public final void onSelected(Long oldStatusId, Long newStatusId) {
            // newStatusId must be non-null. oldStatusId may be null, and then any picked id counts
            // as a change; picking the current status again does nothing at all.
            if (!newStatusId.equals(oldStatusId)) {

                eventTracker.buildActivityUiReport(getActivity(), app.analytics.events.AnalyticsEvent.Action.STATUS_CHANGE);

                Uri statusChangeUri = leadUri;

                final long newId = newStatusId;
                LeadStatusData status = null;
                // Linear search of the adapter items for the picked id. If nothing matches, the
                // method returns without writing, but the status-change report above has already
                // been sent.
                final Iterator iterator = statusAdapter.items.iterator();
                while (iterator.hasNext()) {
                    final LeadStatusData candidate = (LeadStatusData) iterator.next();
                    if (candidate.getStatusId() == newId) {
                        status = candidate;
                        break;
                    }
                }
                if (status == null) {
                    return;
                }
                // If the loader flag is false, an unqualified status skips the dialog and is
                // written below like any other status, on the plain lead URI.
                if (status.isUnqualified()) {
                    final LoaderHolder holder = loaderHolder;
                    if (holder.loaderCallbacks.flag) {
                        //we do handle unqualification from here
                        final Long stageId = status.getStatusId();
                        final Uri reasonsUri = ProviderContract.UnqualifiedReasons.CONTENT_URI;
                        // The stage id travels in the dialog's result intent, so that
                        // onActivityResult can write the status together with the chosen reason.
                        final Intent resultIntent = new Intent().putExtra("key_stage_id", stageId);
                        final SelectionListDialogFragment dialog = new SelectionListDialogFragment();
                        final Bundle args = new Bundle();
                        args.putParcelable("__key_bundle_uri_", reasonsUri);
                        args.putString("__key_bundle_id_column_", "id");
                        args.putString("__key_bundle_name_column_", "name");
                        args.putString("key_bundle_order_by_column", "position ASC");
                        args.putInt("__key_bundle_title_resid_", R.string.lead_unqualified_reason_prompt);
                        args.putParcelable("key_bundle_result_intent", resultIntent);
                        dialog.setArguments(args);
                        // Targeting this fragment with UNQUALIFY_LEAD_REQUEST_CODE sends the
                        // dialog's result to the first case of onActivityResult.
                        dialog.setTargetFragment(LeadDetailsFragment.this, UNQUALIFY_LEAD_REQUEST_CODE);
                        dialog.show(getFragmentManager(), "item_chooser_fragment");
                        final AnalyticsEvent.EventPayload screenEvent = new AnalyticsEvent.EventPayload(
                                app.analytics.events.AnalyticsEvent.Screen.LeadEnteredUnqualifiedReasonModal, GatheringContext.InteractionType.UI);
                        final FragmentActivity activity = getActivity();
                        holder.store.dispatch(screenEvent, activity);
                        // Only in the dialog branch is the immediate write below sent to a
                        // dont-sync form of the lead URI; the later write from onActivityResult
                        // uses the plain URI.
                        statusChangeUri = UriQueryUtils.withDontSync(statusChangeUri);
                    }
                }

                // Every status change clears unqualify_reason_id, so an earlier reason never
                // survives a status switch; a new reason can only arrive later through
                // onActivityResult.
                final ContentUpdate update = new ContentUpdate(statusChangeUri);
                final ContentValues values = update.values;
                ContentValuesHelper.put(values, newStatusId, "status_id");
                SessionPreferences.Provider.get();
                // The local change user and time record who changed the status and when, with the
                // time in epoch milliseconds taken at the moment of the write.
                ContentValuesHelper.put(values, SessionPreferences.getCurrentUserId(), "local_status_change_user_id");
                ContentValuesHelper.put(values, System.currentTimeMillis(), "local_status_change_at");
                values.putNull("unqualify_reason_id");
                ContentValuesHelper.put(values, Boolean.TRUE, "modified_flag");
                update.execute(getActivity());
                // The status-changed event carries the new status's new and unqualified flags and
                // names the info tab as the source of the change.
                analytics.dispatch(new LeadStatusChangedEvent(status.isNew(), status.isUnqualified(), app.analytics.events.LeadStatusChangedEvent.LeadChangeSource.INFO_TAB), getActivity());
            }
        }
    }

    @Override
    public final int getLoaderId() {
        return 5;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lead URI is the host intent's data, and it is null if the intent carries none.
        leadUri = getActivity().getIntent().getData();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.details_leads, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        final int bufferSize = io.reactivex.Flowable.bufferSize();
        // Connectivity state goes to DetailsConsumer variant 0; variants 1 and 2 below receive the
        // details stream and the action-state stream.
        subscriptions.add(ObservableExtensionsKt.subscribeTo(
                cacheHelper.state
                        .observeOn(schedulerProvider.getCache(), false, bufferSize),
                new DetailsConsumer(this, 0)
        ));
        // The trace handle is passed to the dispatcher that receives the combined lead details.
        TraceHandle traceHandle = toolbarHelper.startTrace("lead_details_info_tab");

        // lead, permissions, statuses, sequence enrollments, lead data and lead count in one stream
        final LeadDetailsDependencies leadContext = leadDetailsDependencies;
        final Uri[] leadDataUris = new Uri[1];
        final Uri uri = leadUri;
        // The lead row is filtered, mapped, and then passed through the lead data extractor before
        // it joins the combined stream.
        final io.reactivex.Flowable leadFlowable = leadContext.leadLoader.loadLead(uri).filter(LeadFunctions.FILTER)
                .map(LeadFunctions.MAPPER)
                .map(new MappingFunction(7, LeadDataExtractor.instance));
        final io.reactivex.Flowable permissions = PermissionsCache.observe(uri);
        final StatusLoaderDependencies statusLoader = leadContext.statusLoader;
        final Uri[] statusUris = new Uri[1];
        statusUris[0] = ProviderContract.LeadStatuses.CONTENT_URI;
        final io.reactivex.Flowable statusChanges = statusLoader.leadSource.observeUris(statusUris, false);
        final Unit unit = Unit.INSTANCE;
        // startWith(unit) gives one emission at subscription, so statuses load at once and again
        // after each change to the statuses URI; because map follows observeOn, the loading runs
        // on the secondary scheduler.
        final io.reactivex.Flowable statusUpdates = statusChanges.startWith(unit).observeOn(statusLoader.dataSourceProvider.getSecondary(), false, bufferSize);
        final LeadStatusLoader statusMapper = new LeadStatusLoader(statusLoader);
        final io.reactivex.Flowable statusesFlowable = statusUpdates.map(new MappingFunction(9, statusMapper));

        final EngageEntry enrollmentsProvider = leadContext.enrollmentsLoader;
        final UriRequest entityUri = ProviderTables.URIS.parse(uri);
        final SequenceEnrollmentFetcher enrollmentFetcher = enrollmentsProvider.enrollment;
        // identity key and equality for the distinct-until-changed steps
        final io.reactivex.functions.Function identity = io.reactivex.internal.functions.Functions.identity();
        final io.reactivex.functions.BiPredicate equality = io.reactivex.internal.functions.ObjectHelper.equalsPredicate();
        // The lead's enrollments, re-read when the lead or the enrollments table changes, each
        // with its steps resolved.
        // The engage section previews the first of the lead's enrollments (each at its current step) with their count.
        final io.reactivex.Flowable enrollmentValues = enrollmentFetcher.observeEnrollments(entityUri)
                .map(steps -> com.selratia.base.util.OptionalKt.fromNullable(steps.isEmpty() ? null : new app.enrollment2.EnrollmentPreview(steps.size(), steps.get(0))));
        // combineLatest emits nothing until both the enrollment stream and the feature-flag stream
        // have emitted, and after that it emits on every emission from either; DispatchAdapter
        // builds each combined value.
        final io.reactivex.Flowable engageFlowable = io.reactivex.Flowable.combineLatest(new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(enrollmentValues, identity, equality),
                RxJavaInterop.toV2Flowable(enrollmentsProvider.filter.settings.observeFeature(ComposeEmailSection.ENGAGE_EMAIL_SEQUENCING)),
                new DispatchAdapter(enrollmentsProvider));

        final LeadDependencies dataLoader = leadContext.contactLoader;
        final Uri dataUri = ProviderContract.childUri(uri, ContactData.class);
        leadDataUris[0] = dataUri;
        Objects.requireNonNull(dataUri);
        // Same trigger pattern as the statuses: one load at subscription, then a reload on the
        // secondary scheduler each time the lead's contact-data URI reports a change.
        final io.reactivex.Flowable dataUpdates = dataLoader.contentChangeSource.observeUris(leadDataUris, false).startWith(unit)
                .observeOn(dataLoader.dataSourceProvider.getSecondary(), false, bufferSize);
        final LeadDataLoader dataMapper = new LeadDataLoader(dataUri, dataLoader, 1);
        final io.reactivex.Flowable dataFlowable = dataUpdates.map(new MappingFunction(5, dataMapper));
        // Re-reads that produce an equal value are dropped here, so notifications that change
        // nothing do not rebuild the combined details.
        final io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged distinctData = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(dataFlowable, identity, equality);
        final io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged leadCount = EntityTypeCountsKt.observeCountsByType(EntityType.LEAD, leadContext.dataSourceProvider.getSecondary());
        final io.reactivex.functions.Function6 combiner = new ValueMapper(1);
        // Nothing reaches the dispatcher until all six sources have emitted at least once; after
        // that, an emission from any source produces a new combined value through ValueMapper
        // variant 1.
        final io.reactivex.Flowable leadDetails = io.reactivex.Flowable.combineLatest(io.reactivex.internal.functions.Functions.toFunction(combiner), leadFlowable, permissions, statusesFlowable,
                engageFlowable, distinctData, leadCount);
        subscriptions.add(ObservableExtensionsKt.subscribeTo(
                new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(leadDetails, identity, equality)
                        .observeOn(schedulerProvider.getCache(), false, bufferSize),
                new CallbackDispatcher(9, this, traceHandle)
        ));

        final CachedFetcher holder = detailsSource;
        final Uri[] addressUris = new Uri[1];
        final Uri detailsUri = leadUri;
        // The three casts of holder.arg, holder.extra and holder.other fix the types that the
        // details holder must carry; a mismatch throws a ClassCastException when this pipeline is
        // built.
        final LeadLoaderDependencies leadLoader = (LeadLoaderDependencies) holder.arg;
        final Uri addressUri = ProviderContract.childUri(detailsUri, Address.class);
        addressUris[0] = addressUri;
        Objects.requireNonNull(addressUri);
        // The address child URI is watched with the same startWith trigger, so addresses load once
        // at subscription and again after each change.
        final io.reactivex.Flowable addressUpdates = leadLoader.leadRepository.observeUris(addressUris, false).startWith(unit)
                .observeOn(leadLoader.dataSourceProvider.getSecondary(), false, bufferSize);
        final LeadDataLoader addressMapper = new LeadDataLoader(addressUri, leadLoader, 0);
        // The addresses, the contact details and the lead row are combined through ValueMapper
        // variant 28 once each source has emitted at least once.
        final io.reactivex.Flowable details = io.reactivex.Flowable.combineLatest(addressUpdates.map(new MappingFunction(8, addressMapper)),
                ((ContactDetailsProvider) holder.extra).observe(detailsUri),
                ((LeadLoader) holder.other).loadLead(detailsUri), new ValueMapper(28));
        subscriptions.add(ObservableExtensionsKt.subscribeTo(
                new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(details, identity, equality)
                        .observeOn(schedulerProvider.getCache(), false, bufferSize),
                new DetailsConsumer(this, 1)
        ));
        // Action states for the lead URI go to DetailsConsumer variant 2 without any distinct
        // filtering.
        subscriptions.add(ObservableExtensionsKt.subscribeTo(
                enrollmentSource.observe(leadUri)
                        .observeOn(schedulerProvider.getCache(), false, bufferSize),
                new DetailsConsumer(this, 2)
        ));
    }


    @Override
    public final void onStop() {
        super.onStop();
        disposables.clear();
        subscriptions.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        convertButton = (Button) view.findViewById(R.id.convert_lead);
        convertButton.setOnClickListener(new LeadActionClickListener(this, 1));
        goOnlineHint = view.findViewById(R.id.go_online_to_convert_hint);
        statusContainer = new ContactListController(this, R.id.status_container_lead);
        enrollmentsContainer = new ContactListController(this, R.id.enrollments_container_lead);
        contactDetailsContainer = new ContactListController(this, R.id.contact_details_container_lead);
        socialNetworksContainer = new ContactListController(this, R.id.social_networks_container_lead);
        ownerContainer = new ContactListController(this, R.id.owner_container_lead);
        sourceContainer = new ContactListController(this, R.id.source_container_lead);
        additionalDataContainer = new ContactListController(this, R.id.additional_data_container_lead);
        // The list keeps the section order of the fields above, so code that walks containers
        // meets the status section first and the additional-data section last.
        containers = ImmutableList.of(
                statusContainer, enrollmentsContainer, contactDetailsContainer, socialNetworksContainer,
                ownerContainer, sourceContainer, additionalDataContainer);
        addressWidget = new InfoAddressPresenter(
                view.findViewById(R.id.address_container_lead),
                getChildFragmentManager(),
                eventTracker,
                addressSource,
                leadUri);
        callsToActionWidget = view.findViewById(R.id.calls_to_action);
    }

    @Override
    public final ContactListController getListController() {
        return contactDetailsContainer;
    }
}
