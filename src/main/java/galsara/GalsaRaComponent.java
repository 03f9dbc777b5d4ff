/*
 * Builds and hands out the lead edit screen's object graph, one binding per numbered case in
 * GalsaRaFactory.get. The constructor stores one provider per binding, obtained from
 * ComponentProviders.wrapSingle with this component and the case number. Each case builds its
 * inputs in one of three ways: calling get on the owner's provider fields, calling editModule's
 * provide methods, or calling appComponent accessors. Most cases also pass their result through a
 * Dagger null check. Case 5 assembles the ThingModel from most of the other bindings, and the
 * interface methods expose the confirmation, picker and config pieces. Helpers such as
 * contentStore, leadRepository, leadFieldNames and galsaRaDataSource build new objects on every
 * call instead of reading a provider field.
 */
package galsara;

import analytics.Analytics;

import velrafen.VelraFenLifecycle;

import com.selratia.base.maps.services.GeolocationService;
import com.selratia.base.sync.SyncStatusHandler;
import com.selratia.base.ui.things.common.EntityValueLoader;
import com.selratia.base.ui.things.common.GeolocationLoader;
import com.selratia.base.ui.things.common.IntegrationUserLoader;
import com.selratia.base.ui.things.common.ThingsContext;
import com.selratia.base.ui.things.velrafen.model.VelraFenChangeApplier;
import com.selratia.base.ui.things.edit.model.GeolocationUpdater;
import com.selratia.base.ui.things.edit.model.ChangeStateCalculator;
import com.selratia.base.ui.things.edit.model.DefaultConfirmationConfigProvider;
import com.selratia.base.ui.things.edit.model.CustomFieldsLoader;
import com.selratia.base.ui.things.edit.model.ConfirmationIfEdited;
import com.selratia.base.ui.things.edit.model.EditErrorHandler;
import com.selratia.base.ui.things.edit.model.EditFormListener;
import com.selratia.base.ui.things.edit.model.EditModel;
import com.selratia.base.ui.things.edit.model.EditModelState;
import com.selratia.base.ui.things.edit.model.EditPresenter;
import com.selratia.base.ui.things.edit.model.ExtraStateHolder;
import com.selratia.base.ui.things.edit.model.FieldDataSource;
import com.selratia.base.ui.things.edit.model.FieldEventSource;
import com.selratia.base.ui.things.edit.model.FieldListener;
import com.selratia.base.ui.things.edit.model.FieldMerger;
import com.selratia.base.ui.things.edit.model.FieldStateBuilder;
import com.selratia.base.ui.things.edit.model.FieldStateCalculator;
import com.selratia.base.ui.things.edit.model.FieldStateProvider;
import com.selratia.base.ui.things.edit.model.FieldStateStore;
import com.selratia.base.ui.things.edit.model.FieldValidator;
import com.selratia.base.ui.things.edit.model.FieldValueCache;
import com.selratia.base.ui.things.edit.model.FieldValueMerger;
import com.selratia.base.ui.things.edit.model.FieldValueProvider;
import com.selratia.base.ui.things.edit.model.FieldValueStore;
import com.selratia.base.ui.things.edit.model.FieldValuesLoader;
import com.selratia.base.ui.things.edit.model.FieldsModelInputs;
import com.selratia.base.ui.things.edit.model.FormSaver;
import com.selratia.base.ui.things.edit.model.FormValidation;
import com.selratia.base.ui.things.edit.model.ModelCombiner;
import com.selratia.base.ui.things.edit.model.PerformanceTracker;
import com.selratia.base.ui.things.edit.model.ParcelableStateMapper;
import com.selratia.base.ui.things.edit.model.RequiredFieldsProvider;
import com.selratia.base.ui.things.edit.model.SelectedFieldsSource;
import com.selratia.base.ui.things.edit.model.SnackbarFactory;
import com.selratia.base.ui.things.edit.model.ThingCustomFieldItemFactory;
import com.selratia.base.ui.things.edit.model.ToastMapper;
import com.selratia.base.ui.things.edit.model.ValidationErrorsStore;
import com.selratia.base.ui.things.edit.model.ValidationErrorsStoreImpl;
import com.selratia.base.ui.things.edit.model.ValidationSource;
import com.selratia.base.ui.things.edit.model.ValidationViewActionProvider;
import com.selratia.base.ui.things.edit.view.EditView;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import com.selratia.base.ui.things.edit.model.EditViewModel;
import com.selratia.base.ui.things.edit.view.EditState;
import com.selratia.base.ui.things.lead.conversion.UserDataSource;
import com.selratia.base.ui.things.lead.edit.GalsaRaModule;
import com.selratia.base.ui.things.utils.LeadRelatedDataLoader;
import com.selratia.base.util.SessionPreferences;
import com.google.gson.Gson;

import app.confirmation.ResultSink;

import app.products.confirmation.ConfirmationConfigProvider;

import app.reactive.ContentUriObserverFactory;

import app.datepicker.PickerParentComponent;
import app.datepicker.PickerResultHandler;
import app.datepicker.PickerResultSink;

import editconfirmation.LeadEditInterfaces;

import editform.DateTimeFormats;
import editform.EditValueMapper;
import editform.ThingEditPresenter;

import tg.ViewContext;

import mapbounds.MapBoundsProvider;

import id.ActivityCommands;
import id.ViewLifecycle;
import id.ThingModel;
import id.ThingActivityHost;
import id.ViewComponent;

import app.ui.menu.IdAssigner;

import app.injection.AppComponent;

import app.lead.edit.AddressFormMapper;
import app.lead.edit.ConditionalFieldValidator;
import app.lead.edit.ExternalChangeMessageFactory;
import app.lead.edit.FieldContext;
import app.lead.edit.FieldErrorMapper;
import app.lead.edit.FieldValueLoader;
import app.lead.edit.FieldValuesProvider;
import app.lead.edit.LeadDateFieldModel;
import app.lead.edit.GalsaRaExtraState;
import app.lead.edit.GalsaRaSaver;
import app.lead.edit.GalsaRaSections;
import app.lead.edit.GalsaRaStateHolder;
import app.lead.edit.GalsaRaStore;
import app.lead.edit.GalsaRaViewEffects;
import app.lead.edit.LeadEditorDependencies;
import app.lead.edit.LeadFieldEditHandler;
import app.lead.edit.LeadFieldIndex;
import app.lead.edit.LeadFieldNames;
import app.lead.edit.LeadFieldOptionsLoader;
import app.lead.edit.LeadFieldValueProvider;
import app.lead.edit.LeadFieldsBuilder;
import app.lead.edit.LeadFinishHandler;
import app.lead.edit.LeadHeaderStateMapper;
import app.lead.edit.LeadRepository;
import app.lead.edit.LeadSaveCallbacks;
import app.lead.edit.LeadStateParcelConverter;
import app.lead.edit.LeadStatusErrorHandler;
import app.lead.edit.LeadViewModel;
import app.lead.edit.RequiredFieldValidator;
import app.lead.edit.RequiredFieldsCombiner;
import app.lead.edit.ResolverHolder;
import app.lead.edit.SaveResultToast;
import app.lead.edit.SubjectContextHolder;
import app.lead.edit.SubjectResolverHolder;
import app.lead.edit.ThingSaveController;
import app.lead.edit.ThingsFieldsSource;
import app.lead.edit.ThingsFormFlows;
import app.lead.edit.TransferPermissionChecker;
import app.lead.edit.UpdateDataMerger;
import app.lead.edit.ValueUpdateResolver;

import app.consent.ConsentStore;

import providers.ComponentProviders;

import app.analytics.ActivityScreenInfo;
import app.analytics.GatheringReporter;

import app.mailmerge.tags.MergeTagSource;

import app.fields.InteractionsErrorLogger;
import app.fields.ValidationRulesConfigurationLogger;
import app.fields.ValidationRulesParser;

/**
 * Serves the confirmation and date picker interfaces from providers built in the constructor.
 * GalsaRaFactory reaches every provider field and both module references directly through its
 * owner reference, which is why they are public.
 */
public final class GalsaRaComponent implements LeadEditInterfaces, PickerParentComponent {
  /**
   * Every case except 17, 22 and 30 passes its built object through one of this module's provide
   * methods. The module's return value, not the object handed in, is what the case returns and
   * what later consumers receive.
   */
  public final GalsaRaModule editModule;
  /**
   * Supplies app-wide services such as the content resolver, repositories, clock, context and
   * preferences. Its accessors are called again at each use and are never stored in a field here.
   */
  public final AppComponent appComponent;
  public final dagger.internal.Provider<VelraFenLifecycle> childThingManagerProvider;
  /**
   * Read by both case 0 (the ResultSink) and case 24 (the save controller), so both consumers go
   * through this one provider.
   */
  public final dagger.internal.Provider<ConfirmationIfEdited<GalsaRaEvent>> confirmationIfEditedProvider;
  public final dagger.internal.Provider<ResultSink> confirmationInterfaceProvider;
  /**
   * Read by case 3 for the picker interface and by case 22 for the date field model.
   */
  public final dagger.internal.Provider<PickerResultHandler> datePickerModelProvider;
  public final dagger.internal.Provider<PickerResultSink> datePickerInterfaceProvider;
  public final dagger.internal.Provider<ViewComponent<EditViewEvent, EditState>> viewProvider;
  /**
   * Read by two cases: case 6 wraps it as the EditViewModel and case 41 wraps it as the
   * ViewLifecycle.
   */
  public final dagger.internal.Provider<ThingEditPresenter> presenterImplProvider;
  public final dagger.internal.Provider<EditViewModel> editPresenterProvider;
  public final dagger.internal.Provider<SelectedFieldsSource<GalsaRaEvent>> fieldConfigurationProvider;
  public final dagger.internal.Provider<FieldValuesLoader<GalsaRaEvent>> fieldValuesProvider;
  public final dagger.internal.Provider<VelraFenChangeApplier<GalsaRaEvent>> defaultUserUpdateProcessorProvider;
  public final dagger.internal.Provider<FieldMerger<GalsaRaEvent>> userUpdateProcessorProvider;
  /**
   * Read by case 5 inside FieldsModelInputs and by case 15, which passes it into FieldValueLoader.
   */
  public final dagger.internal.Provider<FieldValueStore<GalsaRaEvent>> unavailableFieldRelatedObjectsProvider;
  public final dagger.internal.Provider<FieldValueMerger<GalsaRaEvent>> unavailableFieldRelatedObjectProcessorProvider;
  public final dagger.internal.Provider<FieldValueProvider<GalsaRaEvent>> fieldExtrasProvider;
  /**
   * Named differently from the other fields, but it is built the same way, with wrapSingle and
   * case 17.
   */
  public final dagger.internal.Provider<GalsaRaStateHolder> stateStore;
  public final dagger.internal.Provider<ModelCombiner<GalsaRaEvent>> fieldDataBuilderProvider;
  public final dagger.internal.Provider<ValidationSource<GalsaRaEvent>> fieldLayoutProcessorProvider;
  public final dagger.internal.Provider<ChangeStateCalculator<GalsaRaEvent>> fieldValuesPersisterProvider;
  /**
   * Read by cases 20 and 22, and twice by case 24, once for GalsaRaViewEffects and once for
   * ExternalIdSpecialCaseHandler.
   */
  public final dagger.internal.Provider<ThingActivityHost> activityResultHelperProvider;
  public final dagger.internal.Provider<LeadDateFieldModel> clickHandlerProvider;
  public final dagger.internal.Provider<FieldEventSource<GalsaRaEvent>> fieldClickProcessorProvider;
  public final dagger.internal.Provider<FieldListener> navigatorProvider;
  /**
   * Read by case 24 for ThingSaveController and by case 5 as the first argument of FormValidation.
   */
  public final dagger.internal.Provider<ValidationErrorsStore<GalsaRaEvent>> validationErrorsObserverProvider;
  public final dagger.internal.Provider<FormSaver<GalsaRaEvent>> finishingStateProcessorProvider;
  public final dagger.internal.Provider<SnackbarFactory> snackbarFactoryProvider;
  public final dagger.internal.Provider<RequiredFieldsProvider<GalsaRaEvent>> requiredFieldsProvider;
  /**
   * Read by case 30, which wraps it in ConditionalFieldValidator, and by case 5 inside
   * FormValidation.
   */
  public final dagger.internal.Provider<FieldStateCalculator<GalsaRaEvent>> fieldValuesValidatorProvider;
  public final dagger.internal.Provider<ConditionalFieldValidator> initialValidationSourceProvider;
  public final dagger.internal.Provider<FieldValidator<GalsaRaEvent>> initialValidationProvider;
  public final dagger.internal.Provider<FieldDataSource<GalsaRaEvent>> preselectedValuesProviderProvider;
  public final dagger.internal.Provider<FieldStateProvider<GalsaRaEvent>> toolbarDataProviderProvider;
  public final dagger.internal.Provider<ToastMapper> toastFactoryProvider;
  public final dagger.internal.Provider<ExtraStateHolder<GalsaRaExtraState>> stateHandlerProvider;
  public final dagger.internal.Provider<EditFormListener<GalsaRaEvent>> editLoggerProvider;
  public final dagger.internal.Provider<FieldStateBuilder<GalsaRaEvent>> viewActionProviderProvider;
  public final dagger.internal.Provider<EditModel<GalsaRaEvent>> fieldsFilterProcessorProvider;
  public final dagger.internal.Provider<EditErrorHandler> editLeadErrorHandlerProvider;
  public final dagger.internal.Provider<PerformanceTracker> editModelPerformanceProvider;
  public final dagger.internal.Provider<ParcelableStateMapper<EditModelState<GalsaRaEvent, GalsaRaExtraState>>> stateSerializerProvider;
  /**
   * No case in GalsaRaFactory reads this field. The ThingModel from case 5 is therefore built only
   * when code outside the factory calls get on it.
   */
  public final dagger.internal.Provider<ThingModel> modelProvider;
  /**
   * Like modelProvider, no case reads this field. Case 41 builds it from presenterImplProvider.
   */
  public final dagger.internal.Provider<ViewLifecycle> presenterProvider;

  /**
   * Each number passed to wrapSingle matches the case in GalsaRaFactory.get whose result type
   * fits the field it is stored in. For example, 2 goes to childThingManagerProvider and case 2
   * returns a VelraFenLifecycle. A number with no case ends in the AssertionError in the default
   * branch.
   */
  public GalsaRaComponent(GalsaRaModule editModule, AppComponent appComponent) {
    this.editModule = editModule;
    this.appComponent = appComponent;
    // Each provider field is assigned after every provider field its own case reads. For example,
    // 2 comes before 1, which comes before 0; 4 before 3; 8, 7, 6 in that order; and 17 before 16.
    // Because this is passed out before the constructor finishes, a get that ran early would find
    // the fields it reads still null. Keep that ordering when adding or moving a binding.
    this.childThingManagerProvider = ComponentProviders.wrapSingle(this, 2);
    this.confirmationIfEditedProvider = ComponentProviders.wrapSingle(this, 1);
    this.confirmationInterfaceProvider = ComponentProviders.wrapSingle(this, 0);
    this.datePickerModelProvider = ComponentProviders.wrapSingle(this, 4);
    this.datePickerInterfaceProvider = ComponentProviders.wrapSingle(this, 3);
    this.viewProvider = ComponentProviders.wrapSingle(this, 8);
    this.presenterImplProvider = ComponentProviders.wrapSingle(this, 7);
    this.editPresenterProvider = ComponentProviders.wrapSingle(this, 6);
    this.fieldConfigurationProvider = ComponentProviders.wrapSingle(this, 9);
    this.fieldValuesProvider = ComponentProviders.wrapSingle(this, 10);
    this.defaultUserUpdateProcessorProvider = ComponentProviders.wrapSingle(this, 12);
    this.userUpdateProcessorProvider = ComponentProviders.wrapSingle(this, 11);
    this.unavailableFieldRelatedObjectsProvider = ComponentProviders.wrapSingle(this, 13);
    this.unavailableFieldRelatedObjectProcessorProvider = ComponentProviders.wrapSingle(this, 14);
    this.fieldExtrasProvider = ComponentProviders.wrapSingle(this, 15);
    // stateStore (case 17) is the one GalsaRaStateHolder that cases 16, 20, 22 and 34 all read.
    // The fields builder, click handler, date field model and state handler depend on seeing the
    // same instance.
    this.stateStore = ComponentProviders.wrapSingle(this, 17);
    this.fieldDataBuilderProvider = ComponentProviders.wrapSingle(this, 16);
    this.fieldLayoutProcessorProvider = ComponentProviders.wrapSingle(this, 18);
    this.fieldValuesPersisterProvider = ComponentProviders.wrapSingle(this, 19);
    this.activityResultHelperProvider = ComponentProviders.wrapSingle(this, 21);
    this.clickHandlerProvider = ComponentProviders.wrapSingle(this, 22);
    this.fieldClickProcessorProvider = ComponentProviders.wrapSingle(this, 20);
    this.navigatorProvider = ComponentProviders.wrapSingle(this, 23);
    this.validationErrorsObserverProvider = ComponentProviders.wrapSingle(this, 25);
    this.finishingStateProcessorProvider = ComponentProviders.wrapSingle(this, 24);
    this.snackbarFactoryProvider = ComponentProviders.wrapSingle(this, 26);
    this.requiredFieldsProvider = ComponentProviders.wrapSingle(this, 27);
    this.fieldValuesValidatorProvider = ComponentProviders.wrapSingle(this, 28);
    this.initialValidationSourceProvider = ComponentProviders.wrapSingle(this, 30);
    this.initialValidationProvider = ComponentProviders.wrapSingle(this, 29);
    this.preselectedValuesProviderProvider = ComponentProviders.wrapSingle(this, 31);
    this.toolbarDataProviderProvider = ComponentProviders.wrapSingle(this, 32);
    this.toastFactoryProvider = ComponentProviders.wrapSingle(this, 33);
    this.stateHandlerProvider = ComponentProviders.wrapSingle(this, 34);
    this.editLoggerProvider = ComponentProviders.wrapSingle(this, 35);
    this.viewActionProviderProvider = ComponentProviders.wrapSingle(this, 36);
    this.fieldsFilterProcessorProvider = ComponentProviders.wrapSingle(this, 37);
    this.editLeadErrorHandlerProvider = ComponentProviders.wrapSingle(this, 38);
    this.editModelPerformanceProvider = ComponentProviders.wrapSingle(this, 39);
    this.stateSerializerProvider = ComponentProviders.wrapSingle(this, 40);
    // Case 5 reads providers 6 and 9 through 40. All of them are assigned on the lines above, so
    // this field can safely come last but one.
    this.modelProvider = ComponentProviders.wrapSingle(this, 5);
    this.presenterProvider = ComponentProviders.wrapSingle(this, 41);
  }

  @Override
  public final ConfirmationConfigProvider createConfirmationViewConfig() {
    // A fresh DefaultConfirmationConfigProvider is built on every call, and the result is not kept in a
    // provider field.
    ConfirmationConfigProvider configProvider =
        editModule.providesConfirmationViewConfigProvider(new DefaultConfirmationConfigProvider());
    // Dagger's checkNotNullFromProvides throws a NullPointerException when the module method
    // returns null, so a null config never reaches the caller. The same check follows every
    // provide call below.
    dagger.internal.Preconditions.checkNotNullFromProvides(configProvider);
    return configProvider;
  }

  @Override
  public final ResultSink confirmationInterface() {
    // A get here runs case 0. Case 0 reads confirmationIfEditedProvider (case 1), which reads
    // childThingManagerProvider (case 2), so the whole chain of three is involved.
    return confirmationInterfaceProvider.get();
  }

  @Override
  public final PickerResultSink datePickerInterface() {
    // A get here runs case 3, which reads datePickerModelProvider (case 4) and hands that model to
    // the module.
    return datePickerInterfaceProvider.get();
  }

  /**
   * Builds a new LeadFieldNames on every call. Cases 27 and 35 and galsaRaDataSource each get
   * their own instance.
   */
  public final LeadFieldNames leadFieldNames() {
    GatheringReporter currentUser = appComponent.gatheringReporter();
    // checkNotNullFromComponent is Dagger's null check for a value taken from a component
    // dependency. It throws a NullPointerException if gatheringReporter returns null.
    dagger.internal.Preconditions.checkNotNullFromComponent(currentUser);
    // Unlike the other inputs, the Gson gets no null check, so whatever getGson returns is handed
    // to LeadFieldNames as it is.
    Gson gson = appComponent.getGson();
    ActivityScreenInfo metadataProvider = editModule.provideActivityMetadataProvider();
    dagger.internal.Preconditions.checkNotNullFromProvides(metadataProvider);
    Analytics analytics = appComponent.getAnalytics2();
    dagger.internal.Preconditions.checkNotNullFromComponent(analytics);
    // The params are fetched from the module again on each call of this method, as in every case
    // below that needs them.
    GalsaRaParams params = editModule.provideGalsaRaParams();
    dagger.internal.Preconditions.checkNotNullFromProvides(params);
    return new LeadFieldNames(currentUser, gson, metadataProvider, analytics, params);
  }

  public final LeadRepository leadRepository() {
    // contentStore() returns a new ContentUriObserverFactory each time, so this repository does not share its
    // store with other callers.
    ContentUriObserverFactory store = contentStore();
    // The content resolver goes straight from appComponent with no null check. Each call also
    // pairs it with its own ContentUriObserverFactory.
    return new LeadRepository(
        appComponent.getContentResolver(),
        store);
  }

  public final ThingsFormFlows galsaRaDataSource() {
    // Each appComponent accessor is called once per argument position: the contact repository,
    // location provider, content resolver and task repository are each requested several times in
    // this one expression. The EntityValueLoader inside also gets its own
    // ContentUriObserverFactory from contentStore().
    LeadRelatedDataLoader relatedDataLoader = new LeadRelatedDataLoader(
        appComponent.getContactRepository(),
        appComponent.getLocationProvider(),
        appComponent.getContentResolver(),
        new EntityValueLoader(
            appComponent.getContentResolver(),
            contentStore()),
        new GeolocationLoader(
            appComponent.getContactRepository(),
            appComponent.getContentResolver(),
            appComponent.getLocationProvider(),
            appComponent.getTaskRepository()
        ),
        appComponent.getTaskRepository()
    );
    GalsaRaParams params = editModule.provideGalsaRaParams();
    dagger.internal.Preconditions.checkNotNullFromProvides(params);
    // The leadFieldNames() call in the argument list gives every ThingsFormFlows its own
    // LeadFieldNames. Callers of this method therefore never share one: cases 10 and 24 each get a
    // separate one.
    return new ThingsFormFlows(
        relatedDataLoader,
        params,
        leadFieldNames()
    );
  }

  /**
   * Not cached: every caller, including several cases below, receives a distinct ContentUriObserverFactory over
   * the same content resolver and deal repository.
   */
  public final ContentUriObserverFactory contentStore() {
    return new ContentUriObserverFactory(appComponent.getContentResolver(),
        appComponent.getDealRepository());
  }

  /**
   * Holds only an owner and an id, and get chooses what to build by switching on the id. One class
   * therefore covers all 42 bindings, numbered 0 through 41.
   */
  public static final class GalsaRaFactory<T> implements dagger.internal.Provider<T> {
    public final GalsaRaComponent owner;

    /**
     * Valid values are 0 through 41. Any other value reaches the default branch and throws when
     * get is called, not when the factory is constructed.
     */
    public final int id;

    public GalsaRaFactory(GalsaRaComponent owner, int id) {
      this.owner = owner;
      this.id = id;
    }

    // Builds the binding registered under this factory's id.
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // The (T) casts are unchecked. Under erasure they do nothing at run time, so an id paired
      // with the wrong field type fails with a ClassCastException where the caller uses the
      // result, not inside this switch.
      switch (id) {
        case 0: {
          // The ConfirmationIfEdited from case 1 is passed to the module, and the module's
          // ResultSink is what confirmationInterface returns.
          ResultSink resultSink = owner.editModule.provideConfirmationInterface(owner.confirmationIfEditedProvider.get());
          dagger.internal.Preconditions.checkNotNullFromProvides(resultSink);
          return (T) resultSink;
        }
        case 1: {
          // A new ConfirmationIfEdited is built around the VelraFenLifecycle from case 2 and then
          // offered to the module. Case 24 reaches the result through the same provider field that
          // case 0 uses.
          ConfirmationIfEdited<GalsaRaEvent> lifecycle = owner.editModule.provideConfirmationIfEdited(new ConfirmationIfEdited<>(owner.childThingManagerProvider.get()));
          dagger.internal.Preconditions.checkNotNullFromProvides(lifecycle);
          return (T) lifecycle;
        }
        case 2: {
          VelraFenLifecycle childThingManager = owner.editModule.provideChildThingManager();
          dagger.internal.Preconditions.checkNotNullFromProvides(childThingManager);
          return (T) childThingManager;
        }
        case 3: {
          // The picker handler from case 4 is the only input. Case 22 reads the same provider for
          // the date field model.
          PickerResultSink pickerInterface = owner.editModule.provideDatePickerInterface(owner.datePickerModelProvider.get());
          dagger.internal.Preconditions.checkNotNullFromProvides(pickerInterface);
          return (T) pickerInterface;
        }
        case 4: {
          PickerResultHandler pickerModel = owner.editModule.provideDatePickerModel();
          dagger.internal.Preconditions.checkNotNullFromProvides(pickerModel);
          return (T) pickerModel;
        }
        case 5: {
          // Java evaluates arguments left to right, so a get here calls the providers in this
          // order: 6 (which reaches 7 and 8), then 9, 10, 11 (reaching 12), 13, 14, 15 (reaching
          // 13 again), 16 (reaching 17), 18, 19, 20 (reaching 17, 21 and 22), 23, 24 (reaching 1,
          // 25 and 21), 26, 27, 25, 28, 29 (reaching 30 and 28), and finally 31 through 40.
          // FieldsModelInputs groups 9, 10, 11, 13 and 14, FieldValueCache wraps 15, and
          // FormValidation groups 25, 28 and 29.
          ThingModel model = owner.editModule.provideModel(new EditPresenter<>(owner.editPresenterProvider.get(), new FieldsModelInputs<>(owner.fieldConfigurationProvider.get(), owner.fieldValuesProvider.get(), owner.userUpdateProcessorProvider.get(), owner.unavailableFieldRelatedObjectsProvider.get(), owner.unavailableFieldRelatedObjectProcessorProvider.get()), new FieldValueCache<>(owner.fieldExtrasProvider.get()), owner.fieldDataBuilderProvider.get(), owner.fieldLayoutProcessorProvider.get(), owner.fieldValuesPersisterProvider.get(), owner.fieldClickProcessorProvider.get(), owner.navigatorProvider.get(), owner.finishingStateProcessorProvider.get(), owner.snackbarFactoryProvider.get(), owner.requiredFieldsProvider.get(), new FormValidation<>(owner.validationErrorsObserverProvider.get(), owner.fieldValuesValidatorProvider.get(), owner.initialValidationProvider.get()), owner.preselectedValuesProviderProvider.get(), owner.toolbarDataProviderProvider.get(), owner.toastFactoryProvider.get(), owner.stateHandlerProvider.get(), owner.editLoggerProvider.get(), owner.viewActionProviderProvider.get(), owner.fieldsFilterProcessorProvider.get(), owner.editLeadErrorHandlerProvider.get(), owner.editModelPerformanceProvider.get(), owner.stateSerializerProvider.get()));
          dagger.internal.Preconditions.checkNotNullFromProvides(model);
          return (T) model;
        }
        case 6: {
          // Wraps the ThingEditPresenter from case 7. Case 41 wraps the same provider, so both the
          // EditViewModel and the ViewLifecycle come from presenterImplProvider.
          EditViewModel editPresenter = owner.editModule.provideEditPresenter(owner.presenterImplProvider.get());
          dagger.internal.Preconditions.checkNotNullFromProvides(editPresenter);
          return (T) editPresenter;
        }
        case 7: {
          // The view comes from case 8. A new EditValueMapper with its own DateTimeFormats and
          // IdAssigner is built every time this case runs.
          ThingEditPresenter presenter = owner.editModule.providePresenterImpl(new ThingEditPresenter(owner.viewProvider.get(), new EditValueMapper(new DateTimeFormats(), owner.appComponent.getContext(), new IdAssigner(1))));
          dagger.internal.Preconditions.checkNotNullFromProvides(presenter);
          return (T) presenter;
        }
        case 8: {
          // The EditView is built over a ViewContext from the application context returned by
          // appComponent.getContext.
          ViewComponent<EditViewEvent, EditState> view = owner.editModule.provideView(new EditView(new ViewContext(owner.appComponent.getContext())));
          dagger.internal.Preconditions.checkNotNullFromProvides(view);
          return (T) view;
        }
        case 9: {
          // leadRepository() gives this field source its own repository and
          // ContentUriObserverFactory, separate from those in cases 15, 19, 27 and 37.
          LeadRepository repository = owner.leadRepository();
          GalsaRaParams params = owner.editModule.provideGalsaRaParams();
          dagger.internal.Preconditions.checkNotNullFromProvides(params);
          SelectedFieldsSource<GalsaRaEvent> fieldConfiguration = owner.editModule.provideFieldConfigurationProvider(new ThingsFieldsSource(repository, params));
          dagger.internal.Preconditions.checkNotNullFromProvides(fieldConfiguration);
          return (T) fieldConfiguration;
        }
        case 10: {
          // galsaRaDataSource() builds a full ThingsFormFlows here, including its own
          // LeadFieldNames and LeadRelatedDataLoader.
          ThingsFormFlows dataSource = owner.galsaRaDataSource();
          ThingsContext thingsContext = new ThingsContext(owner.appComponent.getContentResolver(), owner.appComponent.getTaskRepository());
          GalsaRaParams params = owner.editModule.provideGalsaRaParams();
          dagger.internal.Preconditions.checkNotNullFromProvides(params);
          GatheringReporter currentUser = owner.appComponent.gatheringReporter();
          dagger.internal.Preconditions.checkNotNullFromComponent(currentUser);
          // The current user is null-checked before CustomFieldsLoader receives it, together with
          // the contact repository, content resolver and task repository.
          CustomFieldsLoader customFieldsLoader = new CustomFieldsLoader(owner.appComponent.getContactRepository(), owner.appComponent.getContentResolver(), currentUser, owner.appComponent.getTaskRepository());
          // LeadFieldValueProvider takes the clock straight from appComponent, without a null
          // check.
          FieldValuesLoader<GalsaRaEvent> fieldValues = owner.editModule.provideFieldValuesProvider(new LeadFieldValueProvider(dataSource, thingsContext, params, owner.appComponent.getClock(), customFieldsLoader));
          dagger.internal.Preconditions.checkNotNullFromProvides(fieldValues);
          return (T) fieldValues;
        }
        case 11: {
          // The VelraFenChangeApplier from case 12 is wrapped in a new UpdateDataMerger before the
          // module sees it.
          FieldMerger<GalsaRaEvent> userUpdateProcessor = owner.editModule.provideUserUpdateProcessor(new UpdateDataMerger(owner.defaultUserUpdateProcessorProvider.get()));
          dagger.internal.Preconditions.checkNotNullFromProvides(userUpdateProcessor);
          return (T) userUpdateProcessor;
        }
        case 12: {
          VelraFenChangeApplier<GalsaRaEvent> defaultProcessor = owner.editModule.provideDefaultUserUpdateProcessor();
          dagger.internal.Preconditions.checkNotNullFromProvides(defaultProcessor);
          return (T) defaultProcessor;
        }
        case 13: {
          // Starts from a new, empty FieldStateStore. Case 5 and case 15 both read this binding
          // through unavailableFieldRelatedObjectsProvider.
          FieldValueStore<GalsaRaEvent> relatedObjects = owner.editModule.provideUnavailableFieldRelatedObjects(new FieldStateStore<>());
          dagger.internal.Preconditions.checkNotNullFromProvides(relatedObjects);
          return (T) relatedObjects;
        }
        case 14: {
          // ValueUpdateResolver gets the clock from appComponent, just as LeadFieldValueProvider
          // does in case 10.
          FieldValueMerger<GalsaRaEvent> relatedObjectProcessor = owner.editModule.provideUnavailableFieldRelatedObjectProcessor(new ValueUpdateResolver(owner.appComponent.getClock()));
          dagger.internal.Preconditions.checkNotNullFromProvides(relatedObjectProcessor);
          return (T) relatedObjectProcessor;
        }
        case 15: {
          ResolverHolder resolverHolder = new ResolverHolder(owner.appComponent.getContentResolver());
          SubjectContextHolder subjectContextHolder = new SubjectContextHolder(owner.appComponent.getContentResolver(), owner.contentStore());
          // UserDataSource takes the ContentUriObserverFactory as its first argument and the
          // content resolver second, the reverse of the order SubjectContextHolder uses on the
          // line above.
          UserDataSource userDataSource = new UserDataSource(owner.contentStore(), owner.appComponent.getContentResolver(), owner.appComponent.getLocationProvider());
          // provideGalsaRaParams is called separately for each consumer. Whether the two calls in
          // this case give the same object depends on editModule.
          GalsaRaParams editorParams = owner.editModule.provideGalsaRaParams();
          dagger.internal.Preconditions.checkNotNullFromProvides(editorParams);
          LeadEditorDependencies editorDependencies = new LeadEditorDependencies(owner.appComponent.getContentResolver(), owner.contentStore(), editorParams);
          GalsaRaParams transferParams = owner.editModule.provideGalsaRaParams();
          dagger.internal.Preconditions.checkNotNullFromProvides(transferParams);
          TransferPermissionChecker transferPermissionChecker = new TransferPermissionChecker(owner.appComponent.getContentResolver(), owner.contentStore(), transferParams);
          // FieldValueLoader takes ten arguments in a fixed order. Several of them, such as the
          // holders over contentStore(), wrap distinct ContentUriObserverFactory instances because
          // contentStore() is called again for each.
          FieldValueProvider<GalsaRaEvent> fieldExtras = owner.editModule.provideFieldExtrasProvider(new FieldValueLoader(resolverHolder, subjectContextHolder, userDataSource, editorDependencies, transferPermissionChecker, owner.unavailableFieldRelatedObjectsProvider.get(), owner.leadRepository(), new SubjectResolverHolder(owner.appComponent.getContentResolver(), owner.contentStore()), new IntegrationUserLoader(owner.appComponent.getContactRepository(), owner.appComponent.getContentResolver(), owner.appComponent.getLocationProvider(), owner.appComponent.getTaskRepository()), owner.appComponent.getContext()));
          dagger.internal.Preconditions.checkNotNullFromProvides(fieldExtras);
          return (T) fieldExtras;
        }
        case 16: {
          // Reads the shared GalsaRaStateHolder through stateStore before building the fields
          // builder.
          GalsaRaStateHolder stateHolder = owner.stateStore.get();
          SessionPreferences settings = owner.appComponent.sessionPreferences();
          dagger.internal.Preconditions.checkNotNullFromComponent(settings);
          // The item factory is built from the SessionPreferences that were null-checked on the
          // line above.
          ThingCustomFieldItemFactory itemFactory = new ThingCustomFieldItemFactory(settings);
          // This repeats the sessionPreferences call on the line before, but its result is not used.
          dagger.internal.Preconditions.checkNotNullFromComponent(owner.appComponent.sessionPreferences());
          FieldErrorMapper errorMapper = new FieldErrorMapper();
          GalsaRaParams params = owner.editModule.provideGalsaRaParams();
          dagger.internal.Preconditions.checkNotNullFromProvides(params);
          // The consent model reads a ConsentStore over appComponent.getPreferences. This is a
          // separate source from the sessionPreferences used for the item factory.
          app.consent.MapsConsentStateModel organizationSource = new app.consent.MapsConsentStateModel(owner.appComponent.getContentResolver(), new ConsentStore(owner.appComponent.getPreferences()));
          // LeadFieldsBuilder takes its five inputs in this order: state holder, item factory,
          // error mapper, params and consent model.
          ModelCombiner<GalsaRaEvent> fieldDataBuilder = owner.editModule.provideFieldDataBuilder(new LeadFieldsBuilder(stateHolder, itemFactory, errorMapper, params, organizationSource));
          dagger.internal.Preconditions.checkNotNullFromProvides(fieldDataBuilder);
          return (T) fieldDataBuilder;
        }
        // No module hook and no null check are needed here, because a constructor call never
        // yields null. Cases 22 and 30 also skip both steps for the same reason.
        case 17: return (T) new GalsaRaStateHolder();
        case 18: {
          GalsaRaParams params = owner.editModule.provideGalsaRaParams();
          dagger.internal.Preconditions.checkNotNullFromProvides(params);
          // The layout source is built only from params, as a new GalsaRaSections for each run of
          // this case.
          ValidationSource<GalsaRaEvent> layoutProcessor = owner.editModule.provideFieldLayoutProcessor(new GalsaRaSections(params));
          dagger.internal.Preconditions.checkNotNullFromProvides(layoutProcessor);
          return (T) layoutProcessor;
        }
        case 19: {
          GalsaRaParams params = owner.editModule.provideGalsaRaParams();
          dagger.internal.Preconditions.checkNotNullFromProvides(params);
          // GalsaRaSaver's address mapper chains GeolocationUpdater over a ContextHolder and a new
          // MapBoundsProvider. Its LeadFieldIndex wraps another fresh repository from
          // leadRepository().
          ChangeStateCalculator<GalsaRaEvent> persister = owner.editModule.provideFieldValuesPersister(new GalsaRaSaver(params, owner.appComponent.getContentResolver(), new AddressFormMapper(new GeolocationUpdater(new GeolocationService.ContextHolder(owner.appComponent.getContext()), new MapBoundsProvider())), new LeadFieldIndex(owner.leadRepository()), owner.appComponent.getContext()));
          dagger.internal.Preconditions.checkNotNullFromProvides(persister);
          return (T) persister;
        }
        case 20: {
          // LeadFieldEditHandler receives the shared state holder together with the activity host
          // (case 21) and the date field model (case 22). The date field model reads those same
          // two providers itself.
          FieldEventSource<GalsaRaEvent> clickProcessor = owner.editModule.provideFieldClickProcessor(new LeadFieldEditHandler(owner.stateStore.get(), owner.appComponent.getContext(), owner.activityResultHelperProvider.get(), owner.clickHandlerProvider.get()));
          dagger.internal.Preconditions.checkNotNullFromProvides(clickProcessor);
          return (T) clickProcessor;
        }
        case 21: {
          // The activity host comes only from the module. Cases 20, 22 and 24 all read it through
          // activityResultHelperProvider.
          ThingActivityHost activityResultHelper = owner.editModule.providesActivityResultHelper();
          dagger.internal.Preconditions.checkNotNullFromProvides(activityResultHelper);
          return (T) activityResultHelper;
        }
        // The date field model takes the shared state holder, the picker handler from case 4 and
        // the activity host from case 21. The object is returned without going through the module.
        case 22: return (T) new LeadDateFieldModel(owner.stateStore.get(), owner.datePickerModelProvider.get(), owner.activityResultHelperProvider.get());
        case 23: {
          ActivityCommands activityWrapper = owner.editModule.provideActivityWrapper();
          dagger.internal.Preconditions.checkNotNullFromProvides(activityWrapper);
          // provideActivityWrapper is called here and again in case 38, so the navigator and the
          // error handler each receive whatever the module returns for their own call.
          FieldListener navigator = owner.editModule.provideNavigator(new LeadFinishHandler(activityWrapper));
          dagger.internal.Preconditions.checkNotNullFromProvides(navigator);
          return (T) navigator;
        }
        case 24: {
          // This reads the same confirmationIfEditedProvider that case 0 reads, so the save
          // controller and the confirmation interface both draw on case 1.
          ConfirmationIfEdited<GalsaRaEvent> lifecycle = owner.confirmationIfEditedProvider.get();
          // Case 28 also builds its own app.perf.log.Preconditions and RequiredFieldValidator, so the saving
          // controller and the values validator do not share one validator.
          app.perf.log.Preconditions validatorInput = new app.perf.log.Preconditions();
          GalsaRaParams validatorParams = owner.editModule.provideGalsaRaParams();
          dagger.internal.Preconditions.checkNotNullFromProvides(validatorParams);
          RequiredFieldValidator requiredFieldValidator = new RequiredFieldValidator(validatorInput, validatorParams, new MergeTagSource());
          // The save controller takes the same errors store binding (case 25) that case 5 passes
          // into FormValidation.
          ValidationErrorsStore<GalsaRaEvent> errorsStore = owner.validationErrorsObserverProvider.get();
          GalsaRaViewEffects viewEffects = new GalsaRaViewEffects(owner.appComponent.getContentResolver(), owner.activityResultHelperProvider.get());
          ExternalIdSpecialCaseHandler externalIdsHelper = new ExternalIdSpecialCaseHandler(owner.appComponent.getContext(), owner.activityResultHelperProvider.get(), owner.appComponent.getTaskRepository());
          // galsaRaDataSource() builds another ThingsFormFlows, so FieldContext gets a
          // LeadFieldNames separate from the one in case 10.
          ThingsFormFlows dataSource = owner.galsaRaDataSource();
          GalsaRaParams contextParams = owner.editModule.provideGalsaRaParams();
          dagger.internal.Preconditions.checkNotNullFromProvides(contextParams);
          FieldContext fieldContext = new FieldContext(dataSource, contextParams);
          GalsaRaParams params = owner.editModule.provideGalsaRaParams();
          dagger.internal.Preconditions.checkNotNullFromProvides(params);
          // The module's provide method is called three times in this case, once each for the
          // validator, the field context and the controller. Every result is checked on its own.
          FormSaver<GalsaRaEvent> finishingProcessor = owner.editModule.provideFinishingStateProcessor(new ThingSaveController(lifecycle, requiredFieldValidator, errorsStore, viewEffects, externalIdsHelper, fieldContext, params));
          dagger.internal.Preconditions.checkNotNullFromProvides(finishingProcessor);
          return (T) finishingProcessor;
        }
        case 25: {
          // Starts from a new ValidationErrorsStoreImpl with no errors. Cases 5 and 24 reach it
          // only through validationErrorsObserverProvider.
          ValidationErrorsStore<GalsaRaEvent> errorsObserver = owner.editModule.provideValidationErrorsObserver(new ValidationErrorsStoreImpl<>());
          dagger.internal.Preconditions.checkNotNullFromProvides(errorsObserver);
          return (T) errorsObserver;
        }
        case 26: {
          SnackbarFactory snackbarFactory = owner.editModule.provideSnackbarFactory(new ExternalChangeMessageFactory());
          dagger.internal.Preconditions.checkNotNullFromProvides(snackbarFactory);
          return (T) snackbarFactory;
        }
        case 27: {
          GatheringReporter currentUser = owner.appComponent.gatheringReporter();
          dagger.internal.Preconditions.checkNotNullFromComponent(currentUser);
          // The module sees the InteractionsErrorLogger first, and the logger it returns is what
          // ValidationRulesParser receives.
          ValidationRulesConfigurationLogger rulesLogger = owner.editModule.providesValidationRulesConfigurationLogger(new InteractionsErrorLogger(currentUser));
          dagger.internal.Preconditions.checkNotNullFromProvides(rulesLogger);
          ValidationRulesParser rulesParser = new ValidationRulesParser(rulesLogger);
          ContentUriObserverFactory store = owner.contentStore();
          GalsaRaParams params = owner.editModule.provideGalsaRaParams();
          dagger.internal.Preconditions.checkNotNullFromProvides(params);
          // This run uses two separate ContentUriObserverFactory objects, store and the one inside
          // leadRepository(). RequiredFieldsCombiner also gets its own LeadFieldNames.
          RequiredFieldsProvider<GalsaRaEvent> requiredFields = owner.editModule.provideRequiredFieldsProvider(new LeadFieldOptionsLoader(rulesParser, store, owner.appComponent.getContentResolver(), params, new RequiredFieldsCombiner(owner.leadRepository(), owner.leadFieldNames())));
          dagger.internal.Preconditions.checkNotNullFromProvides(requiredFields);
          return (T) requiredFields;
        }
        case 28: {
          app.perf.log.Preconditions validatorInput = new app.perf.log.Preconditions();
          GalsaRaParams params = owner.editModule.provideGalsaRaParams();
          dagger.internal.Preconditions.checkNotNullFromProvides(params);
          // MergeTagSource and app.perf.log.Preconditions are new objects, built just for this
          // validator.
          FieldStateCalculator<GalsaRaEvent> valuesValidator = owner.editModule.provideFieldValuesValidator(new RequiredFieldValidator(validatorInput, params, new MergeTagSource()));
          dagger.internal.Preconditions.checkNotNullFromProvides(valuesValidator);
          return (T) valuesValidator;
        }
        case 29: {
          // Wraps case 30, which wraps case 28, so a get here runs the values validator first.
          FieldValidator<GalsaRaEvent> initialValidation = owner.editModule.provideInitialValidation(owner.initialValidationSourceProvider.get());
          dagger.internal.Preconditions.checkNotNullFromProvides(initialValidation);
          return (T) initialValidation;
        }
        case 30: {
          FieldStateCalculator<GalsaRaEvent> valuesValidator = owner.fieldValuesValidatorProvider.get();
          GalsaRaParams params = owner.editModule.provideGalsaRaParams();
          dagger.internal.Preconditions.checkNotNullFromProvides(params);
          // ConditionalFieldValidator is returned directly rather than offered to the module, so
          // provideInitialValidation in case 29 is the only hook on this chain.
          return (T) new ConditionalFieldValidator(valuesValidator, params);
        }
        case 31: {
          GalsaRaParams params = owner.editModule.provideGalsaRaParams();
          dagger.internal.Preconditions.checkNotNullFromProvides(params);
          // FieldValuesProvider is built only from params.
          FieldDataSource<GalsaRaEvent> preselectedValues = owner.editModule.providePreselectedValuesProvider(new FieldValuesProvider(params));
          dagger.internal.Preconditions.checkNotNullFromProvides(preselectedValues);
          return (T) preselectedValues;
        }
        case 32: {
          GalsaRaParams params = owner.editModule.provideGalsaRaParams();
          dagger.internal.Preconditions.checkNotNullFromProvides(params);
          // The header mapper wraps a LeadViewModel that reads the content resolver with the given
          // params.
          FieldStateProvider<GalsaRaEvent> toolbarData = owner.editModule.provideToolbarDataProvider(new LeadHeaderStateMapper(new LeadViewModel(owner.appComponent.getContentResolver(), params)));
          dagger.internal.Preconditions.checkNotNullFromProvides(toolbarData);
          return (T) toolbarData;
        }
        case 33: {
          // SaveResultToast is built without arguments and offered to the module.
          ToastMapper toastFactory = owner.editModule.provideToastFactory(new SaveResultToast());
          dagger.internal.Preconditions.checkNotNullFromProvides(toastFactory);
          return (T) toastFactory;
        }
        case 34: {
          // Passes the shared GalsaRaStateHolder from stateStore, so this state handler and the
          // builders in cases 16, 20 and 22 use the same holder.
          ExtraStateHolder<GalsaRaExtraState> stateHandler = owner.editModule.provideStateHandler(owner.stateStore.get());
          dagger.internal.Preconditions.checkNotNullFromProvides(stateHandler);
          return (T) stateHandler;
        }
        case 35: {
          GalsaRaParams params = owner.editModule.provideGalsaRaParams();
          dagger.internal.Preconditions.checkNotNullFromProvides(params);
          // LeadSaveCallbacks gets its own LeadFieldNames from leadFieldNames().
          EditFormListener<GalsaRaEvent> editLogger = owner.editModule.provideEditLogger(new LeadSaveCallbacks(params, owner.leadFieldNames()));
          dagger.internal.Preconditions.checkNotNullFromProvides(editLogger);
          return (T) editLogger;
        }
        case 36: {
          // Starts from a new ValidationViewActionProvider.
          FieldStateBuilder<GalsaRaEvent> viewActions = owner.editModule.provideViewActionProvider(new ValidationViewActionProvider<>());
          dagger.internal.Preconditions.checkNotNullFromProvides(viewActions);
          return (T) viewActions;
        }
        case 37: {
          LeadRepository repository = owner.leadRepository();
          SessionPreferences settings = owner.appComponent.sessionPreferences();
          dagger.internal.Preconditions.checkNotNullFromComponent(settings);
          GalsaRaParams params = owner.editModule.provideGalsaRaParams();
          dagger.internal.Preconditions.checkNotNullFromProvides(params);
          // The fully qualified name is needed because FieldValidator already names the imported
          // edit model type. This one is built from a new repository, the session preferences and
          // params.
          EditModel<GalsaRaEvent> fieldsFilter = owner.editModule.provideFieldsFilterProcessor(new app.lead.edit.FieldValidator(repository, settings, params));
          dagger.internal.Preconditions.checkNotNullFromProvides(fieldsFilter);
          return (T) fieldsFilter;
        }
        case 38: {
          ActivityCommands activityWrapper = owner.editModule.provideActivityWrapper();
          dagger.internal.Preconditions.checkNotNullFromProvides(activityWrapper);
          // LeadStatusErrorHandler pairs the activity wrapper with the sync controller from
          // appComponent. The sync controller gets no null check.
          EditErrorHandler errorHandler = owner.editModule.provideEditLeadErrorHandler(new LeadStatusErrorHandler(activityWrapper, owner.appComponent.getSyncController()));
          dagger.internal.Preconditions.checkNotNullFromProvides(errorHandler);
          return (T) errorHandler;
        }
        case 39: {
          // This ScreenTraceStarter takes an event bus, preferences and a SyncStatusHandler. Case 16 also
          // constructs a MapsConsentStateModel, but with a content resolver and a ConsentStore instead.
          PerformanceTracker performance = owner.editModule.provideEditModelPerformance(new GalsaRaStore(new com.selratia.base.ui.things.edit.model.ScreenTraceStarter(owner.appComponent.getEventBus(), owner.appComponent.getPreferences(), new SyncStatusHandler())));
          dagger.internal.Preconditions.checkNotNullFromProvides(performance);
          return (T) performance;
        }
        case 40: {
          // LeadStateParcelConverter is built without arguments, and the module's mapper is used
          // to save and restore the edit model state.
          ParcelableStateMapper<EditModelState<GalsaRaEvent, GalsaRaExtraState>> stateSerializer = owner.editModule.provideStateSerializer(new LeadStateParcelConverter());
          dagger.internal.Preconditions.checkNotNullFromProvides(stateSerializer);
          return (T) stateSerializer;
        }
        case 41: {
          // Uses the same presenterImplProvider as case 6, so this ViewLifecycle and the
          // EditViewModel both come from case 7.
          ViewLifecycle presenter = owner.editModule.providePresenter(owner.presenterImplProvider.get());
          dagger.internal.Preconditions.checkNotNullFromProvides(presenter);
          return (T) presenter;
        }
        // The AssertionError carries the id, so an id of 42 fails with 42 as its message.
        default: throw new AssertionError(id);
      }
    }
  }
}
