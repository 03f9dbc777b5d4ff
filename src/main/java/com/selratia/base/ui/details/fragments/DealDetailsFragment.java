/*
 * Shows the detail tab for one deal, identified by the data URI of the hosting activity's intent.
 * onCreate wires every collaborator by hand from the application and activity components. onStart
 * starts RxJava 1 and RxJava 2 chains that merge the deal row, permissions, pipeline stage and
 * validation state, deal counts, contact emails and call-to-action states into the view, and
 * onStop tears them all down. Revenue text arrives through the TextCallback methods from a
 * presenter that is started and stopped alongside those chains. A stage pick goes through
 * StageChangeListener, which checks the fields the target stage requires, may open a reason
 * chooser, and writes the new stage; onActivityResult stores the chosen reason. The public fields
 * are filled in lifecycle order, so onCreate must run before onActivityCreated and onViewCreated
 * before any result is rendered.
 */
package com.selratia.base.ui.details.fragments;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import cursors.SafeCursor;
import cursors.SortOrder;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import optional.Optional;
import kotlin.collections.CollectionsKt;
import app.voice.VoicePreferences;
import app.voice.VoiceClient;
import app.voice.PhoneCallStateMonitor;
import app.voice.CallQueue;
import analytics.Analytics;
import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;
import app.error.AppUtils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import rx.Subscription;

import app.callactions.ActionStatesLoader;
import app.callactions.SequencingContext;
import app.callactions.PermissionsHolder;
import app.callactions.ContactDetailsSource;
import app.callactions.CallActionsChecker;
import app.consent.MapsConsentStateModel;

import app.dashboard.PipelineFunction;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.CachedFetcher;
import com.selratia.base.R;
import com.selratia.base.api.model.DealCustomField;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.ResourceSchema;
import com.selratia.base.callstoaction.view.CallsToActionWidget;
import com.selratia.base.dagger.ActivityModule;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.engage.TwilioStatus;
import com.selratia.base.engage.EntityTypeChecks;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.permissions.PermissionsCache;
import com.selratia.base.permissions.inverse.InversePermissionSource;
import com.selratia.base.pipelines.PipelineInfo;
import com.selratia.base.pipelines.PipelineStageFinder;
import com.selratia.base.pipelines.PipelineStageInfo;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.sync.SyncStatusHandler;
import com.selratia.base.ui.deals.orders.dagger.DealInfoPartModule;
import com.selratia.base.ui.details.ContactDetailsProvider;
import com.selratia.base.ui.emails.DealContactsRepository;
import com.selratia.base.ui.things.velrafen.DealFieldsFilter;
import com.selratia.base.ui.voice.VoiceUserChecks;
import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.PipelineProvider;
import com.selratia.base.util.ResettableSupplier;
import com.selratia.base.util.UriQueryUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;

import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import app.entity.counts.EntityTypeCountsKt;

import app.deals.data.DealDataHolder;
import dealdetails.DealDetailsFunctions;
import dealdetails.DealDetailsInteractor;
import app.deals.data.DealInfoPartFactory;
import app.deals.data.DealInfoData;
import app.deals.data.MandatoryFieldValidator;
import dealdetails.PipelineMatcher;
import dealdetails.PipelineStagesMapper;
import app.deals.data.ValidationRulesHolder;
import app.deals.data.ValidationDependencies;
import app.deals.data.DealFieldLabelMapper;
import dealdetails.TaggedDealFunction;
import dealdetails.ValidationMapper;
import app.deals.data.ValidationRulesLoader;

import app.deals3.DealRepository;
import app.deals3.DealRepositoryImpl;
import app.deals3.DealLoaderId;
import app.deals3.TotalOrdersLoaderId;
import app.deals3.TotalOrdersSource;
import app.deals3.TotalOrdersRepository;

import deals.Lifecycle;
import deals.DealDetailsModelParams;
import deals.TextCallback;

import app.ordervalue.TotalOrderedValuePresenter;

import app.injection.SingletonProviders;

import conversation.VelraFenLauncher;

import app.analytics.GatheringReporter;

import app.actionswidget.ActionsWidgetPresenter;
import mapping.CursorMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.lambdas.DispatchLambda;

import app.deals4.DealSavedLossReasonEvent;
import app.deals4.ItemChooserLauncher;
import app.deals4.LatestEntityLoaderCallbacks;
import app.deals4.DealSavedUnqualifiedReasonEvent;

import messages.ContextMessages;

import app.visits.minimap.MinimapActivityHolder;

import agenda.map.AppointmentActionListener;

import app.reactive.ContentUriObserverFactory;
import app.shared.MoneyFormatter;
import app.shared.OrdersEnabledSource;
import app.shared.OrdersEnabledSourceImpl;
import app.shared.OrdersAccountPreferencesLoaderIdProvider;
import app.shared.ResourcesMoneyFormatter;

import app.features.BooleanMetadataStorer;

import zalvozo.TraceHandle;

import app.map.minimap.IntentUpdateWatcher;

import rx.internal.operators.OperatorDistinctUntilChanged;

import app.reactive.FeatureObserver;
import app.reactive.ContentChangeSource;
import app.reactive.ObservableExtensionsKt;
import app.reactive.DataSourceProvider;
import app.reactive.RxSchedulers;
import app.reactive.CompositeAdapter;

import app.maps.consent2.SettingsStream;

import animation.listeners.MiscUtils;

import app.ui.tasks.InfoAdapter;

import app.bookings3.PipelineCategoryLoader;
import app.bookings3.PipelineSource;


import app.sync4.CrossProcessSyncStorage;

import app.dispatch.CallbackDispatcher;

import app.analytics.events.DealStageChangedEvent;

import app.fields.InteractionsErrorLogger;
import validation.ValidationFieldsLoader;
import validation.ValidationMessages;
import app.fields.FieldSelector;
import app.fields.ValidationRulesConverter;
import app.fields.ValidationRulesConfigurationLogger;
import app.fields.ValidationRulesParser;

import io.reactivex.internal.operators.flowable.FlowableMap;

/**
 * Fragment that renders deal details into four list sections plus a calls-to-action widget. It
 * also acts as its own TextCallback for the actual-revenue line.
 */
public class DealDetailsFragment extends ContactInfoBaseFragment implements TextCallback {

  /**
   * Built in onCreate. Its loader callbacks are registered under id 3 in onActivityCreated, and
   * their isEnabled and isVisible flags decide whether a stage change opens a reason chooser.
   */
  public ItemChooserLauncher reasonController;
  /**
   * Presenter built with an ActionStatesLoader. Its per-deal state stream is combined with email
   * availability in onStart to drive the calls-to-action widget.
   */
  public ActionsWidgetPresenter callsToActionStates;
  /**
   * Source of the contacts attached to the deal. Its flowable is shared in onStart so that the
   * email list and the availability flag come from one stream.
   */
  public DealContactsRepository emailsLoader;
  /**
   * Holds the deal data holder, pipeline configuration and schedulers that onStart reads when it
   * builds the main deal chain.
   */
  public DealDetailsInteractor dealDetailsInteractor;
  public CrossProcessSyncStorage dealDetailsHelper;
  /**
   * Opened with the required-fields filter when a stage change is blocked by empty mandatory
   * fields.
   */
  public VelraFenLauncher fieldsValidationDialog;
  public Analytics analytics;
  /**
   * Presenter that delivers revenue text to onText and onDealNotFound. It is started at the end of
   * onStart and stopped in onStop.
   */
  public Lifecycle controller;
  /**
   * Supplies the MicroOrm, content resolver and validation rule source that StageChangeListener
   * uses to check required fields synchronously.
   */
  public ValidationDependencies stageChangeValidator;
  /**
   * Its context provides the lost or unqualified message shown in the required-fields editor.
   */
  public ContextMessages mandatoryFieldsMessages;
  public MinimapActivityHolder navigator;
  /**
   * Its getCache scheduler is where the email and calls-to-action results are observed before
   * being handed to DetailsResultConsumer.
   */
  public DataSourceProvider rxSchedulers;
  /**
   * Starts the "deal_details_info_tab" trace on each onStart.
   */
  public com.selratia.base.ui.things.edit.model.ScreenTraceStarter performanceTracker;
  public CallsToActionWidget callsToAction;
  /**
   * Read from the activity intent in onCreate. Every query, observation and stage update in this
   * fragment is keyed on it.
   */
  public Uri dealUri;
  /**
   * The four section controllers are bound to their container view ids in onViewCreated. They must
   * exist before onText or any stream result touches them.
   */
  public ContactInfoBaseFragment.ContactListController detailsContainer;
  public ContactInfoBaseFragment.ContactListController consumptionContainer;
  public ContactInfoBaseFragment.ContactListController stageContainer;
  public ContactInfoBaseFragment.ContactListController ownerContainer;
  /**
   * Starts with an empty stage list in onActivityCreated, so the spinner shows nothing until
   * stages are assigned.
   */
  public PipelineStageAdapter pipelineAdapter;
  public EntityTypeChecks engagement;
  public Long selectedId;
  /**
   * RxJava 1 subscriptions from onStart. They are cleared, not unsubscribed as a whole, in onStop,
   * so the same container accepts new ones on the next onStart.
   */
  public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
  /**
   * RxJava 2 counterpart of subscriptions. It follows the same clear-in-onStop rule so it can be
   * refilled by a later onStart.
   */
  public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  @Override
  public final void onText(String consumptionText) {
    consumptionContainer.clear();
    if (consumptionText != null) {
      // The trailing true is passed through to addContactInfoItem along with the revenue label and
      // money icon.
      addContactInfoItem(consumptionContainer, consumptionText, R.string.actual_revenue_label, R.drawable.ic_material_money, true);
    }
  }

  @Override
  public final void onDealNotFound() {
    // No deal, no revenue: the section stays empty.
    consumptionContainer.clear();
  }

  @Override
  public final void onActivityCreated(Bundle bundle) {
    super.onActivityCreated(bundle);
    FragmentActivity activity = getActivity();
    // The adapter gets an immutable empty list so getCount returns 0 rather than failing before
    // stages load.
    PipelineStageAdapter adapter = new PipelineStageAdapter();
    adapter.stages = ImmutableList.of();
    adapter.inflater = LayoutInflater.from(activity);
    pipelineAdapter = adapter;
    ItemChooserLauncher reasonsController = reasonController;
    // Registers the reason settings loader under id 3. Those settings are later read by
    // StageChangeListener to decide whether to show the chooser.
    getLoaderManager().initLoader(3, null, reasonsController.loaderCallbacks);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Request code 0 picks an unqualified reason, 1 picks a loss reason.
    if (requestCode != 0) {
      if (requestCode == 1) {
        ItemChooserLauncher reasonsController = reasonController;
        // applyChosenItem writes the picked id into the "loss_reason_id" column of the deal. The
        // saved-loss-reason event is tracked only when that call returns non-null.
        if (reasonsController.applyChosenItem(dealUri, intent, "loss_reason_id") != null) {
          reasonsController.tracker.track(DealSavedLossReasonEvent.INSTANCE);
        }
        // The add-note snackbar depends only on RESULT_OK, independent of whether applyChosenItem
        // returned a value.
        if (resultCode == Activity.RESULT_OK) {
          Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.layout_with_toolbar),
              R.string.add_reason_note_snackbar_title, Snackbar.LENGTH_LONG);
          // The note action is given the loss-reason hint, the constant 1 and this fragment.
          snackbar.setAction(R.string.add_note_snackbar_action, new AppointmentActionListener(R.string.loss_reason_note_hint, 1, this));
          snackbar.show();
        }
      }
    } else {
      ItemChooserLauncher reasonsController = reasonController;
      // Mirrors the loss branch, writing into "unqualified_reason_id" and tracking the
      // unqualified-reason event.
      if (reasonsController.applyChosenItem(dealUri, intent, "unqualified_reason_id") != null) {
        reasonsController.tracker.track(DealSavedUnqualifiedReasonEvent.INSTANCE);
      }
      if (resultCode == Activity.RESULT_OK) {
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.layout_with_toolbar),
            R.string.add_reason_note_snackbar_title, Snackbar.LENGTH_LONG);
        // Same snackbar as the loss branch, but with the unqualified-reason note hint.
        snackbar.setAction(R.string.add_note_snackbar_action,
            new AppointmentActionListener(R.string.deal_unqualified_reason_note_hint, 1, this));
        snackbar.show();
      }
    }
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // The deal URI comes from the intent data. Nothing below rewrites this field.
    dealUri = getActivity().getIntent().getData();
    ActivityComponentImpl injector = BaseApplication.activityComponent(getActivity());
    DealInfoPartModule module = new DealInfoPartModule(this);
    ActivityComponentImpl activityComponent = injector;
    ApplicationComponentImpl appComponent = activityComponent.appComponent;
    ActivityComponentImpl activityComponentImpl = activityComponent.self;
    // The part component carries the app component and module so that its LoaderObservableFactory
    // and module providers can be reused below.
    DealInfoPartComponent partComponent = new DealInfoPartComponent();
    partComponent.appComponent = appComponent;
    partComponent.module = module;
    engagement = new EntityTypeChecks();
    Context context = appComponent.getContext();
    Analytics reasonAnalytics = appComponent.analyticsProvider.get();
    reasonController = new ItemChooserLauncher(context, reasonAnalytics);
    ContentResolver resolver = appComponent.contentResolver();
    SingletonModule singletonModule = appComponent.singletonModule;
    PermissionsCache permissionsCache = SingletonProviders.providePermissionsCache(singletonModule);
    VoiceUserChecks voiceFeature = new VoiceUserChecks();
    FeatureObserver clock = new FeatureObserver();
    CallQueue userRepository = appComponent.callManagerProvider.get();
    PhoneCallStateMonitor teamRepository = appComponent.telephonyProvider.get();
    VoiceClient roleRepository = ApplicationComponentImpl.createVoiceClient(appComponent);
    // Groups the call manager, telephony monitor and voice client for the inverse permission
    // source.
    CachedFetcher accountsFetcher = new CachedFetcher(userRepository, teamRepository, roleRepository);
    ConnectivityMonitor connectivityMonitor = appComponent.connectivityMonitorProvider.get();
    VoicePreferences hierarchyRepository = appComponent.sessionStore();
    InversePermissionSource inversePermissionSource = new InversePermissionSource(clock,
        accountsFetcher, connectivityMonitor, hierarchyRepository);
    // Combines the permission cache, the voice user checks and the inverse permission source into
    // the call-action checker.
    CallActionsChecker permissionsHolder = new CallActionsChecker(permissionsCache, voiceFeature, inversePermissionSource);
    PermissionsCache callPermissionsCache = singletonModule.providePermissionsCache();
    dagger.internal.Preconditions.checkNotNullFromProvides(callPermissionsCache);
    PermissionsHolder permissionsFilter = new PermissionsHolder(callPermissionsCache);
    PermissionsCache emailPermissionsCache = singletonModule.providePermissionsCache();
    dagger.internal.Preconditions.checkNotNullFromProvides(emailPermissionsCache);
    ContentResolver emailResolver = appComponent.contentResolver();
    EntityTypeChecks entityTypeChecks = new EntityTypeChecks();
    FeatureObserver engagementClock = new FeatureObserver();
    TwilioStatus engagementChecker = new TwilioStatus(engagementClock);
    // The email filter needs permissions, a content resolver, entity type checks and a status
    // object built on its own FeatureObserver.
    SequencingContext emailFilter = new SequencingContext(emailPermissionsCache, emailResolver, entityTypeChecks, engagementChecker);
    Activity activity = activityComponentImpl.activityModule.provideActivity();
    dagger.internal.Preconditions.checkNotNullFromProvides(activity);
    PermissionsCache phonePermissionsCache = singletonModule.providePermissionsCache();
    dagger.internal.Preconditions.checkNotNullFromProvides(phonePermissionsCache);
    IntentUpdateWatcher phoneCallLauncher = new IntentUpdateWatcher(activity, phonePermissionsCache);
    SettingsStream smsAvailability = new SettingsStream();
    ContentChangeSource contentObservers = appComponent.contentChangeSource();
    org.chalup.microorm.MicroOrm microOrm = singletonModule.provideMicroOrm();
    dagger.internal.Preconditions.checkNotNullFromProvides(microOrm);
    ContentResolver phoneResolver = appComponent.contentResolver();
    DataSourceProvider phoneSchedulers = singletonModule.provideRx2Schedulers();
    dagger.internal.Preconditions.checkNotNullFromProvides(phoneSchedulers);
    // The phone filter loads contact details through content observers, MicroOrm and the Rx2
    // schedulers.
    ContactDetailsProvider phoneLoader = new ContactDetailsProvider(contentObservers, microOrm, phoneResolver, phoneSchedulers);
    MapsConsentStateModel callsToActionHelper = appComponent.appCompatHelper();
    ContactDetailsSource phoneFilter = new ContactDetailsSource(phoneCallLauncher, smsAvailability, phoneLoader, callsToActionHelper);
    // One loader evaluates call, email and phone action states for a URI. It is wrapped by the
    // presenter below with the constant 4.
    ActionStatesLoader statesLoader = new ActionStatesLoader(resolver, permissionsHolder, permissionsFilter, emailFilter, phoneFilter);
    callsToActionStates = new ActionsWidgetPresenter(4, statesLoader);
    ContentChangeSource emailObservers = appComponent.contentChangeSource();
    DataSourceProvider emailSchedulers = singletonModule.provideRx2Schedulers();
    dagger.internal.Preconditions.checkNotNullFromProvides(emailSchedulers);
    ContentResolver emailsResolver = appComponent.contentResolver();
    emailsLoader = new DealContactsRepository(emailsResolver, emailObservers, emailSchedulers);
    PermissionsCache dealPermissionsCache = singletonModule.providePermissionsCache();
    dagger.internal.Preconditions.checkNotNullFromProvides(dealPermissionsCache);
    LoaderObservableFactory dealLoaderFactory = partComponent.f0();
    org.chalup.microorm.MicroOrm dealMicroOrm = singletonModule.provideMicroOrm();
    dagger.internal.Preconditions.checkNotNullFromProvides(dealMicroOrm);
    // Observes the deal through loaders from the part component's factory. onStart reaches it
    // through the interactor.
    DealDataHolder dealDataHolder = new DealDataHolder(dealLoaderFactory, dealMicroOrm);
    ContentResolver ordersResolver = appComponent.contentResolver();
    RxSchedulers legacySchedulers = singletonModule.provideRxSchedulers();
    dagger.internal.Preconditions.checkNotNullFromProvides(legacySchedulers);
    ContentUriObserverFactory dataHolder = new ContentUriObserverFactory(ordersResolver, legacySchedulers);
    org.chalup.microorm.MicroOrm rulesMicroOrm = singletonModule.provideMicroOrm();
    dagger.internal.Preconditions.checkNotNullFromProvides(rulesMicroOrm);
    GatheringReporter errorReporter = appComponent.interactionsProvider.get();
    ValidationRulesConfigurationLogger rulesLogger = module.providesValidationRulesConfigurationLogger(new InteractionsErrorLogger(errorReporter));
    dagger.internal.Preconditions.checkNotNullFromProvides(rulesLogger);
    ValidationRulesParser rulesParser = new ValidationRulesParser(rulesLogger);
    ContentResolver rulesResolver = appComponent.contentResolver();
    // Parses validation rules read through a content-URI observer factory, logging configuration
    // problems via the interactions error logger.
    ValidationRulesLoader rulesLoader = new ValidationRulesLoader(dataHolder, rulesMicroOrm, rulesParser, rulesResolver);
    PipelineProvider pipelineProvider = singletonModule.providePipelineConfiguration();
    dagger.internal.Preconditions.checkNotNullFromProvides(pipelineProvider);
    ActivityModule activityModule = activityComponentImpl.activityModule;
    Resources resources = activityModule.provideResources();
    dagger.internal.Preconditions.checkNotNullFromProvides(resources);
    LoaderObservableFactory validationLoaderFactory = partComponent.f0();
    ValidationFieldsLoader validationFieldsLoader = new ValidationFieldsLoader(validationLoaderFactory);
    ValidationMessages validationMessages = new ValidationMessages(resources, validationFieldsLoader);
    LoaderObservableFactory mandatoryLoaderFactory = partComponent.f0();
    ValidationRulesHolder mandatoryFieldValidator = new ValidationRulesHolder(mandatoryLoaderFactory);
    MandatoryFieldValidator requiredFieldsChecker = new MandatoryFieldValidator(mandatoryFieldValidator);
    DataSourceProvider interactorSchedulers = singletonModule.provideRx2Schedulers();
    dagger.internal.Preconditions.checkNotNullFromProvides(interactorSchedulers);
    // The interactor gathers deal permissions, deal data, rules, pipeline configuration,
    // validation messages and mandatory-field checks. onStart reads from it to build the deal
    // chain.
    dealDetailsInteractor = new DealDetailsInteractor(dealPermissionsCache, dealDataHolder, rulesLoader, pipelineProvider, validationMessages, requiredFieldsChecker, interactorSchedulers);
    Context syncContext = appComponent.getContext();
    dealDetailsHelper = new CrossProcessSyncStorage(syncContext);
    Activity editActivity = activityModule.provideActivity();
    dagger.internal.Preconditions.checkNotNullFromProvides(editActivity);
    // The field editor launcher is bound to the activity with the constant 2.
    fieldsValidationDialog = new VelraFenLauncher(editActivity, 2);
    analytics = appComponent.analyticsProvider.get();
    Resources controllerResources = activityModule.provideResources();
    dagger.internal.Preconditions.checkNotNullFromProvides(controllerResources);
    // The module was built with this fragment, and the view it provides is where the revenue
    // presenter below sends its text.
    TextCallback dealInfoView = module.provideView();
    dagger.internal.Preconditions.checkNotNullFromProvides(dealInfoView);
    Context ordersContext = appComponent.getContext();
    LoaderObservable ordersLoaderObservables = module.providesLoaderObservables(appComponent.getContext());
    dagger.internal.Preconditions.checkNotNullFromProvides(ordersLoaderObservables);
    OrdersAccountPreferencesLoaderIdProvider ordersLoaderIdProvider = module.provideOrdersAccountPreferencesLoaderIdProvider();
    dagger.internal.Preconditions.checkNotNullFromProvides(ordersLoaderIdProvider);
    BooleanMetadataStorer ordersMetadataStore = appComponent.ordersMetadataStoreProvider.get();
    // Reports whether orders are enabled, backed by a loader id from the module and a boolean
    // metadata store.
    OrdersEnabledSource ordersPreferencesFetcher = module.provideOrdersAccountPreferencesFetcher(new OrdersEnabledSourceImpl(ordersContext, ordersLoaderObservables, ordersLoaderIdProvider, ordersMetadataStore));
    dagger.internal.Preconditions.checkNotNullFromProvides(ordersPreferencesFetcher);
    Context dealContext = appComponent.getContext();
    ApplicationComponentImpl partAppComponent = (ApplicationComponentImpl) partComponent.appComponent;
    Context partContext = partAppComponent.getContext();
    DealInfoPartModule partModule = partComponent.module;
    LoaderObservable dealLoaderObservables = partModule.providesLoaderObservables(partContext);
    dagger.internal.Preconditions.checkNotNullFromProvides(dealLoaderObservables);
    DealDetailsModelParams dealParams = module.provideDealDetailsModelParams();
    dagger.internal.Preconditions.checkNotNullFromProvides(dealParams);
    PipelineSource stageCategoryProvider = module.provideStageCategoryProvider(new PipelineCategoryLoader());
    dagger.internal.Preconditions.checkNotNullFromProvides(stageCategoryProvider);
    DealLoaderId dealLoaderId = module.providesDealLoaderId();
    dagger.internal.Preconditions.checkNotNullFromProvides(dealLoaderId);
    // Deal fetcher built from loaders of the part module, the model params, a stage category
    // provider and a dedicated loader id.
    DealRepository dealFetcher = module.provideDealFetcher(new DealRepositoryImpl(dealContext, dealLoaderObservables, dealParams, stageCategoryProvider, dealLoaderId));
    dagger.internal.Preconditions.checkNotNullFromProvides(dealFetcher);
    Context totalOrdersContext = appComponent.getContext();
    LoaderObservable totalOrdersLoaderObservables = partModule.providesLoaderObservables(partAppComponent.getContext());
    dagger.internal.Preconditions.checkNotNullFromProvides(totalOrdersLoaderObservables);
    DealDetailsModelParams totalOrdersParams = module.provideDealDetailsModelParams();
    dagger.internal.Preconditions.checkNotNullFromProvides(totalOrdersParams);
    TotalOrdersLoaderId totalOrdersLoaderId = module.providesTotalOrdersLoaderId();
    dagger.internal.Preconditions.checkNotNullFromProvides(totalOrdersLoaderId);
    // Total ordered value fetcher built the same way, with its own loader id, so the two loaders
    // do not collide.
    TotalOrdersSource totalOrdersFetcher = module.provideTotalOrdersValueFetcher(new TotalOrdersRepository(totalOrdersContext, totalOrdersLoaderObservables, totalOrdersParams, totalOrdersLoaderId));
    dagger.internal.Preconditions.checkNotNullFromProvides(totalOrdersFetcher);
    // Joins the orders-enabled flag, the deal and the total orders into one source for the
    // presenter, with the arguments 18 and false.
    CachedFetcher dealInfoFetcher = new CachedFetcher(ordersPreferencesFetcher, dealFetcher, totalOrdersFetcher, 18, false);
    Resources moneyResources = activityModule.provideResources();
    dagger.internal.Preconditions.checkNotNullFromProvides(moneyResources);
    MoneyFormatter moneyFormatter = module.providesMoneyFormatter(moneyResources);
    dagger.internal.Preconditions.checkNotNullFromProvides(moneyFormatter);
    Resources zeroResources = activityModule.provideResources();
    dagger.internal.Preconditions.checkNotNullFromProvides(zeroResources);
    ResourcesMoneyFormatter zeroIsDash = new ResourcesMoneyFormatter(zeroResources, false);
    // The presenter formats values with two formatters and pushes text to the view. It is stored
    // as controller for onStart and onStop.
    Lifecycle dealController = module.provideController(new TotalOrderedValuePresenter(controllerResources, dealInfoView, dealInfoFetcher, moneyFormatter, zeroIsDash));
    dagger.internal.Preconditions.checkNotNullFromProvides(dealController);
    controller = dealController;
    org.chalup.microorm.MicroOrm validatorMicroOrm = singletonModule.provideMicroOrm();
    dagger.internal.Preconditions.checkNotNullFromProvides(validatorMicroOrm);
    ContentResolver validatorResolver = appComponent.contentResolver();
    GatheringReporter validatorErrorReporter = partAppComponent.interactionsProvider.get();
    ValidationRulesConfigurationLogger validatorLogger = partModule.providesValidationRulesConfigurationLogger(new InteractionsErrorLogger(validatorErrorReporter));
    dagger.internal.Preconditions.checkNotNullFromProvides(validatorLogger);
    ValidationRulesParser validatorParser = new ValidationRulesParser(validatorLogger);
    LoaderObservableFactory validatorLoaderFactory = partComponent.f0();
    ValidationRulesHolder validatorFieldValidator = new ValidationRulesHolder(validatorLoaderFactory);
    MandatoryFieldValidator validatorChecker = new MandatoryFieldValidator(validatorFieldValidator);
    // The stage-change validator is assembled separately from the interactor's rules loader.
    // StageChangeListener reads its database, resolver and rule source directly.
    stageChangeValidator = new ValidationDependencies(validatorMicroOrm, validatorResolver, validatorParser, validatorChecker);
    Context messagesContext = appComponent.getContext();
    // Messages used when a stage change is blocked, built with the constant 10.
    mandatoryFieldsMessages = new ContextMessages(messagesContext, 10);
    Activity navigatorActivity = activityModule.provideActivity();
    dagger.internal.Preconditions.checkNotNullFromProvides(navigatorActivity);
    navigator = new MinimapActivityHolder(navigatorActivity);
    DataSourceProvider schedulers = singletonModule.provideRx2Schedulers();
    dagger.internal.Preconditions.checkNotNullFromProvides(schedulers);
    rxSchedulers = schedulers;
    com.google.firebase.perf.FirebasePerformance firebasePerformance = singletonModule.provideFirebasePerformance();
    dagger.internal.Preconditions.checkNotNullFromProvides(firebasePerformance);
    SharedPreferences preferences = appComponent.sharedPreferences();
    SyncStatusHandler syncStatusHandler = appComponent.syncStatusHandlerProvider.get();
    // Combines the performance library, shared preferences and sync status to start screen traces.
    performanceTracker = new com.selratia.base.ui.things.edit.model.ScreenTraceStarter(firebasePerformance, preferences, syncStatusHandler);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    return inflater.inflate(R.layout.details_deal, container, false);
  }

  @Override
  public final void onStart() {
    super.onStart();
    // The trace is handed to the main result consumer below together with this fragment.
    TraceHandle trace = performanceTracker.startTrace("deal_details_info_tab");
    DealDetailsInteractor interactor = dealDetailsInteractor;
    Uri uri = this.dealUri;
    DealDataHolder dealDataHolder = interactor.dealDataHolder;
    // Deal rows come from loader 0 and are mapped from cursor to deal. The result is wrapped with
    // replayLatest and autoConnect before it is reused by the pipeline-id chain, the validation
    // mapper and the final combine.
    rx.Observable dealObservable = ObservableExtensionsKt.autoConnect(ObservableExtensionsKt.replayLatest(dealDataHolder.loaderObservables.getValue().observeLoader(0, false, (kotlin.jvm.functions.Function1) new DispatchLambda(18, uri, dealDataHolder))
        .map(new CompositeAdapter(28, DealDetailsFunctions.CURSOR_TO_DEAL))));
    rx.Observable permissionsObservable = PermissionsCache.createActionsObservable(uri);
    // Extracts the pipeline id from each deal. Routing through TaggedDealFunction with different
    // tags selects which function runs.
    rx.Observable pipelineIdObservable = dealObservable.map(new TaggedDealFunction(DealDetailsFunctions.DEAL_TO_PIPELINE_ID, 0));
    // A single distinct-until-changed operator is reused, so each stage below forwards a value
    // only when it differs from the previous one.
    OperatorDistinctUntilChanged identity = OperatorDistinctUntilChanged.instance();
    // Matches the deal's pipeline id against the configured pipelines. combineLatest waits for
    // both sources, then re-emits when either changes, so a pipeline config update rematches
    // without a new deal row.
    rx.Observable pipelineObservable = rx.Observable.combineLatest(pipelineIdObservable.lift(identity), interactor.pipelineConfiguration.getPipelines(), new TaggedDealFunction(PipelineMatcher.INSTANCE, 4)).lift(identity);
    PipelineStagesMapper stagesMapper = new PipelineStagesMapper(interactor);
    // switchMap drops the inner stage stream of the old pipeline as soon as a different pipeline
    // arrives.
    rx.Observable stagesObservable = pipelineObservable.switchMap(new TaggedDealFunction(stagesMapper, 1)).lift(identity);
    ValidationMapper validationMapper = new ValidationMapper(interactor, dealObservable);
    // Validation is recomputed from the current stages together with the shared deal stream.
    rx.Observable validatedObservable = stagesObservable.switchMap(new TaggedDealFunction(validationMapper, 2));
    DealFieldLabelMapper stageStateMapper = new DealFieldLabelMapper(interactor);
    // Final per-stage state for the stage section. Again switchMap means only the latest validated
    // stages are mapped.
    rx.Observable stageStateObservable = validatedObservable.switchMap(new TaggedDealFunction(stageStateMapper, 3));
    ResettableSupplier<Map<EntityType, Integer>> countsKey = EntityTypeCountsKt.entityTypeCounts;
    // Nothing renders until all four inputs have emitted once: the deal, its permissions, the
    // stage state, and the deal counts. The counts come from RxJava 2 on the secondary scheduler
    // and are converted to RxJava 1. Results are observed on the main thread with the standard
    // ring buffer size.
    Subscription subscription = rx.Observable.combineLatest(dealObservable, permissionsObservable, stageStateObservable, RxJavaInterop.toV1Observable(EntityTypeCountsKt.observeCountsByType(EntityType.DEAL, interactor.schedulers.getSecondary())), new CompositeAdapter(29, DealInfoPartFactory.INSTANCE)).lift(identity)
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), rx.internal.util.RxRingBuffer.SIZE).subscribe(new CallbackDispatcher(8, this, trace));
    subscriptions.add(subscription);
    // shareLatest lets the availability mapping and the email flatMap reuse one contact query
    // instead of starting two.
    io.reactivex.Flowable emails = ObservableExtensionsKt.shareLatest(emailsLoader.loadContactsFor(this.dealUri));
    io.reactivex.Flowable emailsAvailable = emails.map(new ValueMapper(26));
    ValueMapper emailsMapper = new ValueMapper(27);
    int bufferSize = io.reactivex.Flowable.bufferSize();
    // Email results go through flatMap with the default buffer size. They are observed on the
    // cache scheduler and consumed with mode 0 of DetailsResultConsumer.
    io.reactivex.disposables.Disposable emailsDisposable = ObservableExtensionsKt.subscribeSafely(emails.flatMap(emailsMapper, false, bufferSize, bufferSize).observeOn(rxSchedulers.getCache(), false, bufferSize), new DetailsResultConsumer(this, 0));
    io.reactivex.disposables.CompositeDisposable disposableSet = disposables;
    disposableSet.add(emailsDisposable);
    ActionsWidgetPresenter statesSource = callsToActionStates;
    Uri statesUri = this.dealUri;
    // Action states for the deal are combined with email availability, so an email action can
    // change when contacts change even if permissions do not.
    io.reactivex.Flowable callsToActionFlowable = io.reactivex.Flowable.combineLatest(statesSource.value.observe(statesUri), emailsAvailable, new PipelineFunction(7, statesSource));
    // Consumed with mode 1 of DetailsResultConsumer, after the same cache-scheduler hop.
    disposableSet.add(ObservableExtensionsKt.subscribeSafely(callsToActionFlowable.observeOn(rxSchedulers.getCache(), false, bufferSize), new DetailsResultConsumer(this, 1)));
    // The revenue presenter starts last, after the view section controllers from onViewCreated
    // exist.
    controller.start();
  }

  @Override
  public final void onStop() {
    super.onStop();
    // clear disposes current work but keeps both containers open. A disposed container would
    // immediately dispose anything onStart adds next time.
    disposables.clear();
    subscriptions.clear();
    // Stops the revenue presenter started at the end of onStart.
    controller.stop();
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    // Each controller wraps the container with the given id in the inflated details layout.
    detailsContainer = new ContactInfoBaseFragment.ContactListController(this, R.id.details_container_deal);
    consumptionContainer = new ContactInfoBaseFragment.ContactListController(this, R.id.details_container_deal_consumption);
    stageContainer = new ContactInfoBaseFragment.ContactListController(this, R.id.details_container_deal_stage);
    ownerContainer = new ContactInfoBaseFragment.ContactListController(this, R.id.owner_container_deal);
    // The calls-to-action widget is looked up from the same layout.
    callsToAction = (CallsToActionWidget) view.findViewById(R.id.calls_to_action);
  }

  /**
   * Spinner adapter over the stages of one pipeline. The stages list must be non-null; it starts
   * as an empty immutable list and is replaced wholesale rather than mutated.
   */
  public static final class PipelineStageAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public List<PipelineStageInfo> stages;

    @Override
    public final int getCount() {
      // Size of the current list, so 0 until stages are assigned.
      return stages.size();
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
      // Recycles the given view when there is one and inflates the platform drop-down row only
      // when none is supplied.
      if (convertView == null) {
        convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
      }

      ((TextView) convertView.findViewById(android.R.id.text1)).setText(stages.get(position).name);
      return convertView;
    }

    @Override
    public final Object getItem(int position) {
      return stages.get(position);
    }

    @Override
    public final long getItemId(int position) {
      // Item ids are the stage ids, which is why hasStableIds can report true.
      return stages.get(position).id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.info_spinner_item, parent, false);
      }

      ((TextView) convertView.findViewById(android.R.id.text1)).setText(stages.get(position).name);
      return convertView;
    }

    @Override
    public final boolean hasStableIds() {
      return true;
    }

  }

  /**
   * Handles a stage pick in this order: analytics, required-field validation, an optional reason
   * chooser, then the provider update. Validation returns early, so a blocked move writes nothing.
   */
  public final class StageChangeListener implements InfoAdapter.SelectionListener {
    @Override
    public final void onSelected(Long previousStageId, Long newStageId) {
      DealDetailsFragment fragment = DealDetailsFragment.this;
      Analytics fragmentAnalytics = fragment.analytics;
      app.analytics.events.AnalyticsEvent.Action stageChangeAction = app.analytics.events.AnalyticsEvent.Action.DEAL_STAGE_CHANGE;
      GatheringContext.InteractionType uiSource = GatheringContext.InteractionType.UI;
      // The generic stage-change action is tracked first, so it fires even when the move is later
      // blocked.
      fragmentAnalytics.track(new AnalyticsEvent.EventPayload(stageChangeAction, uiSource), fragment.getActivity());
      Uri dealUri = fragment.dealUri;
      PipelineRepository pipelines = PipelineRepository.getInstance();
      // The target stage is looked up by id in the process-wide pipeline repository, and the steps
      // below assume it is present.
      PipelineStageInfo stage = Optional.fromNullable((PipelineStageInfo) pipelines.stagesById.get(newStageId))
          .get();
      Analytics stageAnalytics = fragment.analytics;
      AnalyticsParams properties = AppUtils.createMapHolder();
      ProviderContract.PipelineCategory category = stage.category;
      String categoryName;
      // Only three categories get their own label. For example, WON sends "won", and any category
      // other than WON, UNQUALIFIED or LOST sends "other".
      switch (category) {
        case WON:
          categoryName = "won";
          break;
        case UNQUALIFIED:
          categoryName = "unqualified";
          break;
        case LOST:
          categoryName = "lost";
          break;
        default:
          categoryName = "other";
          break;
      }
      AppUtils.putValue(properties, "value", categoryName);
      AnalyticsEvent.EventName stageChangedEvent = new AnalyticsEvent.EventName("deal_stage_changed", properties);
      DealStageChangedEvent trackingEvent = new DealStageChangedEvent(stage);
      AnalyticsEvent.EventPayload trackingAction = new AnalyticsEvent.EventPayload(trackingEvent, uiSource);
      // The named event with its category and the stage-specific tracking payload are sent as one
      // combined event.
      stageAnalytics.track(new AnalyticsEvent.CombinedEvent(stageChangedEvent, trackingAction), fragment.getActivity());
      // The pipeline that owns the target stage, needed for the stage list and the lost and
      // unqualified lookups.
      PipelineInfo pipeline = pipelines.findPipelineByLocalId(stage.pipelineId).get();
      ValidationDependencies validator = fragment.stageChangeValidator;
      Uri validatedDealUri = fragment.dealUri;
      Uri.Builder builder = validatedDealUri.buildUpon();
      // Four query flags, each set to "1", are added only for this read of the deal. The URI used
      // for the update later is built separately.
      builder.appendQueryParameter("source_name", String.valueOf(1));
      builder.appendQueryParameter("local_contact", String.valueOf(1));
      builder.appendQueryParameter("loss_reason", String.valueOf(1));
      builder.appendQueryParameter("unqualified_reason", String.valueOf(1));
      Uri uri = builder.build();
      SelectionBuilder selection = new SelectionBuilder();
      ProjectionBuilder projection = new ProjectionBuilder();
      org.chalup.microorm.MicroOrm microOrm = validator.database;
      // The projection comes from the DealInfoData model so the columns match what the MicroOrm
      // mapper reads back.
      String[] columns = microOrm.getProjection(DealInfoData.class);
      String[] columnsCopy = Arrays.copyOf(columns, columns.length);
      Collections.addAll(projection.columns, columnsCopy);
      ContentResolver contentResolver = validator.contentResolver;
      SafeCursor dealCursor;
      try {
        if (false) {
          throw (RemoteException) null;
        }
        // Reads the deal synchronously through a QueryExecutor created with the constant 1. Any
        // RemoteException is rethrown unchecked.
        Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
        dealCursor = new SafeCursor(cursor);
      } catch (RemoteException e) {
        throw new RuntimeException("Unexpected exception: ", e);
      }
      // The cursor is mapped into exactly one DealInfoData by toOnlyElement.
      Object onlyElement = dealCursor.toOnlyElement(new CursorMapper(microOrm, DealInfoData.class));
      DealInfoData dealData = (DealInfoData) onlyElement;
      long stageId = stage.id;
      // Stage list taken from the pipeline and the target stage id, which the rule converter
      // checks rules against.
      List stagesUpTo = MiscUtils.stageOrDefault(pipeline, stageId);
      Uri schemasUri = ProviderContract.ResourceSchemas.CONTENT_URI;
      SelectionBuilder schemaSelection = new SelectionBuilder();
      ProjectionBuilder schemaProjection = new ProjectionBuilder();
      String[] schemaColumns = microOrm.getProjection(ResourceSchema.class);
      String[] schemaColumnsCopy = Arrays.copyOf(schemaColumns, schemaColumns.length);
      Collections.addAll(schemaProjection.columns, schemaColumnsCopy);
      // Only resource schemas whose entity_type is "Deal" are loaded.
      schemaSelection.where("entity_type= ?", new String[]{"Deal"});
      CursorWrapper schemaCursor;
      try {
        if (false) {
          throw (RemoteException) null;
        }
        Cursor cursor = new QueryExecutor(1, contentResolver).query(schemasUri, schemaProjection.build(), schemaSelection.getSelection(), schemaSelection.getSelectionArgs(), null);
        schemaCursor = new SafeCursor(cursor);
      } catch (RemoteException e) {
        throw new RuntimeException("Unexpected exception: ", e);
      }
      FluentIterable schemas;
      try {
        ArrayList schemaList = new ArrayList<>();
        // moveToPosition returns false once past the last row, so an empty cursor yields an empty
        // schema list.
        for (int position = 0; schemaCursor.moveToPosition(position); position++) {
          schemaList.add(microOrm.fromCursor(schemaCursor, ResourceSchema.class));
        }
        schemas = FluentIterable.from(schemaList);
      } finally {
        // The schema cursor is closed even if mapping a row throws.
        schemaCursor.close();
      }
      ImmutableList dealSchemas = schemas.toList();
      // Rules that apply to these stages, derived from the rule source and the deal schemas.
      Set<?> unmetRules = ValidationRulesConverter.convert(validator.ruleSource, dealSchemas, stagesUpTo);
      // True when the deal already fills every field the target stage requires.
      boolean requiredFieldsFilled;
      // Three outcomes. With no rules the move is allowed. If any standard field is missing it is
      // blocked. Otherwise only the custom-field rules decide.
      if (!unmetRules.isEmpty()) {
        if (!MandatoryFieldValidator.findMissingFields(dealData, unmetRules).isEmpty()) {
          requiredFieldsFilled = false;
        } else {
          // Only custom-field selectors need the extra query below; other selector kinds were
          // already covered by findMissingFields.
          ArrayList<FieldSelector.CompanyFieldSelector.CompanyCustomFieldSelector> customFieldRequirements = new ArrayList<>();
          for (Object requirement : unmetRules) {
            if (requirement instanceof FieldSelector.CompanyFieldSelector.CompanyCustomFieldSelector) {
              customFieldRequirements.add((FieldSelector.CompanyFieldSelector.CompanyCustomFieldSelector) requirement);
            }
          }
          if (!customFieldRequirements.isEmpty()) {
            long dealId = dealData.getId();
            // For a list this returns its size, so the id list is allocated exactly.
            int capacity = CollectionsKt.collectionSizeOrDefault(customFieldRequirements, 10);
            ArrayList<Long> customFieldIds = new ArrayList<>(capacity);
            for (FieldSelector.CompanyFieldSelector.CompanyCustomFieldSelector requirement : customFieldRequirements) {
              customFieldIds.add(Long.valueOf(requirement.id));
            }
            Uri dealByIdUri = ProviderContract.Deals.buildUri(dealId);
            Uri customFieldValuesUri = ProviderContract.DealCustomFieldValues.CONTENT_URI;
            Uri joinedUri = ProviderContract.withModel(dealByIdUri,
                DealCustomField.class);
            // Queries the deal's custom field values joined to their fields, restricted to the
            // required custom field ids.
            QueryBuilder query = new QueryBuilder(joinedUri);
            query.projection("deal_custom_fields.id");
            query.whereIn("deal_custom_fields_values.custom_field_id", customFieldIds);
            FluentIterable filledFieldIds = query.query(contentResolver).toFluentIterable(new SortOrder("deal_custom_fields.id", 2));
            // The move is allowed when no required id is missing from the filled ones. For
            // example, required [5, 9] with filled [5] leaves [9], so requiredFieldsFilled is
            // false.
            requiredFieldsFilled = CollectionsKt.minus(customFieldIds, filledFieldIds).isEmpty();
          } else {
            requiredFieldsFilled = true;
          }
        }
      } else {
        requiredFieldsFilled = true;
      }
      if (!requiredFieldsFilled) {
        ContextMessages messages = fragment.mandatoryFieldsMessages;
        ProviderContract.PipelineCategory lost = ProviderContract.PipelineCategory.LOST;
        List<PipelineStageInfo> pipelineStages = pipeline.stages;
        // The target stage is compared with the pipeline's lost stage first, then with its
        // unqualified stage, to pick a hint; any other stage gets a null message.
        long lostStageId = PipelineStageFinder.findStageIdByCategory(pipelineStages, lost);
        Context messagesContext = messages.context;
        String message;
        if (stageId == lostStageId) {
          message = messagesContext.getString(R.string.mandatory_fields_move_deal_to_lost);
        } else if (stageId
            == PipelineStageFinder.findStageIdByCategory(pipelineStages, ProviderContract.PipelineCategory.UNQUALIFIED)) {
          message = messagesContext.getString(R.string.mandatory_fields_move_deal_to_unqualified);
        } else {
          message = null;
        }
        // Opens the editor for required fields with the target stage id, so the editor knows which
        // stage the user wants. Returning here keeps the stage unchanged.
        fragment.fieldsValidationDialog.launchVelraFen(fragment.dealUri, stageId, DealFieldsFilter.REQUIRED_FIELDS, true, message);
        return;
      }
      ItemChooserLauncher reasonsController = fragment.reasonController;
      ProviderContract.PipelineCategory lostCategory = ProviderContract.PipelineCategory.LOST;
      LatestEntityLoaderCallbacks reasonSettings = reasonsController.loaderCallbacks;
      // && binds tighter than ||. The chooser opens only for a lost stage when loss reasons are
      // enabled, or for an unqualified stage when unqualified reasons are visible.
      if (category == lostCategory && reasonSettings.isEnabled || category == ProviderContract.PipelineCategory.UNQUALIFIED && reasonSettings.isVisible) {
        // This assigns the local dealUri from the start of this method, dropping any query so the
        // update below targets the plain deal URI.
        dealUri = UriQueryUtils.withoutQuery(dealUri);
        switch (category) {
          case LOST:
            {
              ItemChooserLauncher lossController = fragment.reasonController;
              // Request code 1 matches the loss branch of onActivityResult, and the new stage id
              // is passed along to the chooser.
              ItemChooserLauncher.showItemChooser(ItemChooserLauncher.ChooserReasonType.LOSS_REASON, fragment, 1, newStageId);
              app.analytics.events.AnalyticsEvent.Screen screen = app.analytics.events.AnalyticsEvent.Screen.DealEnteredLossReasonModal;
              GatheringContext.InteractionType source = GatheringContext.InteractionType.UI;
              AnalyticsEvent.EventPayload screenEvent = new AnalyticsEvent.EventPayload(screen, source);
              FragmentActivity activity = fragment.getActivity();
              lossController.tracker.track(screenEvent, activity);
              break;
            }
          case UNQUALIFIED:
            {
              ItemChooserLauncher unqualifiedController = fragment.reasonController;
              // Request code 0 matches the unqualified branch of onActivityResult.
              ItemChooserLauncher.showItemChooser(ItemChooserLauncher.ChooserReasonType.UNQUALIFIED_REASON, fragment, 0, newStageId);
              app.analytics.events.AnalyticsEvent.Screen screen = app.analytics.events.AnalyticsEvent.Screen.DealEnteredUnqualifiedReasonModal;
              GatheringContext.InteractionType source = GatheringContext.InteractionType.UI;
              AnalyticsEvent.EventPayload screenEvent = new AnalyticsEvent.EventPayload(screen, source);
              FragmentActivity activity = fragment.getActivity();
              unqualifiedController.tracker.track(screenEvent, activity);
              break;
            }
          default:
            break;
        }
      }
      // The stage is written whether or not a chooser opened. A reason chosen later is stored
      // separately by onActivityResult.
      ContentUpdate update = new ContentUpdate(dealUri);
      ContentValues values = update.values;
      ContentValuesHelper.put(values, newStageId, "pipeline_stage_id");
      // Both reason ids are cleared on every stage change, so moving a lost deal back to an open
      // stage removes its old loss reason.
      values.putNull("loss_reason_id");
      values.putNull("unqualified_reason_id");
      Boolean modified = Boolean.TRUE;
      // The row is flagged as modified and locally stage-changed, with the change time in epoch
      // milliseconds.
      ContentValuesHelper.put(values, modified, "modified_flag");
      ContentValuesHelper.put(values, System.currentTimeMillis(), "last_stage_change_at");
      ContentValuesHelper.put(values, modified, "local_stage_changed");
      // The update runs against the activity once all the values are set.
      update.execute(fragment.getActivity());
    }
  }
}
