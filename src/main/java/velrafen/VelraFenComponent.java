/*
 * Wires together the objects behind an edit form: a VelraFenModule and an AppComponent go in, and
 * typed providers for the model, presenter, view, date picker and confirmation come out. The
 * constructor stores both inputs, then creates one provider per binding through ProviderFactory,
 * passing the component and an index that matches a case in SwitchingProvider.get. A case builds
 * its object from other provider fields, appDeps getters and the create helpers at the bottom,
 * then hands it to a module method whose non-null return is used instead. Case 5 is the hub: it
 * gathers most other bindings into one EditPresenter and exposes it as the ThingModel.
 */
package velrafen;

import android.content.ContentResolver;
import android.content.Context;

import app.analytics.GatheringReporter;

import checks.Preconditions;

import com.selratia.base.CachedFetcher;
import com.selratia.base.sync.SyncStatusHandler;
import com.selratia.base.ui.things.common.EntityValueLoader;
import com.selratia.base.ui.things.common.IntegrationUserLoader;
import com.selratia.base.ui.things.velrafen.VelraFenModule;
import com.selratia.base.ui.things.velrafen.model.ContactNameProvider;
import com.selratia.base.ui.things.velrafen.model.CurrencyRepository;
import com.selratia.base.ui.things.velrafen.model.CustomFieldNameProvider;
import com.selratia.base.ui.things.velrafen.model.DealContactsQueries;
import com.selratia.base.ui.things.velrafen.model.DealDataSources;
import com.selratia.base.ui.things.velrafen.model.DealDateEditModel;
import com.selratia.base.ui.things.velrafen.model.VelraFenFieldLoader;
import com.selratia.base.ui.things.velrafen.model.VelraFenFieldsModel;
import com.selratia.base.ui.things.velrafen.model.VelraFenFieldsSource;
import com.selratia.base.ui.things.velrafen.model.VelraFenFinishHandler;
import com.selratia.base.ui.things.velrafen.model.VelraFenInteractor;
import com.selratia.base.ui.things.velrafen.model.VelraFenModel;
import com.selratia.base.ui.things.velrafen.model.VelraFenNamesRepository;
import com.selratia.base.ui.things.velrafen.model.VelraFenRepository;
import com.selratia.base.ui.things.velrafen.model.VelraFenRequiredFieldsProvider;
import com.selratia.base.ui.things.velrafen.model.VelraFenResolver;
import com.selratia.base.ui.things.velrafen.model.VelraFenSaver;
import com.selratia.base.ui.things.velrafen.model.VelraFenSections;
import com.selratia.base.ui.things.velrafen.model.VelraFenTitleProvider;
import com.selratia.base.ui.things.velrafen.model.VelraFenToolbarTitles;
import com.selratia.base.ui.things.velrafen.model.VelraFenValidator;
import com.selratia.base.ui.things.velrafen.model.DealFetchState;
import com.selratia.base.ui.things.velrafen.model.DealFetcher;
import com.selratia.base.ui.things.velrafen.model.DealFieldIdentifierLoader;
import com.selratia.base.ui.things.velrafen.model.DealFieldMapper;
import com.selratia.base.ui.things.velrafen.model.DealFieldStateMap;
import com.selratia.base.ui.things.velrafen.model.DealFieldsCombiner;
import com.selratia.base.ui.things.velrafen.model.DealFieldsProvider;
import com.selratia.base.ui.things.velrafen.model.DealFieldsRepository;
import com.selratia.base.ui.things.velrafen.model.DealFieldsSource;
import com.selratia.base.ui.things.velrafen.model.DealNameSource;
import com.selratia.base.ui.things.velrafen.model.DealPermissionChecker;
import com.selratia.base.ui.things.velrafen.model.DealPermissionSource;
import com.selratia.base.ui.things.velrafen.model.DealPipelineListLoader;
import com.selratia.base.ui.things.velrafen.model.DealProvider;
import com.selratia.base.ui.things.velrafen.model.DealRootModel;
import com.selratia.base.ui.things.velrafen.model.DealResolverHolder;
import com.selratia.base.ui.things.velrafen.model.DealSourcesProvider;
import com.selratia.base.ui.things.velrafen.model.DealStageResolver;
import com.selratia.base.ui.things.velrafen.model.DealStateParcelConverter;
import com.selratia.base.ui.things.velrafen.model.DealStateStorage;
import com.selratia.base.ui.things.velrafen.model.ExternalChangeBannerFactory;
import com.selratia.base.ui.things.velrafen.model.ValidationMessageProvider;
import com.selratia.base.ui.things.velrafen.model.FinishingResultMessageMapper;
import com.selratia.base.ui.things.velrafen.model.ItemNameLoader;
import com.selratia.base.ui.things.velrafen.model.ItemsProvider;
import com.selratia.base.ui.things.velrafen.model.NameProvider;
import com.selratia.base.ui.things.velrafen.model.RequirementsChecker;
import com.selratia.base.ui.things.velrafen.model.RevertUnchangedFilter;
import com.selratia.base.ui.things.velrafen.model.StagePickerFactory;
import com.selratia.base.ui.things.velrafen.model.StageProvider;
import com.selratia.base.ui.things.edit.model.ChangeStateCalculator;
import com.selratia.base.ui.things.edit.model.ConfirmationViewConfig;
import com.selratia.base.ui.things.edit.model.CustomFieldsLoader;
import com.selratia.base.ui.things.edit.model.ConfirmationIfEdited;
import com.selratia.base.ui.things.edit.model.EditErrorHandler;
import com.selratia.base.ui.things.edit.model.EditFormListener;
import com.selratia.base.ui.things.edit.model.EditModel;
import com.selratia.base.ui.things.edit.model.EditModelState;
import com.selratia.base.ui.things.edit.model.EditPresenter;
import com.selratia.base.ui.things.edit.model.EditViewModel;
import com.selratia.base.ui.things.edit.model.ErrorRethrower;
import com.selratia.base.ui.things.edit.model.ExtraStateHolder;
import com.selratia.base.ui.things.edit.model.FieldDataSource;
import com.selratia.base.ui.things.edit.model.FieldEventSource;
import com.selratia.base.ui.things.edit.model.FieldValueProvider;
import com.selratia.base.ui.things.edit.model.FieldListener;
import com.selratia.base.ui.things.edit.model.FieldMerger;
import com.selratia.base.ui.things.edit.model.FieldStateBuilder;
import com.selratia.base.ui.things.edit.model.FieldStateProvider;
import com.selratia.base.ui.things.edit.model.FieldStateStore;
import com.selratia.base.ui.things.edit.model.FieldValidator;
import com.selratia.base.ui.things.edit.model.FieldValueCache;
import com.selratia.base.ui.things.edit.model.ThingCustomFieldItemFactory;
import com.selratia.base.ui.things.edit.model.FieldValueMerger;
import com.selratia.base.ui.things.edit.model.FieldValueStore;
import com.selratia.base.ui.things.edit.model.FieldValuesLoader;
import com.selratia.base.ui.things.edit.model.FieldStateCalculator;
import com.selratia.base.ui.things.edit.model.FieldsModelInputs;
import com.selratia.base.ui.things.edit.model.FormSaver;
import com.selratia.base.ui.things.edit.model.FormValidation;
import com.selratia.base.ui.things.edit.model.ModelCombiner;
import com.selratia.base.ui.things.edit.model.ParcelableStateMapper;
import com.selratia.base.ui.things.edit.model.PerformanceTracker;
import com.selratia.base.ui.things.edit.model.RequiredFieldsProvider;
import com.selratia.base.ui.things.edit.model.SelectedFieldsSource;
import com.selratia.base.ui.things.edit.model.SnackbarFactory;
import com.selratia.base.ui.things.edit.model.ToastMapper;
import com.selratia.base.ui.things.edit.model.ValidationErrorsStore;
import com.selratia.base.ui.things.edit.model.ValidationErrorsStoreImpl;
import com.selratia.base.ui.things.edit.model.ValidationSource;
import com.selratia.base.ui.things.edit.model.ValidationViewActionProvider;
import com.selratia.base.ui.things.edit.view.EditView;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import com.selratia.base.ui.things.edit.view.EditState;
import com.selratia.base.ui.things.lead.conversion.SeldeVanDealFilter;
import com.selratia.base.ui.things.utils.ContactNameSource;
import com.selratia.base.ui.things.utils.NameSource;
import com.selratia.base.util.Clock;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.PipelineProvider;
import com.google.gson.Gson;

import editconfirmation.LeadEditInterfaces;

import app.confirmation.ResultSink;

import app.products.confirmation.ConfirmationConfigProvider;

import app.datepicker.PickerParentComponent;
import app.datepicker.PickerResultHandler;
import app.datepicker.PickerResultSink;

import app.loaders.VisitNotifier;

import id.ActivityCommands;
import id.ThingActivityHost;
import id.ThingModel;
import id.ViewComponent;
import id.ViewLifecycle;

import app.ui.menu.IdAssigner;

import dagger.internal.Provider;

import app.injection.AppComponent;

import velrafen.events.VelraFenEventTracker;
import velrafen.events.VelraFenInteractions;
import velrafen.events.VelraFenModelListener;

import org.chalup.microorm.MicroOrm;

import editform.DateTimeFormats;
import editform.EditValueMapper;
import editform.ThingEditPresenter;

import providers.ProviderFactory;

import app.reactive.ContentChangeSource;
import app.reactive.FeatureObserver;
import app.reactive.DataSourceProvider;

import app.fields.InteractionsErrorLogger;
import app.fields.ValidationRulesConfigurationLogger;
import app.fields.ValidationRulesParser;

import app.reactive.ContentUriObserverFactory;

import app.deals.data.ValidationRulesLoader;

import tg.ViewContext;

/**
 * Serves its two parent interfaces through confirmationInterface, createConfirmationViewConfig and
 * datePickerInterface; everything else is reached through the public provider fields and helper
 * methods.
 */
public final class VelraFenComponent implements PickerParentComponent, LeadEditInterfaces {
   /**
    * Each provider field's type parameter must agree with what the matching case in
    * SwitchingProvider.get returns, because the (T) cast there is unchecked. For example, index 10
    * returns VelraFenParams; a Provider<DealFetcher> created with 10 would compile and fail only
    * where its value is used as a DealFetcher.
    */
   public final Provider<PickerResultHandler> datePickerModelProvider;
   public final Provider<PickerResultSink> datePickerInterfaceProvider;
   public final Provider<ResultSink> confirmationInterfaceProvider;
   public final Provider<ConfirmationIfEdited<VelraFenField>> confirmationProvider;
   public final Provider<VelraFenLifecycle> childThingManagerProvider;
   public final Provider<ThingModel> modelProvider;
   public final Provider<ViewLifecycle> presenterProvider;
   public final Provider<ViewComponent<EditViewEvent, EditState>> viewProvider;
   public final Provider<ThingEditPresenter> editPresenterSourceProvider;
   public final Provider<EditViewModel> editPresenterProvider;
   public final Provider<SelectedFieldsSource<VelraFenField>> fieldConfigurationProvider;
   public final Provider<VelraFenParams> editThingParamsProvider;
   public final Provider<FieldValuesLoader<VelraFenField>> fieldValuesProvider;
   /**
    * Holds the DealFetcher of index 12; createFieldSource and index 35's DealFetchState both read
    * it.
    */
   public final Provider<DealFetcher> vendorFetcherProvider;
   public final Provider<FieldMerger<VelraFenField>> userUpdateProcessorProvider;
   public final Provider<FieldValueStore<VelraFenField>> unavailableFieldRelatedProvider;
   public final Provider<FieldValueMerger<VelraFenField>> unavailableFieldProcessorProvider;
   public final Provider<FieldValueProvider<VelraFenField>> fieldExtrasProvider;
   public final Provider<NameSource> contactNameFetcherProvider;
   public final Provider<NameProvider> lossReasonsFetcherProvider;
   public final Provider<DealNameSource> unqualifiedReasonsFetcherProvider;
   public final Provider<ItemsProvider> currenciesFetcherProvider;
   public final Provider<DealSourcesProvider> dealSourcesFetcherProvider;
   public final Provider<DealPermissionSource> dealPermissionsFetcherProvider;
   public final Provider<StageProvider> dealOwnerFetcherProvider;
   public final Provider<VelraFenStateHolder> dealStateHandlerProvider;
   public final Provider<ModelCombiner<VelraFenField>> fieldDataBuilderProvider;
   public final Provider<ValidationSource<VelraFenField>> fieldLayoutProcessorProvider;
   public final Provider<ChangeStateCalculator<VelraFenField>> fieldValuesPersisterProvider;
   public final Provider<FieldEventSource<VelraFenField>> fieldClickProcessorProvider;
   public final Provider<VelraFenInteractions> velraFenInteractionsProvider;
   public final Provider<DealDateEditModel> fieldClickDataProvider;
   public final Provider<ThingActivityHost> activityResultHelperProvider;
   public final Provider<ActivityCommands> activityWrapperProvider;
   public final Provider<FieldListener> navigatorProvider;
   public final Provider<VelraFenInteractor> finishingActionProvider;
   /**
    * Holds the FormSaver that index 34 builds from finishingActionProvider's VelraFenInteractor;
    * case 5 passes it to EditPresenter in the finishing-action position.
    */
   public final Provider<FormSaver<VelraFenField>> fieldSnackbarProvider;
   public final Provider<RequiredFieldsProvider<VelraFenField>> requiredFieldsProvider;
   public final Provider<ValidationErrorsStore<VelraFenField>> validationErrorsProvider;
   public final Provider<RequirementsChecker> dealInitialValidationProvider;
   public final Provider<FieldValidator<VelraFenField>> requiredValidationProvider;
   public final Provider<SnackbarFactory> snackbarFactoryProvider;
   public final Provider<FieldDataSource<VelraFenField>> preselectedFieldsProvider;
   public final Provider<FieldStateProvider<VelraFenField>> toolbarDataProvider;
   public final Provider<ToastMapper> toastFactoryProvider;
   public final Provider<ExtraStateHolder<VelraFenExtraState>> stateHandlerProvider;
   public final Provider<EditFormListener<VelraFenField>> editLoggerProvider;
   public final Provider<FieldStateBuilder<VelraFenField>> viewActionProvider;
   public final Provider<EditModel<VelraFenField>> fieldsFilterProvider;
   public final Provider<EditErrorHandler> modelErrorHandlerProvider;
   public final Provider<PerformanceTracker> modelPerformanceProvider;
   public final Provider<ParcelableStateMapper<EditModelState<VelraFenField, VelraFenExtraState>>> stateSerializerProvider;
   /**
    * Supplies the provide methods the switch calls; every module result in this file goes through
    * checkNotNullFromProvides before it is used or returned.
    */
   public final VelraFenModule module;
   /**
    * Source of platform and app-wide services such as the content resolver, context, repositories,
    * current user, settings, clock, Gson, event bus and preferences. Of these, only the current
    * user and settings results are passed through checkNotNullFromComponent.
    */
   public final AppComponent appDeps;
   
   // Builds the binding selected by its index on each request.
   public static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Owning component; cases reach sibling bindings only through its provider fields, module
       * and appDeps, never through each other directly.
       */
      public final VelraFenComponent component;
      
      /**
       * Selects the case in get; the constructor uses each value from 0 to 51 once, and any other
       * value reaches the default branch, which throws AssertionError carrying the index.
       */
      public final int index;
      
      public SwitchingProvider(VelraFenComponent component, int index) {
         this.component = component;
         this.index = index;
      }
      
      /**
       * Runs the case for index and returns its object cast to T. Nothing here stores the result,
       * so each call runs the case again, including every new expression in it; any reuse can come
       * only from the providers and module methods the case calls.
       */
      @Override
      public final T get() {
         int id = index;
         VelraFenComponent component = this.component;
         switch(id) {
            // Index 0: the picker result sink is derived from index 1's handler, so the sink
            // handed out by datePickerInterface and the handler used by indexes 28 and 31 both
            // come from datePickerModelProvider.
            case 0: {
                PickerResultSink sink = component.module.provideDatePickerInterface(component.datePickerModelProvider.get());
                Preconditions.checkNotNullFromProvides(sink);
                return (T) sink;
            }
            // Index 1: the module builds the handler with no inputs; indexes 0, 28 and 31 read it
            // through datePickerModelProvider.
            case 1: {
                PickerResultHandler handler = component.module.provideDatePickerModel();
                Preconditions.checkNotNullFromProvides(handler);
                return (T) handler;
            }
            // Index 2: confirmationInterface returns this sink; it is the module's view of the
            // ConfirmationIfEdited from index 3, which index 35 also reads, so both paths go
            // through confirmationProvider.
            case 2: {
                ResultSink sink = component.module.provideConfirmationInterface(component.confirmationProvider.get());
                Preconditions.checkNotNullFromProvides(sink);
                return (T) sink;
            }
            case 3: {
                // The confirmation wraps the lifecycle from case 4, which is built first through
                // childThingManagerProvider. The module then gets the chance to return a different
                // ConfirmationIfEdited than the one built here.
                ConfirmationIfEdited<VelraFenField> it = component.module.provideDealConfirmationIfEdited(new ConfirmationIfEdited<>(component.childThingManagerProvider.get()));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 4: a lifecycle made by the module alone; only index 3 consumes it.
            case 4: {
                VelraFenLifecycle it = component.module.provideChildThingManager();
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 5: assembles the ThingModel. It groups five field inputs into
            // FieldsModelInputs and three validation parts into FormValidation, wraps the field
            // extras in a FieldValueCache, and passes 22 positional arguments to EditPresenter
            // before provideModel returns the final object.
            case 5: {
                EditViewModel editViewModel = component.editPresenterProvider.get();
                // Locals use raw types, so agreement with EditPresenter's generic parameters rests
                // on the declared types of the provider fields rather than on this call.
                SelectedFieldsSource fieldConfiguration = component.fieldConfigurationProvider.get();
                FieldValuesLoader fieldValues = component.fieldValuesProvider.get();
                FieldMerger userUpdateProcessor = component.userUpdateProcessorProvider.get();
                FieldValueStore unavailableFieldRelatedObjects = component.unavailableFieldRelatedProvider.get();
                FieldValueMerger unavailableFieldProcessor = component.unavailableFieldProcessorProvider.get();
                // Argument order follows the FieldsModelInputs constructor: configuration from
                // index 9, values from 11, user-update merger from 13, the unavailable-field store
                // from 14 and its merger from 15.
                FieldsModelInputs modelInputs = new FieldsModelInputs<>(fieldConfiguration, fieldValues, userUpdateProcessor, unavailableFieldRelatedObjects, unavailableFieldProcessor);
                FieldValueProvider fieldExtras = component.fieldExtrasProvider.get();
                // The cache wraps the loader from index 16 and is created with new here, so each
                // model this case builds gets its own cache.
                FieldValueCache fieldValueCache = new FieldValueCache<>(fieldExtras);
                ModelCombiner fieldDataBuilder = component.fieldDataBuilderProvider.get();
                ValidationSource fieldLayoutProcessor = component.fieldLayoutProcessorProvider.get();
                ChangeStateCalculator fieldValuesPersister = component.fieldValuesPersisterProvider.get();
                FieldEventSource fieldClickProcessor = component.fieldClickProcessorProvider.get();
                FieldListener navigator = component.navigatorProvider.get();
                // The FormSaver comes from fieldSnackbarProvider, index 34, which wraps the
                // VelraFenInteractor of index 35.
                FormSaver finishingActionProcessor = component.fieldSnackbarProvider.get();
                SnackbarFactory snackbarFactory = component.snackbarFactoryProvider.get();
                RequiredFieldsProvider requiredFields = component.requiredFieldsProvider.get();
                ValidationErrorsStore validationErrors = component.validationErrorsProvider.get();
                // The validator is requested from the module directly rather than through a
                // provider field; indexes 35 and 40 do the same, so each of the three makes its
                // own call.
                FieldStateCalculator fieldValuesValidator = component.module.provideFieldValuesValidator();
                Preconditions.checkNotNullFromProvides(fieldValuesValidator);
                FieldValidator initialValidation = component.requiredValidationProvider.get();
                // FormValidation combines the error store of index 36, this validator and the
                // FieldValidator of index 39, which in turn wraps the RequirementsChecker of index
                // 40.
                FormValidation formValidation = new FormValidation<>(validationErrors, fieldValuesValidator, initialValidation);
                FieldDataSource preselectedFields = component.preselectedFieldsProvider.get();
                FieldStateProvider toolbarData = component.toolbarDataProvider.get();
                ToastMapper toastFactory = component.toastFactoryProvider.get();
                ExtraStateHolder stateHandler = component.stateHandlerProvider.get();
                EditFormListener editLogger = component.editLoggerProvider.get();
                FieldStateBuilder viewActions = component.viewActionProvider.get();
                EditModel fieldsFilter = component.fieldsFilterProvider.get();
                EditErrorHandler errorHandler = component.modelErrorHandlerProvider.get();
                PerformanceTracker performanceTracker = component.modelPerformanceProvider.get();
                ParcelableStateMapper stateSerializer = component.stateSerializerProvider.get();
                // editViewModel comes from index 6, which wraps index 7's presenter over index 8's
                // view, so requesting the model reaches the view construction as well.
                ThingModel it = component.module.provideModel(new EditPresenter<>(editViewModel, modelInputs, fieldValueCache, fieldDataBuilder, fieldLayoutProcessor, fieldValuesPersister, fieldClickProcessor, navigator, finishingActionProcessor, snackbarFactory, requiredFields,
                        formValidation, preselectedFields, toolbarData, toastFactory, stateHandler, editLogger, viewActions, fieldsFilter, errorHandler, performanceTracker, stateSerializer));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 6: the module turns the ThingEditPresenter of index 7 into the EditViewModel;
            // index 51 wraps the same provider into the ViewLifecycle, so model and lifecycle
            // share one source.
            case 6: {
                EditViewModel it = component.module.provideEditPresenter(component.editPresenterSourceProvider.get());
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 7: the presenter gets the view from index 8 and an EditValueMapper built from
            // new DateTimeFormats, the app context and an IdAssigner created with 1.
            case 7: {
                ThingEditPresenter it = component.module.provideVelraFenPresenter(new ThingEditPresenter(component.viewProvider.get(), new EditValueMapper(new DateTimeFormats(), component.appDeps.getContext(), new IdAssigner(1))));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 8: an EditView over a ViewContext made from the app context; provideView
            // returns the ViewComponent that index 7 consumes.
            case 8: {
                ViewComponent it = component.module.provideView(new EditView(new ViewContext(component.appDeps.getContext())));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 9: field configuration takes a new FeatureObserver, a new DealFieldsSource
            // from createDealRepository and the params of index 10, in that order.
            case 9: {
                Object companion = VelraFenFieldsSource.commonFields;
                SelectedFieldsSource it = component.module.provideFieldConfigurationProvider(new VelraFenFieldsSource(new FeatureObserver(), component.createDealRepository(), component.editThingParamsProvider.get()));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 10: params come from the module with no inputs. Most cases read them, often
            // more than once within a single case, as in 35 where the fetch state and the
            // interactor each call get.
            case 10: {
                VelraFenParams it = component.module.provideEditThingParams();
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 11: the values loader pairs a DealProvider over index 12's fetcher with
            // loaders that read appDeps. appDeps getters are called again for each consumer rather
            // than stored: here getContentResolver is called three times and getContactRepository
            // and getTaskRepository twice each.
            case 11: {
                DealProvider fieldSource = component.createFieldSource();
                ContentUriObserverFactory dataSource = component.createDealDataSource();
                AppComponent appDeps = component.appDeps;
                ContentResolver resolver = appDeps.getContentResolver();
                EntityValueLoader entityValueLoader = new EntityValueLoader(resolver, dataSource);
                ContentChangeSource contactRepository = appDeps.getContactRepository();
                ContentResolver fetcherResolver = appDeps.getContentResolver();
                DataSourceProvider taskRepository = appDeps.getTaskRepository();
                // CachedFetcher receives the constants 6 and false after its three repository
                // inputs.
                CachedFetcher cachedFetcher = new CachedFetcher(contactRepository, fetcherResolver, taskRepository, 6, false);
                VelraFenParams params = component.editThingParamsProvider.get();
                Clock clock = appDeps.getClock();
                ContentChangeSource loaderContacts = appDeps.getContactRepository();
                ContentResolver loaderResolver = appDeps.getContentResolver();
                GatheringReporter currentUser = appDeps.getCurrentUser();
                // The current user is checked before CustomFieldsLoader receives it; the clock,
                // resolvers and repositories taken from appDeps in this case are not checked.
                Preconditions.checkNotNullFromComponent(currentUser);
                DataSourceProvider loaderTasks = appDeps.getTaskRepository();
                CustomFieldsLoader customFieldsLoader = new CustomFieldsLoader(loaderContacts, loaderResolver, currentUser, loaderTasks);
                FieldValuesLoader<VelraFenField> it = component.module.provideFieldValuesProvider(new DealFieldsRepository(fieldSource, entityValueLoader, cachedFetcher, params, clock, customFieldsLoader));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 12: a VelraFenRepository over a new data source, the resolver and the params,
            // adapted by provideDealFetcher. Every createFieldSource call and index 35's
            // DealFetchState read it through vendorFetcherProvider.
            case 12: {
                DealFetcher it = component.module.provideDealFetcher(new VelraFenRepository(component.createDealDataSource(), component.appDeps.getContentResolver(), component.editThingParamsProvider.get()));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 13: the user-update merger comes from the module with no inputs and feeds
            // FieldsModelInputs third.
            case 13: {
                FieldMerger it = component.module.provideUserUpdateProcessor();
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 14: a new FieldStateStore wrapped by the module; indexes 5 and 16 both read it
            // through unavailableFieldRelatedProvider.
            case 14: {
                FieldValueStore it = component.module.provideUnavailableFieldRelatedObjects(new FieldStateStore<>());
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 15: a new RevertUnchangedFilter adapted into the FieldValueMerger that
            // FieldsModelInputs receives last.
            case 15: {
                FieldValueMerger it = component.module.provideUnavailableFieldRelatedObjectProcessor(new RevertUnchangedFilter());
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 16: gathers the fetchers of indexes 17 to 23, a name loader, deal repository
            // and field source from the create helpers, the params, the store of index 14, an
            // IntegrationUserLoader and the context, then passes them to VelraFenFieldLoader.
            case 16: {
                NameSource contactNameFetcher = component.contactNameFetcherProvider.get();
                NameProvider lossReasonsFetcher = component.lossReasonsFetcherProvider.get();
                DealNameSource unqualifiedReasonsFetcher = component.unqualifiedReasonsFetcherProvider.get();
                ItemsProvider currenciesFetcher = component.currenciesFetcherProvider.get();
                ItemNameLoader nameFetcher = component.createDealNameFetcher();
                DealSourcesProvider dealSourcesFetcher = component.dealSourcesFetcherProvider.get();
                DealPermissionSource dealPermissionsFetcher = component.dealPermissionsFetcherProvider.get();
                StageProvider dealOwnerFetcher = component.dealOwnerFetcherProvider.get();
                DealFieldsSource dealRepository = component.createDealRepository();
                DealProvider fieldSource = component.createFieldSource();
                VelraFenParams params = component.editThingParamsProvider.get();
                FieldValueStore<VelraFenField> unavailableFieldRelatedObjects = component.unavailableFieldRelatedProvider.get();
                AppComponent appDeps = component.appDeps;
                ContentChangeSource contactRepository = appDeps.getContactRepository();
                ContentResolver resolver = appDeps.getContentResolver();
                DataSourceProvider taskRepository = appDeps.getTaskRepository();
                // getLocationProvider returns a MicroOrm; IntegrationUserLoader takes it third,
                // between the resolver and the task repository.
                MicroOrm locationProvider = appDeps.getLocationProvider();
                IntegrationUserLoader integrationUserLoader = new IntegrationUserLoader(contactRepository, resolver, locationProvider, taskRepository);
                Context context = appDeps.getContext();
                // The fourteen arguments are positional. Several fetchers share similar roles, so
                // their order must follow VelraFenFieldLoader's constructor.
                FieldValueProvider<VelraFenField> it = component.module.provideFieldExtrasProvider(new VelraFenFieldLoader(contactNameFetcher, lossReasonsFetcher, unqualifiedReasonsFetcher, currenciesFetcher, nameFetcher, dealSourcesFetcher, dealPermissionsFetcher, dealOwnerFetcher,
                        dealRepository, fieldSource, params, unavailableFieldRelatedObjects, integrationUserLoader, context));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 17: contact names come through a ContactNameSource over an ItemNameLoader
            // built inline, the same construction createDealNameFetcher performs.
            case 17: {
                ContentUriObserverFactory dataSource = component.createDealDataSource();
                ContentResolver resolver = component.appDeps.getContentResolver();
                ItemNameLoader nameLoader = new ItemNameLoader(resolver, dataSource);
                NameSource it = component.module.provideContactNameFetcher(new ContactNameSource(nameLoader));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Indexes 18 and 19 each call createDealNameFetcher, so each wraps its own
            // ItemNameLoader, one in ContactNameProvider and one in CustomFieldNameProvider.
            case 18: {
                NameProvider it = component.module.providesLossReasonsFetcher(new ContactNameProvider(component.createDealNameFetcher()));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            case 19: {
                DealNameSource it = component.module.providesUnqualifiedReasonsFetcher(new CustomFieldNameProvider(component.createDealNameFetcher()));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 20: currencies come from a CurrencyRepository that takes a new data source,
            // the resolver and the app context, in that order.
            case 20: {
                ItemsProvider it = component.module.provideCurrenciesFetcher(new CurrencyRepository(component.createDealDataSource(), component.appDeps.getContentResolver(), component.appDeps.getContext()));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 21: VelraFenNamesRepository takes the resolver first and the data source
            // second, the reverse of CurrencyRepository's first two inputs.
            case 21: {
                ContentUriObserverFactory dataSource = component.createDealDataSource();
                ContentResolver resolver = component.appDeps.getContentResolver();
                DealSourcesProvider it = component.module.provideDealSourcesFetcher(new VelraFenNamesRepository(resolver, dataSource));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 22: permissions are checked with the app context, a new data source and the
            // params.
            case 22: {
                DealPermissionSource it = component.module.provideDealPermissionsFetcher(new DealPermissionChecker(component.appDeps.getContext(), component.createDealDataSource(), component.editThingParamsProvider.get()));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 23: the module adapts a DealPipelineListLoader built from the context, a new
            // data source, the params and a VisitNotifier.
            case 23: {
                // VisitNotifier is created with the app context and the constant 4.
                StageProvider it = component.module.provideDealPotentialOwnerFetcher(new DealPipelineListLoader(component.appDeps.getContext(), component.createDealDataSource(), component.editThingParamsProvider.get(), new VisitNotifier(component.appDeps.getContext(), 4)));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 24: the field data builder reads index 25's state holder; settings are fetched
            // and checked twice, once for ThingCustomFieldItemFactory and once for
            // ValidationMessageProvider.
            case 24: {
                VelraFenStateHolder stateHolder = component.dealStateHandlerProvider.get();
                SessionPreferences settings = component.appDeps.getSettings();
                Preconditions.checkNotNullFromComponent(settings);
                ThingCustomFieldItemFactory formatter = new ThingCustomFieldItemFactory(settings);
                SessionPreferences labelSettings = component.appDeps.getSettings();
                Preconditions.checkNotNullFromComponent(labelSettings);
                ValidationMessageProvider labelFactory = new ValidationMessageProvider(labelSettings);
                VelraFenParams params = component.editThingParamsProvider.get();
                ModelCombiner<VelraFenField> it = component.module.provideFieldDataBuilder(new DealFieldsProvider(stateHolder, formatter, labelFactory, params));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 25: the state holder is made by the module; indexes 24, 27, 28, 31 and 44 all
            // read it through dealStateHandlerProvider.
            case 25: {
                VelraFenStateHolder it = component.module.provideDealStateHandler();
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 26: layout sections depend only on a DealStageResolver over the params.
            case 26: {
                Object companion = VelraFenSections.Companion;
                ValidationSource it = component.module.provideFieldLayoutProcessor(new VelraFenSections(new DealStageResolver(component.editThingParamsProvider.get())));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 27: VelraFenSaver takes params, resolver, DealContactsQueries,
            // SeldeVanDealFilter, DealFieldMapper and DealDataSources in that order.
            // createDealRepository is called twice, so the filter and the mapper each get their
            // own DealFieldsSource.
            case 27: {
                ChangeStateCalculator it = component.module.provideFieldValuesPersister(new VelraFenSaver(component.editThingParamsProvider.get(), component.appDeps.getContentResolver(), new DealContactsQueries(component.createFieldSource(), component.appDeps.getContentResolver(), component.dealStateHandlerProvider.get()), new SeldeVanDealFilter(component.createDealRepository()), new DealFieldMapper(component.createDealRepository()), new DealDataSources(component.appDeps.getContentResolver())));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 28: the click processor combines context, activity host, picker handler, a
            // DealRootModel, a DealStateStorage, interactions, index 31's DealDateEditModel and
            // params. The host is fetched for the outer object and for DealRootModel, the state
            // holder for DealRootModel and DealStateStorage, and params for DealRootModel and the
            // outer object.
            case 28: {
                FieldEventSource it = component.module.provideFieldClickProcessor(new VelraFenFieldsModel(component.appDeps.getContext(), component.activityResultHelperProvider.get(), component.datePickerModelProvider.get(), new DealRootModel(component.createFieldSource(), component.appDeps.getLocationProvider(), component.appDeps.getContentResolver(), component.activityResultHelperProvider.get(), component.dealStateHandlerProvider.get(), component.appDeps.getTaskRepository(), component.editThingParamsProvider.get()), new DealStateStorage(component.appDeps.getContentResolver(), component.dealStateHandlerProvider.get()), component.velraFenInteractionsProvider.get(), component.fieldClickDataProvider.get(), component.editThingParamsProvider.get()));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 29: activity host from the module; indexes 28, 31 and 35 read it.
            case 29: {
                ThingActivityHost it = component.module.providesActivityResultHelper();
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 30: the current user is checked, then it and the app Gson go into
            // VelraFenEventTracker; indexes 28 and 45 read the resulting interactions.
            case 30: {
                GatheringReporter currentUser = component.appDeps.getCurrentUser();
                Preconditions.checkNotNullFromComponent(currentUser);
                Gson gson = component.appDeps.getGson();
                VelraFenInteractions it = component.module.provideVelraFenInteractions(new VelraFenEventTracker(gson, currentUser));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 31: built directly with no module hook and no null check, from the state
            // holder, picker handler and activity host.
            case 31: {
                return (T) new DealDateEditModel(component.dealStateHandlerProvider.get(), component.datePickerModelProvider.get(), component.activityResultHelperProvider.get());
            }
            // Index 32: the navigator wraps index 33's activity commands in a
            // VelraFenFinishHandler.
            case 32: {
                FieldListener it = component.module.provideNavigator(new VelraFenFinishHandler(component.activityWrapperProvider.get()));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 33: activity commands come from the module with no inputs; only index 32 reads
            // them.
            case 33: {
                ActivityCommands it = component.module.provideActivityWrapper();
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 34: the module adapts index 35's interactor into the FormSaver.
            case 34: {
                FormSaver it = component.module.provideFinishingActionProcessor(component.finishingActionProvider.get());
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 35: the interactor is built directly, without a module hook. It takes index
            // 3's confirmation, its own validator call, a new StagePickerFactory, index 36's error
            // store, a VelraFenResolver, a DealFetchState over index 12's fetcher, and params read
            // separately for the fetch state and the interactor.
            case 35: {
                ConfirmationIfEdited<VelraFenField> confirmation = component.confirmationProvider.get();
                FieldStateCalculator<VelraFenField> validator = component.module.provideFieldValuesValidator();
                Preconditions.checkNotNullFromProvides(validator);
                ThingActivityHost activityHost = component.activityResultHelperProvider.get();
                ContentResolver resolver = component.appDeps.getContentResolver();
                DataSourceProvider taskRepository = component.appDeps.getTaskRepository();
                StagePickerFactory stagePickerFactory = new StagePickerFactory(activityHost, resolver, taskRepository);
                ValidationErrorsStore<VelraFenField> validationErrors = component.validationErrorsProvider.get();
                ContentResolver editResolver = component.appDeps.getContentResolver();
                VelraFenResolver velraFenResolver = new VelraFenResolver(editResolver);
                DealFetcher dealFetcher = component.vendorFetcherProvider.get();
                VelraFenParams params = component.editThingParamsProvider.get();
                DealFetchState fetchState = new DealFetchState(dealFetcher, params);
                VelraFenParams interactorParams = component.editThingParamsProvider.get();
                return (T) new VelraFenInteractor(confirmation, validator, stagePickerFactory, validationErrors, velraFenResolver, fetchState,
                        interactorParams);
            }
            // Index 36: a new ValidationErrorsStoreImpl; indexes 5 and 35 both read it through
            // validationErrorsProvider.
            case 36: {
                ValidationErrorsStore it = component.module.provideValidationErrorsObserver(new ValidationErrorsStoreImpl<>());
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 37: the snackbar factory is an ExternalChangeBannerFactory adapted by the
            // module.
            case 37: {
                SnackbarFactory it = component.module.provideSnackbarFactory(new ExternalChangeBannerFactory());
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 38: required fields depend on a new validation pipeline from
            // createDealValidator plus params.
            case 38: {
                RequiredFieldsProvider it = component.module.provideRequiredFieldsProvider(new VelraFenRequiredFieldsProvider(component.createDealValidator(), component.editThingParamsProvider.get()));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 39: the module turns index 40's RequirementsChecker into the FieldValidator
            // that FormValidation receives third.
            case 39: {
                FieldValidator it = component.module.provideDealInitialValidation(component.dealInitialValidationProvider.get());
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 40: built directly; the checker pairs its own module validator call with
            // params.
            case 40: {
                FieldStateCalculator<VelraFenField> validator = component.module.provideFieldValuesValidator();
                Preconditions.checkNotNullFromProvides(validator);
                VelraFenParams params = component.editThingParamsProvider.get();
                return (T) new RequirementsChecker(validator, params);
            }
            // Index 41: preselected values come from a DealFieldStateMap over params.
            case 41: {
                FieldDataSource it = component.module.providePreselectedFieldValuesProvider(new DealFieldStateMap(component.editThingParamsProvider.get()));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 42: toolbar data is layered: a DealStageResolver and a DealResolverHolder feed
            // VelraFenModel, which VelraFenTitleProvider wraps before the module adapts it; params
            // are read twice.
            case 42: {
                FieldStateProvider it = component.module.provideToolbarDataProvider(new VelraFenTitleProvider(new VelraFenModel(new DealStageResolver(component.editThingParamsProvider.get()), new DealResolverHolder(component.appDeps.getContentResolver()), component.editThingParamsProvider.get())));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 43: finishing results are mapped to messages by a new
            // FinishingResultMessageMapper.
            case 43: {
                ToastMapper it = component.module.provideToastFactory(new FinishingResultMessageMapper());
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 44: the extra-state holder is the module's view of index 25's state holder,
            // the same provider that indexes 24, 27, 28 and 31 read.
            case 44: {
                ExtraStateHolder it = component.module.provideStateHandler(component.dealStateHandlerProvider.get());
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 45: edit logging goes through VelraFenModelListener over index 30's
            // interactions and params.
            case 45: {
                EditFormListener it = component.module.provideEditLogger(new VelraFenModelListener(component.velraFenInteractionsProvider.get(), component.editThingParamsProvider.get()));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 46: view actions come from a new ValidationViewActionProvider.
            case 46: {
                FieldStateBuilder it = component.module.provideViewActionProvider(new ValidationViewActionProvider<>());
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 47: the fields filter is a VelraFenValidator over a validation pipeline from
            // createDealValidator, a stage resolver, a deal repository, checked settings and
            // params. Index 38 also calls createDealValidator, so the two get separate pipelines.
            case 47: {
                DealFieldIdentifierLoader fieldIdentifierLoader = component.createDealValidator();
                DealStageResolver stageResolver = new DealStageResolver(component.editThingParamsProvider.get());
                DealFieldsSource dealRepository = component.createDealRepository();
                SessionPreferences settings = component.appDeps.getSettings();
                Preconditions.checkNotNullFromComponent(settings);
                VelraFenParams params = component.editThingParamsProvider.get();
                EditModel it = component.module.provideFieldsFilterProcessor(new VelraFenValidator(fieldIdentifierLoader, stageResolver, dealRepository, settings, params));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 48: errors from the edit model go to a new ErrorRethrower adapted by the
            // module.
            case 48: {
                EditErrorHandler it = component.module.provideEditModelErrorHandler(new ErrorRethrower());
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 49: the performance tracker wraps the trace starter in VelraFenToolbarTitles
            // before the module adapts it.
            case 49: {
                // The performance tracker is built over the app event bus and preferences, with a
                // new SyncStatusHandler.
                PerformanceTracker it = component.module.provideEditModelPerformance(new VelraFenToolbarTitles(new com.selratia.base.ui.things.edit.model.ScreenTraceStarter(component.appDeps.getEventBus(), component.appDeps.getPreferences(), new SyncStatusHandler())));
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 50: state is serialized through a new DealStateParcelConverter.
            case 50: {
                ParcelableStateMapper it = component.module.provideStateSerializer(new DealStateParcelConverter());
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Index 51: the ViewLifecycle is the module's view of index 7's presenter, the same
            // provider index 6 wraps as the EditViewModel.
            case 51: {
                ViewLifecycle it = component.module.providePresenter(component.editPresenterSourceProvider.get());
                Preconditions.checkNotNullFromProvides(it);
                return (T) it;
            }
            // Reached only for indexes outside 0 to 51; the constructor creates no provider with
            // such an index.
            default: throw new AssertionError(id);
         }
      }
   }
   
   /**
    * Hands out index 2's ResultSink, which the module builds from index 3's confirmation.
    */
   @Override
   public final ResultSink confirmationInterface() {
       return confirmationInterfaceProvider.get();
   }
   
   /**
    * Stores module and appDeps first, since the cases reach both through the component. Providers
    * are then assigned in dependency order, each after the providers its case reads: index 4
    * before 3 before 2, 10 before 9, and 36 before 35 before 34.
    */
   public VelraFenComponent(VelraFenModule module, AppComponent appDeps) {
       this.module = module;
       this.appDeps = appDeps;
       this.datePickerModelProvider = ProviderFactory.create(this, 1);
       this.datePickerInterfaceProvider = ProviderFactory.create(this, 0);
       this.childThingManagerProvider = ProviderFactory.create(this, 4);
       this.confirmationProvider = ProviderFactory.create(this, 3);
       this.confirmationInterfaceProvider = ProviderFactory.create(this, 2);
       this.viewProvider = ProviderFactory.create(this, 8);
       this.editPresenterSourceProvider = ProviderFactory.create(this, 7);
       this.editPresenterProvider = ProviderFactory.create(this, 6);
       this.editThingParamsProvider = ProviderFactory.create(this, 10);
       this.fieldConfigurationProvider = ProviderFactory.create(this, 9);
       this.vendorFetcherProvider = ProviderFactory.create(this, 12);
       this.fieldValuesProvider = ProviderFactory.create(this, 11);
       this.userUpdateProcessorProvider = ProviderFactory.create(this, 13);
       this.unavailableFieldRelatedProvider = ProviderFactory.create(this, 14);
       this.unavailableFieldProcessorProvider = ProviderFactory.create(this, 15);
       this.contactNameFetcherProvider = ProviderFactory.create(this, 17);
       this.lossReasonsFetcherProvider = ProviderFactory.create(this, 18);
       this.unqualifiedReasonsFetcherProvider = ProviderFactory.create(this, 19);
       this.currenciesFetcherProvider = ProviderFactory.create(this, 20);
       this.dealSourcesFetcherProvider = ProviderFactory.create(this, 21);
       this.dealPermissionsFetcherProvider = ProviderFactory.create(this, 22);
       this.dealOwnerFetcherProvider = ProviderFactory.create(this, 23);
       this.fieldExtrasProvider = ProviderFactory.create(this, 16);
       this.dealStateHandlerProvider = ProviderFactory.create(this, 25);
       this.fieldDataBuilderProvider = ProviderFactory.create(this, 24);
       this.fieldLayoutProcessorProvider = ProviderFactory.create(this, 26);
       this.fieldValuesPersisterProvider = ProviderFactory.create(this, 27);
       this.activityResultHelperProvider = ProviderFactory.create(this, 29);
       this.velraFenInteractionsProvider = ProviderFactory.create(this, 30);
       this.fieldClickDataProvider = ProviderFactory.create(this, 31);
       this.fieldClickProcessorProvider = ProviderFactory.create(this, 28);
       this.activityWrapperProvider = ProviderFactory.create(this, 33);
       this.navigatorProvider = ProviderFactory.create(this, 32);
       this.validationErrorsProvider = ProviderFactory.create(this, 36);
       this.finishingActionProvider = ProviderFactory.create(this, 35);
       this.fieldSnackbarProvider = ProviderFactory.create(this, 34);
       this.snackbarFactoryProvider = ProviderFactory.create(this, 37);
       this.requiredFieldsProvider = ProviderFactory.create(this, 38);
       this.dealInitialValidationProvider = ProviderFactory.create(this, 40);
       this.requiredValidationProvider = ProviderFactory.create(this, 39);
       this.preselectedFieldsProvider = ProviderFactory.create(this, 41);
       this.toolbarDataProvider = ProviderFactory.create(this, 42);
       this.toastFactoryProvider = ProviderFactory.create(this, 43);
       this.stateHandlerProvider = ProviderFactory.create(this, 44);
       this.editLoggerProvider = ProviderFactory.create(this, 45);
       this.viewActionProvider = ProviderFactory.create(this, 46);
       this.fieldsFilterProvider = ProviderFactory.create(this, 47);
       this.modelErrorHandlerProvider = ProviderFactory.create(this, 48);
       this.modelPerformanceProvider = ProviderFactory.create(this, 49);
       this.stateSerializerProvider = ProviderFactory.create(this, 50);
       // The model provider is created last but one, after every provider case 5 reads.
       this.modelProvider = ProviderFactory.create(this, 5);
       this.presenterProvider = ProviderFactory.create(this, 51);
   }
   
   /**
    * Builds a new ConfirmationViewConfig on each call and lets the module wrap it; unlike the
    * bindings above, no provider field stands in between.
    */
   @Override
   public final ConfirmationConfigProvider createConfirmationViewConfig() {
       ConfirmationViewConfig config = new ConfirmationViewConfig();
       ConfirmationConfigProvider it = this.module.providesConfirmationViewConfigProvider(config);
       Preconditions.checkNotNullFromProvides(it);
       return it;
   }
   
   /**
    * Returns index 0's sink, which the module derived from index 1's handler.
    */
   @Override
   public final PickerResultSink datePickerInterface() {
       return this.datePickerInterfaceProvider.get();
   }
   
   /**
    * Builds the validation pipeline: a ValidationRulesLoader reading rules through a new data
    * source, the location provider, a parser and the resolver; a DealFieldsCombiner over a new
    * deal repository and the current user; and the string provider. Each call builds all of these
    * anew, and the current user is fetched and checked twice.
    */
   public final DealFieldIdentifierLoader createDealValidator() {
       Object companion = DealFieldIdentifierLoader.requiredIdentifiers;
       Object rulesUri = ValidationRulesLoader.VALIDATION_RULES_URI;
       ContentUriObserverFactory dataSource = createDealDataSource();
       MicroOrm locationProvider = this.appDeps.getLocationProvider();
       GatheringReporter currentUser = this.appDeps.getCurrentUser();
       Preconditions.checkNotNullFromComponent(currentUser);
       InteractionsErrorLogger errorLogger = new InteractionsErrorLogger(currentUser);
       // The module may replace the logger built over the current user; the parser gets whatever
       // non-null logger it returns.
       ValidationRulesConfigurationLogger configurationLogger = this.module.providesValidationRulesConfigurationLogger(errorLogger);
       Preconditions.checkNotNullFromProvides(configurationLogger);
       ValidationRulesParser parser = new ValidationRulesParser(configurationLogger);
       ContentResolver resolver = this.appDeps.getContentResolver();
       ValidationRulesLoader rulesLoader = new ValidationRulesLoader(dataSource, locationProvider, parser, resolver);
       DealFieldsSource dealRepository = createDealRepository();
       GatheringReporter combinerUser = this.appDeps.getCurrentUser();
       Preconditions.checkNotNullFromComponent(combinerUser);
       DealFieldsCombiner combiner = new DealFieldsCombiner(dealRepository, combinerUser);
       PipelineProvider stringProvider = this.appDeps.getStringProvider();
       return new DealFieldIdentifierLoader(rulesLoader, combiner, stringProvider);
   }
   
   /**
    * Each call creates a new ContentUriObserverFactory over the resolver and the app's deal
    * repository; the other create helpers and many cases call it, so no two consumers share one
    * instance.
    */
   public final ContentUriObserverFactory createDealDataSource() {
       return new ContentUriObserverFactory(this.appDeps.getContentResolver(), this.appDeps.getDealRepository());
   }
   
   /**
    * A DealFieldsSource over the resolver and a new data source, resolver first; indexes 9, 16, 27
    * and 47 and createDealValidator call it.
    */
   public final DealFieldsSource createDealRepository() {
       ContentUriObserverFactory dataSource = createDealDataSource();
       ContentResolver resolver = this.appDeps.getContentResolver();
       return new DealFieldsSource(resolver, dataSource);
   }
   
   /**
    * Wraps what vendorFetcherProvider returns, index 12's DealFetcher, in a new DealProvider; used
    * by indexes 11, 16, 27 and 28.
    */
   public final DealProvider createFieldSource() {
       return new DealProvider(this.vendorFetcherProvider.get());
   }
   
   /**
    * Same construction as the inline loader in index 17; called by indexes 16, 18 and 19.
    */
   public final ItemNameLoader createDealNameFetcher() {
       ContentUriObserverFactory dataSource = createDealDataSource();
       ContentResolver resolver = this.appDeps.getContentResolver();
       return new ItemNameLoader(resolver, dataSource);
   }
}
