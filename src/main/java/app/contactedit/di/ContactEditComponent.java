/*
 * Wires the contact edit screen by joining hooks on ContactEditModule with services read from the
 * AppComponent. The constructor creates every public Provider field with a numeric id.
 * SwitchingProvider.get switches on that id: each case reads the provider fields it needs, builds
 * a concrete collaborator, hands it to a module method that may return a replacement, null-checks
 * the result and casts it to T. The create helper methods build a new loader or repository on
 * every call, so each case that calls them gets its own instance. Id 5 is the root: it gathers 28
 * providers into one EditPresenter, and the ThingEditPresenter of id 7 feeds both id 6 and id 41.
 */
package app.contactedit.di;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import checks.Preconditions;

import velrafen.VelraFenLifecycle;

import com.selratia.base.CachedFetcher;
import com.selratia.base.maps.services.GeolocationService;
import com.selratia.base.sync.SyncStatusHandler;
import com.selratia.base.ui.things.common.EntityValueLoader;
import com.selratia.base.ui.things.common.GeolocationLoader;
import com.selratia.base.ui.things.common.IntegrationUserLoader;
import com.selratia.base.ui.things.common.ThingsContext;
import com.selratia.base.ui.things.contactedit.ContactEditModule;
import com.selratia.base.ui.things.contactedit.model.CommonCustomFieldFactory;
import com.selratia.base.ui.things.contactedit.model.ContactAddressMapper;
import com.selratia.base.ui.things.contactedit.model.ContactEditCacheHandle;
import com.selratia.base.ui.things.contactedit.model.ContactEditDataSources;
import com.selratia.base.ui.things.contactedit.model.PotentialOwnersDependencies;
import com.selratia.base.ui.things.contactedit.model.SalesAccountAddressDependencies;
import com.selratia.base.ui.things.contactedit.model.ContactEditExtraState;
import com.selratia.base.ui.things.contactedit.model.ContactEditHandlers;
import com.selratia.base.ui.things.contactedit.model.ContactEditInput;
import com.selratia.base.ui.things.contactedit.model.ContactSaveListener;
import com.selratia.base.ui.things.contactedit.model.ContactEditModel;
import com.selratia.base.ui.things.contactedit.model.ContactEditRepository;
import com.selratia.base.ui.things.contactedit.model.ContactEditSaver;
import com.selratia.base.ui.things.contactedit.model.ContactEditStateHandler;
import com.selratia.base.ui.things.contactedit.model.ContactEditStateHolder;
import com.selratia.base.ui.things.contactedit.model.ContactEditStateMapper;
import com.selratia.base.ui.things.contactedit.model.ContactFieldDataProvider;
import com.selratia.base.ui.things.contactedit.model.ContactEditFieldsModel;
import com.selratia.base.ui.things.contactedit.model.ContactFieldStateBuilder;
import com.selratia.base.ui.things.contactedit.model.FieldErrorMessageMapper;
import com.selratia.base.ui.things.contactedit.model.FieldValidator;
import com.selratia.base.ui.things.contactedit.model.ContactFieldsModel;
import com.selratia.base.ui.things.contactedit.model.ContactFieldsProvider;
import com.selratia.base.ui.things.contactedit.model.ContactFieldsSource;
import com.selratia.base.ui.things.contactedit.model.ContactFinishingMapper;
import com.selratia.base.ui.things.contactedit.model.ContactIdResolver;
import com.selratia.base.ui.things.contactedit.model.ContactEditFinishHandler;
import com.selratia.base.ui.things.contactedit.model.ContactAddressFieldsSource;
import com.selratia.base.ui.things.contactedit.model.ContactRelationRepository;
import com.selratia.base.ui.things.contactedit.model.ContactStateParcelizer;
import com.selratia.base.ui.things.contactedit.model.ContactFieldCombiner;
import com.selratia.base.ui.things.contactedit.model.ContactEditModelFactory;
import com.selratia.base.ui.things.contactedit.model.ContactDataStateMapper;
import com.selratia.base.ui.things.contactedit.model.ContactFieldMerger;
import com.selratia.base.ui.things.contactedit.model.ContentResolverHolder;
import com.selratia.base.ui.things.contactedit.model.CustomFieldKeyMapper;
import com.selratia.base.ui.things.contactedit.model.ContactContentValues;
import com.selratia.base.ui.things.contactedit.model.ExternalChangeWarning;
import com.selratia.base.ui.things.contactedit.model.FilterTabsHost;
import com.selratia.base.ui.things.contactedit.model.ParentCompanyValuesBuilder;
import com.selratia.base.ui.things.contactedit.model.StateKeyMapper;
import com.selratia.base.ui.things.velrafen.model.VelraFenChangeApplier;
import com.selratia.base.ui.things.velrafen.model.ItemNameLoader;
import com.selratia.base.ui.things.edit.model.GeolocationUpdater;
import com.selratia.base.ui.things.edit.model.ConfirmationIfEdited;
import com.selratia.base.ui.things.edit.model.ConfirmationViewConfig;
import com.selratia.base.ui.things.edit.model.FieldDataSources;
import com.selratia.base.ui.things.edit.model.CustomFieldRequestFactory;
import com.selratia.base.ui.things.edit.model.FieldStateStore;
import com.selratia.base.ui.things.edit.model.ValidationErrorsStoreImpl;
import com.selratia.base.ui.things.edit.model.EditFormListener;
import com.selratia.base.ui.things.edit.model.EditErrorHandler;
import com.selratia.base.ui.things.edit.model.EditPresenter;
import com.selratia.base.ui.things.edit.model.EditModelState;
import com.selratia.base.ui.things.edit.model.EditViewModel;
import com.selratia.base.ui.things.edit.model.ErrorRethrower;
import com.selratia.base.ui.things.edit.model.ExtraStateHolder;
import com.selratia.base.ui.things.edit.model.FieldStateBuilder;
import com.selratia.base.ui.things.edit.model.FieldStateProvider;
import com.selratia.base.ui.things.edit.model.FieldEventSource;
import com.selratia.base.ui.things.edit.model.FieldValueCache;
import com.selratia.base.ui.things.edit.model.FieldValueProvider;
import com.selratia.base.ui.things.edit.model.ValidationSource;
import com.selratia.base.ui.things.edit.model.FieldValueStore;
import com.selratia.base.ui.things.edit.model.FieldValuesLoader;
import com.selratia.base.ui.things.edit.model.FieldStateCalculator;
import com.selratia.base.ui.things.edit.model.EditModel;
import com.selratia.base.ui.things.edit.model.FieldsModelInputs;
import com.selratia.base.ui.things.edit.model.FormSaver;
import com.selratia.base.ui.things.edit.model.FormValidation;
import com.selratia.base.ui.things.edit.model.ModelCombiner;
import com.selratia.base.ui.things.edit.model.FieldListener;
import com.selratia.base.ui.things.edit.model.PerformanceTracker;
import com.selratia.base.ui.things.edit.model.FieldDataSource;
import com.selratia.base.ui.things.edit.model.RequiredFieldsProvider;
import com.selratia.base.ui.things.edit.model.SnackbarFactory;
import com.selratia.base.ui.things.edit.model.ParcelableStateMapper;
import com.selratia.base.ui.things.edit.model.ToastMapper;
import com.selratia.base.ui.things.edit.model.SelectedFieldsSource;
import com.selratia.base.ui.things.edit.model.FieldMerger;
import com.selratia.base.ui.things.edit.model.FieldValueMerger;
import com.selratia.base.ui.things.edit.model.ChangeStateCalculator;
import com.selratia.base.ui.things.edit.model.CustomFieldsLoader;
import com.selratia.base.ui.things.edit.model.ValidationErrorsStore;
import com.selratia.base.ui.things.edit.view.EditView;
import com.selratia.base.ui.things.edit.view.EditState;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import com.selratia.base.ui.things.lead.conversion.UserDataSource;
import com.selratia.base.ui.things.utils.NameSource;
import com.selratia.base.ui.things.utils.ContactNameSource;
import com.selratia.base.ui.things.utils.InMemoryNameCache;
import com.selratia.base.ui.things.utils.NameCache;
import com.selratia.base.ui.things.utils.ThingsDataSources;
import com.selratia.base.util.Clock;
import com.selratia.base.util.SessionPreferences;
import com.google.gson.Gson;

import app.confirmation.ResultSink;

import app.products.confirmation.ConfirmationConfigProvider;

import editconfirmation.LeadEditInterfaces;

import app.consent.ConsentStore;

import app.datepicker.PickerParentComponent;
import app.datepicker.PickerResultHandler;
import app.datepicker.PickerResultSink;

import dagger.internal.Provider;

import com.google.firebase.perf.FirebasePerformance;

import mapbounds.MapBoundsProvider;

import app.injection.AppComponent;

import things.loading.EntityLoader;
import things.loading.ThingsLoader;

import org.chalup.microorm.MicroOrm;

import app.ui.menu.IdAssigner;

import analytics.Analytics;

import id.ActivityCommands;
import id.ThingActivityHost;
import id.ThingModel;
import id.ViewComponent;
import id.ViewLifecycle;

import app.reactive.ContentChangeSource;
import app.reactive.RxSchedulers;
import app.reactive.DataSourceProvider;


import app.analytics.ActivityScreenInfo;
import app.analytics.GatheringReporter;

import app.reactive.ContentUriObserverFactory;

import app.engage.SyncCheck;
import app.engage.DispatchingFunction;

import editform.DateTimeFormats;
import editform.EditValueMapper;
import editform.ThingEditPresenter;

import app.fields.InteractionsErrorLogger;
import app.fields.ValidationRulesConfigurationLogger;
import app.fields.ValidationRulesParser;

import tg.ViewContext;

import app.loaders.VisitNotifier;

/**
 * Dependency graph for the contact edit screen. Each Provider field is bound to a numeric id, and
 * SwitchingProvider.get builds the matching object from ContactEditModule and the AppComponent
 * dependencies. The class also serves date picker and confirmation hosts through
 * PickerParentComponent and LeadEditInterfaces.
 */
public final class ContactEditComponent implements PickerParentComponent, LeadEditInterfaces {
    /**
     * Hook point for almost every case in SwitchingProvider.get. Each concrete object is passed
     * through one of its provide methods, and whatever that method returns is what callers
     * receive. Cases 18 and 23 are the only ones that return an object without passing it through
     * the module.
     */
    public final ContactEditModule module;
    /**
     * Typed as AppComponent but assigned to ContactEditDependencies locals throughout. That
     * assignment compiles only because AppComponent is a ContactEditDependencies, which comes from
     * this package since it is not imported. Values from its getGatheringReporter,
     * getSessionPreferences and getAnalytics2 go through checkNotNullFromComponent. Its other
     * getters, such as getContentResolver or getClock, are passed on without a check.
     */
    public final AppComponent dependencies;
    /**
     * Id 1. Cases 0, 21 and 23 read this handler, so the date picker sink, the field click model
     * and ContactEditModel are all built over whatever object this provider returns.
     */
    public final Provider<PickerResultHandler> datePickerModel;
    public final Provider<PickerResultSink> datePickerInterface;
    /**
     * Id 4. Only case 3 reads it, to seed the ConfirmationIfEdited that the confirmation interface
     * and the finishing state processor are later built on.
     */
    public final Provider<VelraFenLifecycle> childThingManager;
    /**
     * Id 3. Read by case 2, which builds the confirmation ResultSink, and by case 25, which builds
     * ContactEditStateHandler, so both work from the same provider.
     */
    public final Provider<ConfirmationIfEdited<ContactEditEvent>> confirmationIfEdited;
    public final Provider<ResultSink> confirmationInterface;
    /**
     * Id 8. Read only by case 7, where the view is paired with an EditValueMapper to build
     * ThingEditPresenter.
     */
    public final Provider<ViewComponent<EditViewEvent, EditState>> view;
    /**
     * Id 7. Read by case 6, which builds the EditViewModel, and by case 41, which builds the
     * ViewLifecycle, so one ThingEditPresenter provider backs both roles.
     */
    public final Provider<ThingEditPresenter> presenter;
    public final Provider<EditViewModel> editPresenter;
    public final Provider<SelectedFieldsSource<ContactEditEvent>> fieldConfigurationProvider;
    public final Provider<FieldValuesLoader<ContactEditEvent>> fieldValuesProvider;
    public final Provider<FieldMerger<ContactEditEvent>> userUpdateProcessor;
    /**
     * Id 12. Read by case 5, inside FieldsModelInputs, and by case 14, where it is handed to
     * ContactFieldDataProvider, so both consumers resolve it through the same provider.
     */
    public final Provider<FieldValueStore<ContactEditEvent>> unavailableFieldRelatedObjects;
    public final Provider<FieldValueMerger<ContactEditEvent>> unavailableFieldRelatedObjectProcessor;
    public final Provider<NameSource> contactNameFetcher;
    /**
     * Id 16. The name cache is read by case 14 (field extras), case 20 (ParentCompanyValuesBuilder
     * in the saver) and case 21 (ContactIdResolver). Values these collaborators put in the cache
     * are shared only as far as this provider returns the same object on each get.
     */
    public final Provider<NameCache> pickParentCompanyCache;
    public final Provider<FieldValueProvider<ContactEditEvent>> fieldExtrasProvider;
    /**
     * Id 18, built by a plain constructor with no module hook and no null check. Case 17 reads it,
     * case 21 reads it twice, and cases 23 and 34 read it too. Those readers share one holder only
     * as far as the provider for id 18 returns the same object on each get.
     */
    public final Provider<ContactEditStateHolder> contactEditStateHolder;
    public final Provider<ModelCombiner<ContactEditEvent>> fieldDataBuilder;
    public final Provider<ValidationSource<ContactEditEvent>> fieldLayoutProcessor;
    public final Provider<ChangeStateCalculator<ContactEditEvent>> fieldValuesPersister;
    /**
     * Id 22. Read twice by case 21, for ContactEditFieldsModel and for ContactEditHandlers, and
     * once by case 23 for ContactEditModel.
     */
    public final Provider<ThingActivityHost> activityResultHelper;
    /**
     * Id 23. Despite the field name, it holds a ContactEditModel, which case 21 reads and hands to
     * ContactEditFieldsModel.
     */
    public final Provider<ContactEditModel> fieldsInteractor;
    public final Provider<FieldEventSource<ContactEditEvent>> fieldClickProcessor;
    public final Provider<FieldListener> navigator;
    /**
     * Id 26. Read by case 5, where it goes into FormValidation, and by case 25, where it goes into
     * ContactEditStateHandler, so validation errors and the finishing step go through the same
     * provider.
     */
    public final Provider<ValidationErrorsStore<ContactEditEvent>> validationErrorsObserver;
    public final Provider<FormSaver<ContactEditEvent>> finishingStateProcessor;
    public final Provider<SnackbarFactory> snackbarFactory;
    public final Provider<RequiredFieldsProvider<ContactEditEvent>> requiredFieldsProvider;
    public final Provider<FieldStateCalculator<ContactEditEvent>> fieldValuesValidator;
    /**
     * Written fully qualified because the simple name FieldValidator refers to the imported
     * contactedit.model type used in cases 25 and 29. This generic edit.model type is a different
     * class.
     */
    public final Provider<com.selratia.base.ui.things.edit.model.FieldValidator<ContactEditEvent>> initialValidation;
    public final Provider<FieldDataSource<ContactEditEvent>> preselectedFieldValuesProvider;
    public final Provider<FieldStateProvider<ContactEditEvent>> toolbarDataProvider;
    public final Provider<ToastMapper> toastFactory;
    public final Provider<ExtraStateHolder<ContactEditExtraState>> stateHandler;
    public final Provider<EditFormListener<ContactEditEvent>> editLogger;
    public final Provider<FieldStateBuilder<ContactEditEvent>> viewActionProvider;
    public final Provider<EditModel<ContactEditEvent>> fieldsFilterProcessor;
    public final Provider<EditErrorHandler> editModelErrorHandler;
    public final Provider<PerformanceTracker> editModelPerformance;
    public final Provider<ParcelableStateMapper<EditModelState<ContactEditEvent, ContactEditExtraState>>> stateSerializer;
    /**
     * Id 5, the root of the graph. Its case reads 28 other providers and returns the ThingModel
     * produced by module.provideModel. No other case reads it.
     */
    public final Provider<ThingModel> editModel;
    /**
     * Id 41. The ViewLifecycle comes from module.providePresenter applied to the same
     * ThingEditPresenter provider that id 6 uses.
     */
    public final Provider<ViewLifecycle> lifecycle;

    /**
     * Each id from 0 to 41 is given to exactly one field here, and each field's declared type
     * matches the object that the case of that number returns. A new provider needs a new case
     * number, a field of the matching type and an assignment placed after the fields its case
     * reads.
     */
    public ContactEditComponent(final ContactEditModule contactEditModule, final AppComponent appComponent) {
        this.module = contactEditModule;
        this.dependencies = appComponent;
        // Fields are assigned so that each one comes after every provider field its case reads.
        // For example, datePickerModel (id 1) comes before datePickerInterface (id 0), and
        // childThingManager (4) before confirmationIfEdited (3) before confirmationInterface (2).
        // Keeping that order means that a provider resolved during construction never reads a
        // provider field that is still null.
        this.datePickerModel = DispatchingFunction.toCachedSingle(this, 1);
        this.datePickerInterface = DispatchingFunction.toCachedSingle(this, 0);
        this.childThingManager = DispatchingFunction.toCachedSingle(this, 4);
        this.confirmationIfEdited = DispatchingFunction.toCachedSingle(this, 3);
        this.confirmationInterface = DispatchingFunction.toCachedSingle(this, 2);
        this.view = DispatchingFunction.toCachedSingle(this, 8);
        this.presenter = DispatchingFunction.toCachedSingle(this, 7);
        this.editPresenter = DispatchingFunction.toCachedSingle(this, 6);
        this.fieldConfigurationProvider = DispatchingFunction.toCachedSingle(this, 9);
        this.fieldValuesProvider = DispatchingFunction.toCachedSingle(this, 10);
        this.userUpdateProcessor = DispatchingFunction.toCachedSingle(this, 11);
        this.unavailableFieldRelatedObjects = DispatchingFunction.toCachedSingle(this, 12);
        this.unavailableFieldRelatedObjectProcessor = DispatchingFunction.toCachedSingle(this, 13);
        this.contactNameFetcher = DispatchingFunction.toCachedSingle(this, 15);
        this.pickParentCompanyCache = DispatchingFunction.toCachedSingle(this, 16);
        this.fieldExtrasProvider = DispatchingFunction.toCachedSingle(this, 14);
        this.contactEditStateHolder = DispatchingFunction.toCachedSingle(this, 18);
        this.fieldDataBuilder = DispatchingFunction.toCachedSingle(this, 17);
        this.fieldLayoutProcessor = DispatchingFunction.toCachedSingle(this, 19);
        this.fieldValuesPersister = DispatchingFunction.toCachedSingle(this, 20);
        this.activityResultHelper = DispatchingFunction.toCachedSingle(this, 22);
        this.fieldsInteractor = DispatchingFunction.toCachedSingle(this, 23);
        this.fieldClickProcessor = DispatchingFunction.toCachedSingle(this, 21);
        this.navigator = DispatchingFunction.toCachedSingle(this, 24);
        this.validationErrorsObserver = DispatchingFunction.toCachedSingle(this, 26);
        this.finishingStateProcessor = DispatchingFunction.toCachedSingle(this, 25);
        this.snackbarFactory = DispatchingFunction.toCachedSingle(this, 27);
        this.requiredFieldsProvider = DispatchingFunction.toCachedSingle(this, 28);
        this.fieldValuesValidator = DispatchingFunction.toCachedSingle(this, 29);
        this.initialValidation = DispatchingFunction.toCachedSingle(this, 30);
        this.preselectedFieldValuesProvider = DispatchingFunction.toCachedSingle(this, 31);
        this.toolbarDataProvider = DispatchingFunction.toCachedSingle(this, 32);
        this.toastFactory = DispatchingFunction.toCachedSingle(this, 33);
        this.stateHandler = DispatchingFunction.toCachedSingle(this, 34);
        this.editLogger = DispatchingFunction.toCachedSingle(this, 35);
        this.viewActionProvider = DispatchingFunction.toCachedSingle(this, 36);
        this.fieldsFilterProcessor = DispatchingFunction.toCachedSingle(this, 37);
        this.editModelErrorHandler = DispatchingFunction.toCachedSingle(this, 38);
        this.editModelPerformance = DispatchingFunction.toCachedSingle(this, 39);
        this.stateSerializer = DispatchingFunction.toCachedSingle(this, 40);
        // Assigned after all 28 providers that case 5 reads, because id 5 is the one that depends
        // on nearly everything else.
        this.editModel = DispatchingFunction.toCachedSingle(this, 5);
        this.lifecycle = DispatchingFunction.toCachedSingle(this, 41);
    }

    /**
     * Builds a new ConfirmationViewConfig on every call, so each caller gets whatever
     * provideConfirmationViewConfigProvider returns for a fresh config object. No provider field
     * holds this value.
     */
    @Override
    public final ConfirmationConfigProvider createConfirmationViewConfig() {
        final ConfirmationViewConfig viewConfig = new ConfirmationViewConfig();
        final ConfirmationConfigProvider confirmationConfigProvider =
                module.providesConfirmationViewConfigProvider(viewConfig);
        Preconditions.checkNotNullFromProvides(confirmationConfigProvider);
        return confirmationConfigProvider;
    }

    /**
     * Part of the LeadEditInterfaces surface: resolves id 2. That builds ConfirmationIfEdited (id
     * 3) from childThingManager (id 4) and hands it to provideConfirmationInterface.
     */
    @Override
    public final ResultSink confirmationInterface() {
        return confirmationInterface.get();
    }

    /**
     * Part of the PickerParentComponent surface: resolves id 0. Case 0 first resolves
     * datePickerModel (id 1, case 1 calls module.provideDatePickerModel) and then passes that
     * handler to provideDatePickerInterface.
     */
    @Override
    public final PickerResultSink datePickerInterface() {
        return datePickerInterface.get();
    }

    /**
     * Returns a new ThingsLoader on every call. Cases 9, 14, 20, 28 and 37 each call it, so each
     * gets its own loader rather than a shared one.
     */
    public final ThingsLoader createStateStore() {
        // The AppComponent field is read through its ContactEditDependencies type, which exposes
        // the getters used here.
        final ContactEditDependencies deps = this.dependencies;
        return new ThingsLoader(
                deps.getContentChangeSource(),
                deps.getContentResolver(),
                deps.getMicroOrm(),
                deps.getDataSourceProvider());
    }

    /**
     * Builds a new ContactEditRepository on each call, so provideContactEditParams is also called
     * and checked on each call. Cases 9, 10, 14 and 25 call it, and case 9 and case 14 also fetch
     * params themselves, so the module method runs twice in those cases.
     */
    public final ContactEditRepository createContactEditModel() {
        final ContactEditDependencies deps = this.dependencies;
        final ContentChangeSource contactRepository = deps.getContentChangeSource();
        final ContentResolver resolver = deps.getContentResolver();
        final MicroOrm locationProvider = deps.getMicroOrm();
        final DataSourceProvider taskRepository = deps.getDataSourceProvider();
        // The params come from the module and are the only input here that is not taken from
        // dependencies.
        final ContactEditParams params = module.provideContactEditParams();
        Preconditions.checkNotNullFromProvides(params);
        return new ContactEditRepository(contactRepository, resolver, locationProvider, taskRepository, params);
    }

    /**
     * Builds a new ThingsDataSources on every call; cases 28 and 32 each call it. The validation
     * rule parser is chained as GatheringReporter, then InteractionsErrorLogger, then the module's
     * configuration logger, then ValidationRulesParser. Each step feeds the next, so a replacement
     * returned by providesValidationRulesConfigurationLogger is what the parser reports through.
     */
    public final ThingsDataSources createValidationRules() {
        final ContactEditDependencies deps = this.dependencies;
        final ContentChangeSource contactRepository = deps.getContentChangeSource();
        final MicroOrm locationProvider = deps.getMicroOrm();
        final ContentResolver resolver = deps.getContentResolver();
        final GatheringReporter currentUser = deps.getGatheringReporter();
        // The GatheringReporter is the one value in this method checked with
        // checkNotNullFromComponent. The ContentChangeSource, MicroOrm, ContentResolver and
        // DataSourceProvider are passed on unchecked.
        Preconditions.checkNotNullFromComponent(currentUser);
        final InteractionsErrorLogger errorLogger = new InteractionsErrorLogger(currentUser);
        final ValidationRulesConfigurationLogger configurationLogger =
                module.providesValidationRulesConfigurationLogger(errorLogger);
        Preconditions.checkNotNullFromProvides(configurationLogger);
        final ValidationRulesParser rulesParser = new ValidationRulesParser(configurationLogger);
        final DataSourceProvider taskRepository = deps.getDataSourceProvider();
        return new ThingsDataSources(contactRepository, locationProvider, resolver, rulesParser, taskRepository);
    }

    /**
     * Returns a new ContentUriObserverFactory over the app ContentResolver and schedulers on each
     * call. Cases 10, 14 and 15 each build their own.
     */
    public final ContentUriObserverFactory createContactStore() {
        final ContactEditDependencies deps = this.dependencies;
        return new ContentUriObserverFactory(deps.getContentResolver(),
                deps.getAppSchedulers());
    }

    /**
     * Returns a new ContactRelationRepository on each call; cases 10 and 14 call it separately.
     */
    public final ContactRelationRepository createEditStore() {
        final ContactEditDependencies deps = this.dependencies;
        return new ContactRelationRepository(
                deps.getContentChangeSource(),
                deps.getMicroOrm(),
                deps.getContentResolver(),
                deps.getDataSourceProvider());
    }

    /**
     * Returns a new CachedFetcher on each call, with the literal arguments 6 and false fixed at
     * this point for every caller. Cases 10 and 21 each get their own fetcher.
     */
    public final CachedFetcher createAppStateBuilder() {
        final ContactEditDependencies deps = this.dependencies;
        return new CachedFetcher(
                deps.getContentChangeSource(),
                deps.getContentResolver(),
                deps.getDataSourceProvider(),
                6,
                false);
    }

    /**
     * Same four inputs as createStateStore but builds an EntityLoader. Cases 9, 14 and 20 each get
     * a new one.
     */
    public final EntityLoader createEditCache() {
        final ContactEditDependencies deps = this.dependencies;
        return new EntityLoader(
                deps.getContentChangeSource(),
                deps.getContentResolver(),
                deps.getMicroOrm(),
                deps.getDataSourceProvider());
    }

    /**
     * One instance stands for one id. Holding the component and reading its fields inside get
     * means each dependency is looked up when get runs, not when the provider is made.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final ContactEditComponent component;
        public final int id;

        /**
         * The id is stored unchecked. A number with no case in get fails only when get is called.
         */
        public SwitchingProvider(final ContactEditComponent component, final int id) {
            this.component = component;
            this.id = id;
        }

        /**
         * The casts to T are unchecked. If a field of one type were paired with the id of a case
         * that returns another type, the error would show up as a ClassCastException where the
         * caller uses the value, not here.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            final ContactEditComponent component = this.component;
            final int id = this.id;
            // Every case follows the same pattern: resolve the needed provider fields or
            // dependency getters, construct the concrete object, pass it to a module provide
            // method, check the result and cast it.
            switch (id) {
                // Resolves id 1 first, so a datePickerInterface request always builds or fetches
                // the date picker model before asking the module for the sink.
                case 0: {
                    final PickerResultSink pickerResultSink = component.module.provideDatePickerInterface(component.datePickerModel.get());
                    Preconditions.checkNotNullFromProvides(pickerResultSink);
                    return (T) pickerResultSink;
                }
                // No inputs: the module supplies the PickerResultHandler directly.
                case 1: {
                    final PickerResultHandler pickerResultHandler = component.module.provideDatePickerModel();
                    Preconditions.checkNotNullFromProvides(pickerResultHandler);
                    return (T) pickerResultHandler;
                }
                // Depends on id 3, which in turn depends on id 4, so asking for the confirmation
                // interface resolves that whole chain.
                case 2: {
                    final ResultSink resultSink = component.module.provideConfirmationInterface(component.confirmationIfEdited.get());
                    Preconditions.checkNotNullFromProvides(resultSink);
                    return (T) resultSink;
                }
                // The ConfirmationIfEdited returned here is read by case 2 and case 25, so
                // whatever the module returns governs both the confirmation sink and the finishing
                // state processor.
                case 3: {
                    final ContactEditModule module = component.module;
                    final VelraFenLifecycle childThingManager = component.childThingManager.get();
                    // The child thing manager is passed into a fresh ConfirmationIfEdited before the
                    // module is allowed to wrap or replace it.
                    final ConfirmationIfEdited<ContactEditEvent> changeConfirmation = module.provideConfirmationIfEdited(new ConfirmationIfEdited<>(childThingManager));
                    Preconditions.checkNotNullFromProvides(changeConfirmation);
                    return (T) changeConfirmation;
                }
                // The module supplies the VelraFenLifecycle directly; case 3 is its only reader.
                case 4: {
                    final VelraFenLifecycle velraFenLifecycle = component.module.provideChildThingManager();
                    Preconditions.checkNotNullFromProvides(velraFenLifecycle);
                    return (T) velraFenLifecycle;
                }
                // Builds the edit model from every edit collaborator. Inputs are grouped into
                // FieldsModelInputs, FieldValueCache and FormValidation before being passed to
                // EditPresenter. The argument order must match the EditPresenter constructor.
                case 5: {
                    // Locals here are declared with raw types, so the compiler does not check
                    // their generic arguments against EditPresenter's parameters. Each of them
                    // still comes from a provider field declared with ContactEditEvent or
                    // ContactEditExtraState, which keeps them consistent.
                    final ContactEditModule module = component.module;
                    final EditViewModel editPresenter = component.editPresenter.get();
                    final SelectedFieldsSource fieldConfigurationProvider = component.fieldConfigurationProvider.get();
                    final FieldValuesLoader fieldValuesProvider = component.fieldValuesProvider.get();
                    final FieldMerger userUpdateProcessor = component.userUpdateProcessor.get();
                    final FieldValueStore unavailableFieldRelatedObjects = component.unavailableFieldRelatedObjects.get();
                    final FieldValueMerger unavailableFieldRelatedObjectProcessor = component.unavailableFieldRelatedObjectProcessor.get();
                    // Ids 9 to 13 are grouped in this exact order: configuration, values loader,
                    // user update merger, unavailable-object store and its merger.
                    final FieldsModelInputs fieldsModelInputs = new FieldsModelInputs<>(fieldConfigurationProvider, fieldValuesProvider,
                            userUpdateProcessor, unavailableFieldRelatedObjects, unavailableFieldRelatedObjectProcessor);
                    final FieldValueProvider fieldExtrasProvider = component.fieldExtrasProvider.get();
                    // FieldValueCache takes only the field extras provider (id 14). Resolving id
                    // 14 pulls in the name fetcher (15), the name cache (16) and the
                    // unavailable-object store (12).
                    final FieldValueCache fieldExtrasInputs = new FieldValueCache<>(fieldExtrasProvider);
                    final ModelCombiner fieldDataBuilder = component.fieldDataBuilder.get();
                    final ValidationSource fieldLayoutProcessor = component.fieldLayoutProcessor.get();
                    final ChangeStateCalculator fieldValuesPersister = component.fieldValuesPersister.get();
                    final FieldEventSource fieldClickProcessor = component.fieldClickProcessor.get();
                    final FieldListener navigator = component.navigator.get();
                    final FormSaver finishingStateProcessor = component.finishingStateProcessor.get();
                    final SnackbarFactory snackbarFactory = component.snackbarFactory.get();
                    final RequiredFieldsProvider requiredFieldsProvider = component.requiredFieldsProvider.get();
                    final ValidationErrorsStore validationErrorsObserver = component.validationErrorsObserver.get();
                    final FieldStateCalculator fieldValuesValidator = component.fieldValuesValidator.get();
                    final com.selratia.base.ui.things.edit.model.FieldValidator initialValidation = component.initialValidation.get();
                    // Groups the error store (id 26), the field values validator (id 29) and the
                    // initial validation (id 30). The same error store also reaches
                    // ContactEditStateHandler through case 25.
                    final FormValidation formValidation = new FormValidation<>(validationErrorsObserver, fieldValuesValidator, initialValidation);
                    final FieldDataSource preselectedFieldValuesProvider = component.preselectedFieldValuesProvider.get();
                    final FieldStateProvider toolbarDataProvider = component.toolbarDataProvider.get();
                    final ToastMapper toastFactory = component.toastFactory.get();
                    final ExtraStateHolder stateHandler = component.stateHandler.get();
                    final EditFormListener editLogger = component.editLogger.get();
                    final FieldStateBuilder viewActionProvider = component.viewActionProvider.get();
                    final EditModel fieldsFilterProcessor = component.fieldsFilterProcessor.get();
                    final EditErrorHandler editModelErrorHandler = component.editModelErrorHandler.get();
                    final PerformanceTracker editModelPerformance = component.editModelPerformance.get();
                    final ParcelableStateMapper stateSerializer = component.stateSerializer.get();
                    // The module receives the assembled EditPresenter and may wrap it; a null
                    // result is rejected.
                    final ThingModel thingModel = module.provideModel(new EditPresenter<>(editPresenter, fieldsModelInputs, fieldExtrasInputs,
                            fieldDataBuilder, fieldLayoutProcessor, fieldValuesPersister, fieldClickProcessor, navigator,
                            finishingStateProcessor, snackbarFactory, requiredFieldsProvider, formValidation,
                            preselectedFieldValuesProvider, toolbarDataProvider, toastFactory, stateHandler, editLogger,
                            viewActionProvider, fieldsFilterProcessor, editModelErrorHandler, editModelPerformance, stateSerializer));
                    Preconditions.checkNotNullFromProvides(thingModel);
                    return (T) thingModel;
                }
                // Wraps the ThingEditPresenter of id 7 as the EditViewModel that case 5 passes as
                // EditPresenter's first argument.
                case 6: {
                    final EditViewModel editPresenter = component.module.provideEditPresenter(component.presenter.get());
                    Preconditions.checkNotNullFromProvides(editPresenter);
                    return (T) editPresenter;
                }
                // Builds the presenter from the view (id 8) and an EditValueMapper made of new
                // DateTimeFormats, the app Context and an IdAssigner created with 1.
                case 7: {
                    final ContactEditModule module = component.module;
                    final ViewComponent<EditViewEvent, EditState> view = component.view.get();
                    final DateTimeFormats dateTimeFormats = new DateTimeFormats();
                    final Context context = component.dependencies.getContext();
                    final IdAssigner idAssigner = new IdAssigner(1);
                    final EditValueMapper editValueMapper = new EditValueMapper(dateTimeFormats, context, idAssigner);
                    final ThingEditPresenter thingEditPresenter = module.providePresenterImpl(new ThingEditPresenter(view, editValueMapper));
                    Preconditions.checkNotNullFromProvides(thingEditPresenter);
                    return (T) thingEditPresenter;
                }
                // The EditView gets a ViewContext over the app Context taken from dependencies,
                // and the module may return its own ViewComponent instead.
                case 8: {
                    final ContactEditModule module = component.module;
                    final Context context = component.dependencies.getContext();
                    final ViewContext viewContext = new ViewContext(context);
                    final ViewComponent<EditViewEvent, EditState> view = module.provideView(new EditView(viewContext));
                    Preconditions.checkNotNullFromProvides(view);
                    return (T) view;
                }
                case 9: {
                    final ContactEditModule module = component.module;
                    // Static read kept for class initialization; the value is unused.
                    final Object companion = ContactFieldsProvider.personFields;
                    // Fetched and checked here although createContactEditModel, called next,
                    // fetches and checks its own params as well.
                    final ContactEditParams params = component.module.provideContactEditParams();
                    Preconditions.checkNotNullFromProvides(params);
                    final ContactEditRepository contactEditRepository = component.createContactEditModel();
                    final SyncCheck analytics = component.dependencies.getAnalytics();
                    final ThingsLoader thingsLoader = component.createStateStore();
                    final EntityLoader entityLoader = component.createEditCache();
                    // ContactFieldsProvider receives the params, a new repository, the SyncCheck
                    // from getAnalytics (passed unchecked, unlike getAnalytics2 in case 35), and a
                    // new ThingsLoader and EntityLoader.
                    final SelectedFieldsSource<ContactEditEvent> fieldConfigurationProvider = module.provideFieldConfigurationProvider(new ContactFieldsProvider(params,
                            contactEditRepository, analytics, thingsLoader, entityLoader));
                    Preconditions.checkNotNullFromProvides(fieldConfigurationProvider);
                    return (T) fieldConfigurationProvider;
                }
                // Builds ContactFieldsSource from eleven inputs. Most of them are new loaders each
                // made from the same few app services: ContentChangeSource, ContentResolver,
                // MicroOrm and DataSourceProvider. The locals read those services again for each
                // loader, so any change to how one of these loaders is built stays local to this
                // case.
                case 10: {
                    final ContactEditModule module = component.module;
                    final CachedFetcher cachedFetcher = component.createAppStateBuilder();
                    final ContactEditDependencies deps = component.dependencies;
                    final Clock clock = deps.getClock();
                    final ContactEditRepository contactEditRepository = component.createContactEditModel();
                    final ContentResolver relatedValueResolver = deps.getContentResolver();
                    final DataSourceProvider relatedValueTasks = deps.getDataSourceProvider();
                    // ThingsContext takes only the resolver and the DataSourceProvider, unlike the
                    // loaders around it, which also take the change source.
                    final ThingsContext relatedValueLoader = new ThingsContext(relatedValueResolver, relatedValueTasks);
                    final ContentChangeSource geolocationContacts = deps.getContentChangeSource();
                    final ContentResolver geolocationResolver = deps.getContentResolver();
                    final MicroOrm geolocationLocation = deps.getMicroOrm();
                    final DataSourceProvider geolocationTasks = deps.getDataSourceProvider();
                    final GeolocationLoader geolocationLoader = new GeolocationLoader(geolocationContacts, geolocationResolver,
                            geolocationLocation, geolocationTasks);
                    final ContentUriObserverFactory contactStore = component.createContactStore();
                    final ContentResolver entityValueResolver = deps.getContentResolver();
                    final EntityValueLoader entityValueLoader = new EntityValueLoader(entityValueResolver, contactStore);
                    final ContentChangeSource dependenciesContacts = deps.getContentChangeSource();
                    final ContentResolver dependenciesResolver = deps.getContentResolver();
                    final MicroOrm dependenciesLocation = deps.getMicroOrm();
                    final DataSourceProvider dependenciesTasks = deps.getDataSourceProvider();
                    final SalesAccountAddressDependencies salesAccountAddressDependencies = new SalesAccountAddressDependencies(dependenciesContacts,
                            dependenciesResolver, dependenciesLocation, dependenciesTasks);
                    final ContactRelationRepository contactRelationRepository = component.createEditStore();
                    final ContentChangeSource userValuesContacts = deps.getContentChangeSource();
                    final ContentResolver userValuesResolver = deps.getContentResolver();
                    final GatheringReporter currentUser = deps.getGatheringReporter();
                    // Only the GatheringReporter is checked in this case; the change source,
                    // resolver and task provider given to CustomFieldsLoader are not.
                    Preconditions.checkNotNullFromComponent(currentUser);
                    final DataSourceProvider userValuesTasks = deps.getDataSourceProvider();
                    final CustomFieldsLoader userValuesLoader = new CustomFieldsLoader(userValuesContacts,
                            userValuesResolver, currentUser, userValuesTasks);
                    final ContentChangeSource fieldLoaderContacts = deps.getContentChangeSource();
                    final ContentResolver fieldLoaderResolver = deps.getContentResolver();
                    final DataSourceProvider fieldLoaderTasks = deps.getDataSourceProvider();
                    // FieldDataSources takes the resolver before the change source, the reverse of
                    // the order used by the other loaders in this case.
                    final FieldDataSources contactEditFieldLoader = new FieldDataSources(fieldLoaderResolver, fieldLoaderContacts, fieldLoaderTasks);
                    // Fetched last because only ContactFieldsSource, built next, needs params
                    // directly. createContactEditModel has already made its own call.
                    final ContactEditParams params = component.module.provideContactEditParams();
                    Preconditions.checkNotNullFromProvides(params);
                    final FieldValuesLoader<ContactEditEvent> fieldValuesProvider = module.provideFieldValuesProvider(new ContactFieldsSource(cachedFetcher, clock,
                            contactEditRepository, relatedValueLoader, geolocationLoader, entityValueLoader, salesAccountAddressDependencies,
                            contactRelationRepository, userValuesLoader, contactEditFieldLoader, params));
                    Preconditions.checkNotNullFromProvides(fieldValuesProvider);
                    return (T) fieldValuesProvider;
                }
                // VelraFenChangeApplier has no inputs. Case 5 is the only reader of the merger the
                // module returns.
                case 11: {
                    final FieldMerger<ContactEditEvent> userUpdateProcessor = component.module.provideUserUpdateProcessor(new VelraFenChangeApplier<>());
                    Preconditions.checkNotNullFromProvides(userUpdateProcessor);
                    return (T) userUpdateProcessor;
                }
                // Starts from an empty FieldStateStore. The object the module returns is read by
                // case 5 and case 14.
                case 12: {
                    final FieldValueStore<ContactEditEvent> unavailableFieldRelatedObjects = component.module.provideUnavailableFieldRelatedObjects(new FieldStateStore<>());
                    Preconditions.checkNotNullFromProvides(unavailableFieldRelatedObjects);
                    return (T) unavailableFieldRelatedObjects;
                }
                // The clock from dependencies is the only input to ContactFieldMerger.
                case 13: {
                    final ContactEditModule module = component.module;
                    final Clock clock = component.dependencies.getClock();
                    final FieldValueMerger<ContactEditEvent> unavailableFieldRelatedObjectProcessor = module.provideUnavailableFieldRelatedObjectProcessor(new ContactFieldMerger(clock));
                    Preconditions.checkNotNullFromProvides(unavailableFieldRelatedObjectProcessor);
                    return (T) unavailableFieldRelatedObjectProcessor;
                }
                // Builds ContactFieldDataProvider from thirteen inputs. Three of them are shared
                // providers (name fetcher id 15, unavailable-object store id 12, name cache id
                // 16), and the rest are built here.
                case 14: {
                    final ContactEditModule module = component.module;
                    final NameSource contactNameFetcher = component.contactNameFetcher.get();
                    final ContentUriObserverFactory contactStore = component.createContactStore();
                    final ContactEditDependencies deps = component.dependencies;
                    final ContentResolver userDataResolver = deps.getContentResolver();
                    final MicroOrm userDataLocation = deps.getMicroOrm();
                    final UserDataSource userDataSource = new UserDataSource(contactStore, userDataResolver, userDataLocation);
                    // provideContactEditParams is called three times in this case (for
                    // PotentialOwnersDependencies, for the contactedit ContactEditDependencies and
                    // for ContactFieldDataProvider), plus once inside createContactEditModel, and
                    // each result is checked separately.
                    final ContactEditParams dependencies2Params = module.provideContactEditParams();
                    Preconditions.checkNotNullFromProvides(dependencies2Params);
                    final ContentChangeSource dependencies2Contacts = deps.getContentChangeSource();
                    final ContentResolver dependencies2Resolver = deps.getContentResolver();
                    final DataSourceProvider dependencies2Tasks = deps.getDataSourceProvider();
                    final PotentialOwnersDependencies potentialOwnersDependencies = new PotentialOwnersDependencies(dependencies2Params,
                            dependencies2Contacts, dependencies2Resolver, dependencies2Tasks);
                    final FieldValueStore<ContactEditEvent> unavailableFieldRelatedObjects = component.unavailableFieldRelatedObjects.get();
                    final ContactEditParams dependencies1Params = module.provideContactEditParams();
                    Preconditions.checkNotNullFromProvides(dependencies1Params);
                    final ContentResolver dependencies1Resolver = deps.getContentResolver();
                    final ContentChangeSource dependencies1Contacts = deps.getContentChangeSource();
                    // Fully qualified because the simple name ContactEditDependencies already
                    // means the type of deps in this package. This model class is a different type
                    // built from params, resolver and change source.
                    final com.selratia.base.ui.things.contactedit.model.ContactEditDependencies contactEditDependencies1 = new com.selratia.base.ui.things.contactedit.model.ContactEditDependencies(dependencies1Params,
                            dependencies1Resolver, dependencies1Contacts);
                    final NameCache pickParentCompanyCache = component.pickParentCompanyCache.get();
                    final ThingsLoader thingsLoader = component.createStateStore();
                    final EntityLoader entityLoader = component.createEditCache();
                    final ContactEditParams params = module.provideContactEditParams();
                    Preconditions.checkNotNullFromProvides(params);
                    final ContactEditRepository contactEditRepository = component.createContactEditModel();
                    final ContactRelationRepository contactRelationRepository = component.createEditStore();
                    final ContentChangeSource integrationContacts = deps.getContentChangeSource();
                    final ContentResolver integrationResolver = deps.getContentResolver();
                    final DataSourceProvider integrationTasks = deps.getDataSourceProvider();
                    final MicroOrm integrationLocation = deps.getMicroOrm();
                    final IntegrationUserLoader integrationUserLoader = new IntegrationUserLoader(integrationContacts,
                            integrationResolver, integrationLocation, integrationTasks);
                    final Context context = deps.getContext();
                    final FieldValueProvider<ContactEditEvent> fieldExtrasProvider = module.provideFieldExtrasProvider(new ContactFieldDataProvider(contactNameFetcher,
                            userDataSource, potentialOwnersDependencies, unavailableFieldRelatedObjects, contactEditDependencies1,
                            pickParentCompanyCache, thingsLoader, entityLoader, params, contactEditRepository,
                            contactRelationRepository, integrationUserLoader, context));
                    Preconditions.checkNotNullFromProvides(fieldExtrasProvider);
                    return (T) fieldExtrasProvider;
                }
                // The name fetcher chain is ContentUriObserverFactory and ContentResolver, then
                // ItemNameLoader, then ContactNameSource, then the module hook. Case 14 is its
                // only reader.
                case 15: {
                    final ContactEditModule module = component.module;
                    final ContentUriObserverFactory contactStore = component.createContactStore();
                    final ContentResolver resolver = component.dependencies.getContentResolver();
                    final ItemNameLoader itemNameLoader = new ItemNameLoader(resolver, contactStore);
                    final NameSource contactNameFetcher = module.provideContactNameFetcher(new ContactNameSource(itemNameLoader));
                    Preconditions.checkNotNullFromProvides(contactNameFetcher);
                    return (T) contactNameFetcher;
                }
                // Starts as a new InMemoryNameCache unless the module returns another NameCache.
                case 16: {
                    final NameCache pickParentCompanyCache = component.module.providePickParentCompanyCache(new InMemoryNameCache());
                    Preconditions.checkNotNullFromProvides(pickParentCompanyCache);
                    return (T) pickParentCompanyCache;
                }
                // ContactFieldStateBuilder takes params, the shared state holder (id 18) and five
                // objects built here. Three of them are built from their own getSessionPreferences
                // call, and each of those results is checked on its own.
                case 17: {
                    final ContactEditModule module = component.module;
                    final ContactEditParams params = module.provideContactEditParams();
                    Preconditions.checkNotNullFromProvides(params);
                    final ContactEditStateHolder contactEditStateHolder = component.contactEditStateHolder.get();
                    final ContactEditDependencies deps = component.dependencies;
                    final SessionPreferences extraStateSettings = deps.getSessionPreferences();
                    Preconditions.checkNotNullFromComponent(extraStateSettings);
                    // Held in a local named extraStateHolder but constructed as a
                    // ThingCustomFieldItemFactory over the session preferences.
                    final com.selratia.base.ui.things.edit.model.ThingCustomFieldItemFactory extraStateHolder = new com.selratia.base.ui.things.edit.model.ThingCustomFieldItemFactory(extraStateSettings);
                    final SessionPreferences customFieldSettings = deps.getSessionPreferences();
                    Preconditions.checkNotNullFromComponent(customFieldSettings);
                    final Gson gson = deps.getGson();
                    final CommonCustomFieldFactory commonCustomFieldFactory = new CommonCustomFieldFactory(customFieldSettings, gson);
                    final SessionPreferences builderSettings = deps.getSessionPreferences();
                    Preconditions.checkNotNullFromComponent(builderSettings);
                    final FieldErrorMessageMapper contactFieldStateBuilderHolder = new FieldErrorMessageMapper(builderSettings);
                    final Context context = deps.getContext();
                    // VisitNotifier is built with the app Context and the literal 3.
                    final VisitNotifier visitNotifier = new VisitNotifier(context, 3);
                    final ContentResolver resolver = deps.getContentResolver();
                    // The shared preferences feed a ConsentStore, which MapsConsentStateModel
                    // combines with the resolver. Unlike session preferences, shared preferences
                    // are passed on unchecked.
                    final SharedPreferences preferences = deps.getSharedPreferences();
                    final ConsentStore consentStore = new ConsentStore(preferences);
                    final app.consent.MapsConsentStateModel consentHelper = new app.consent.MapsConsentStateModel(resolver, consentStore);
                    final ModelCombiner<ContactEditEvent> fieldDataBuilder = module.provideFieldDataBuilder(new ContactFieldStateBuilder(params,
                            contactEditStateHolder, extraStateHolder, commonCustomFieldFactory, contactFieldStateBuilderHolder,
                            visitNotifier, consentHelper));
                    Preconditions.checkNotNullFromProvides(fieldDataBuilder);
                    return (T) fieldDataBuilder;
                }
                // No module hook and no null check. The holder is made by plain construction and
                // serves cases 17, 21, 23 and 34.
                case 18: {
                    return (T) new ContactEditStateHolder();
                }
                case 19: {
                    final ContactEditModule module = component.module;
                    // Static read kept for class initialization; the value is unused.
                    final Object companion = FilterTabsHost.Companion;
                    // FilterTabsHost needs only the params.
                    final ContactEditParams params = component.module.provideContactEditParams();
                    Preconditions.checkNotNullFromProvides(params);
                    final ValidationSource<ContactEditEvent> fieldLayoutProcessor = module.provideFieldLayoutProcessor(new FilterTabsHost(params));
                    Preconditions.checkNotNullFromProvides(fieldLayoutProcessor);
                    return (T) fieldLayoutProcessor;
                }
                // Builds ContactEditSaver from eight inputs, most of them built here. The address,
                // parent company, state key and custom field helpers each get their own new
                // loaders from the create methods and dependencies.
                case 20: {
                    final ContactEditModule module = component.module;
                    final ContactEditDependencies deps = component.dependencies;
                    final Context context = deps.getContext();
                    final ContactEditParams params = module.provideContactEditParams();
                    Preconditions.checkNotNullFromProvides(params);
                    final Context geolocationContext = deps.getContext();
                    // Geocoding chain: the app Context goes into a
                    // GeolocationService.ContextHolder, which a GeolocationUpdater pairs with a
                    // new MapBoundsProvider, and ContactAddressMapper wraps that updater.
                    final GeolocationService.ContextHolder geolocationClient = new GeolocationService.ContextHolder(geolocationContext);
                    final MapBoundsProvider boundsProvider = new MapBoundsProvider();
                    final GeolocationUpdater addressGeocoder = new GeolocationUpdater(geolocationClient, boundsProvider);
                    final ContactAddressMapper contactAddressGeocoder = new ContactAddressMapper(addressGeocoder);
                    final ContentResolver resolver = deps.getContentResolver();
                    final ContactContentValues customFieldKeyMapper = new ContactContentValues();
                    // The same name cache provider is read in cases 14 and 21.
                    // ParentCompanyValuesBuilder reaches the cache entries they use only when the
                    // provider returns one shared cache.
                    final NameCache pickParentCompanyCache = component.pickParentCompanyCache.get();
                    final ContactEditParams parentCompanyParams = module.provideContactEditParams();
                    Preconditions.checkNotNullFromProvides(parentCompanyParams);
                    final MicroOrm locationProvider = deps.getMicroOrm();
                    final ContentResolver parentCompanyResolver = deps.getContentResolver();
                    final ParentCompanyValuesBuilder parentCompanyValuesBuilder = new ParentCompanyValuesBuilder(pickParentCompanyCache,
                            parentCompanyParams, locationProvider, parentCompanyResolver);
                    // StateKeyMapper gets its own new ThingsLoader, separate from the one in any
                    // other case.
                    final ThingsLoader thingsLoader = component.createStateStore();
                    final StateKeyMapper stateKeyMapper = new StateKeyMapper(thingsLoader);
                    final EntityLoader entityLoader = component.createEditCache();
                    final Gson gson = deps.getGson();
                    final CustomFieldRequestFactory customFieldRequestFactory = new CustomFieldRequestFactory(gson);
                    // CustomFieldKeyMapper combines a new EntityLoader with a
                    // CustomFieldRequestFactory built over the app Gson.
                    final CustomFieldKeyMapper customFieldValuesPersister = new CustomFieldKeyMapper(entityLoader, customFieldRequestFactory);
                    final ChangeStateCalculator<ContactEditEvent> fieldValuesPersister = module.provideFieldValuesPersister(new ContactEditSaver(context, params,
                            contactAddressGeocoder, resolver, customFieldKeyMapper, parentCompanyValuesBuilder, stateKeyMapper,
                            customFieldValuesPersister));
                    Preconditions.checkNotNullFromProvides(fieldValuesPersister);
                    return (T) fieldValuesPersister;
                }
                // Builds ContactEditFieldsModel. Inputs include ContactEditModel (id 23) and a
                // ContactEditHandlers object, both built over the state holder (id 18), the date
                // picker model (id 1) and the activity result helper (id 22). The field click
                // processor and the model it uses are therefore built over the same provider
                // fields.
                case 21: {
                    final ContactEditModule module = component.module;
                    final ContactEditDependencies deps = component.dependencies;
                    final Context context = deps.getContext();
                    final ContactEditParams params = component.module.provideContactEditParams();
                    Preconditions.checkNotNullFromProvides(params);
                    final ThingActivityHost activityResultHelper = component.activityResultHelper.get();
                    // Static read kept for class initialization; the value is unused.
                    final Object companion = ContentResolverHolder.contactIdField;
                    final ContentResolver resolver = deps.getContentResolver();
                    final ContentResolverHolder contentResolverHolder = new ContentResolverHolder(resolver);
                    final NameCache pickParentCompanyCache = component.pickParentCompanyCache.get();
                    final ContentResolver idResolver = deps.getContentResolver();
                    // ContactIdResolver pairs the shared name cache (id 16) with the resolver.
                    final ContactIdResolver contactIdResolver = new ContactIdResolver(pickParentCompanyCache, idResolver);
                    // The app schedulers are held in a local named dealRepository and passed as
                    // the sixth argument to ContactEditFieldsModel.
                    final RxSchedulers dealRepository = deps.getAppSchedulers();
                    final ContactEditStateHolder contactEditStateHolder = component.contactEditStateHolder.get();
                    final CachedFetcher cachedFetcher = component.createAppStateBuilder();
                    final ContactEditModel contactEditModel = component.fieldsInteractor.get();
                    // A second read of the id 18 provider, this time for ContactEditHandlers.
                    // Whether it is the same holder as contactEditStateHolder above depends on
                    // that provider returning one object.
                    final ContactEditStateHolder handlersStateHolder = component.contactEditStateHolder.get();
                    final PickerResultHandler datePickerModel = component.datePickerModel.get();
                    final ThingActivityHost handlersResultHelper = component.activityResultHelper.get();
                    final Gson gson = deps.getGson();
                    // ContactEditHandlers also takes the app Gson in addition to the three shared
                    // providers.
                    final ContactEditHandlers contactEditHandlers = new ContactEditHandlers(handlersStateHolder,
                            datePickerModel, handlersResultHelper, gson);
                    final FieldEventSource<ContactEditEvent> fieldClickProcessor = module.provideFieldClickProcessor(new ContactEditFieldsModel(context,
                            params, activityResultHelper, contentResolverHolder, contactIdResolver, dealRepository,
                            contactEditStateHolder, cachedFetcher, contactEditModel, contactEditHandlers));
                    Preconditions.checkNotNullFromProvides(fieldClickProcessor);
                    return (T) fieldClickProcessor;
                }
                // The module supplies the ThingActivityHost directly; cases 21 and 23 read it.
                case 22: {
                    final ThingActivityHost activityResultHelper = component.module.providesActivityResultHelper();
                    Preconditions.checkNotNullFromProvides(activityResultHelper);
                    return (T) activityResultHelper;
                }
                // No module hook and no null check. The model is constructed directly from the
                // state holder, date picker model and activity result helper providers.
                case 23: {
                    final ContactEditStateHolder contactEditStateHolder = component.contactEditStateHolder.get();
                    final PickerResultHandler datePickerModel = component.datePickerModel.get();
                    final ThingActivityHost activityResultHelper = component.activityResultHelper.get();
                    return (T) new ContactEditModel(contactEditStateHolder, datePickerModel, activityResultHelper);
                }
                // Two module calls in order: the ActivityCommands comes first and is checked, then
                // it is wrapped in ContactEditFinishHandler and given to provideNavigator.
                case 24: {
                    final ContactEditModule module = component.module;
                    final ActivityCommands activityWrapper = module.provideActivityWrapper();
                    Preconditions.checkNotNullFromProvides(activityWrapper);
                    final FieldListener navigator = module.provideNavigator(new ContactEditFinishHandler(activityWrapper));
                    Preconditions.checkNotNullFromProvides(navigator);
                    return (T) navigator;
                }
                // ContactEditStateHandler takes the shared confirmation (id 3), a FieldValidator
                // built here, the shared error store (id 26) and a ContactEditInput made from a
                // new repository and params.
                case 25: {
                    final ContactEditModule module = component.module;
                    final ConfirmationIfEdited<ContactEditEvent> changeConfirmation = component.confirmationIfEdited.get();
                    // A new checks.Preconditions instance is the input to the imported contactedit
                    // FieldValidator. It is separate from the one case 29 builds, so the two
                    // validators do not share it.
                    final checks.Preconditions validationRulesEvaluator = new checks.Preconditions();
                    final FieldValidator contactFieldValuesValidator = new FieldValidator(validationRulesEvaluator);
                    final ValidationErrorsStore<ContactEditEvent> validationErrorsObserver = component.validationErrorsObserver.get();
                    final ContactEditRepository contactEditRepository = component.createContactEditModel();
                    final ContactEditParams params = component.module.provideContactEditParams();
                    Preconditions.checkNotNullFromProvides(params);
                    final ContactEditInput contactEditInput = new ContactEditInput(contactEditRepository, params);
                    final FormSaver<ContactEditEvent> finishingStateProcessor = module.provideFinishingStateProcessor(new ContactEditStateHandler(changeConfirmation,
                            contactFieldValuesValidator, validationErrorsObserver, contactEditInput));
                    Preconditions.checkNotNullFromProvides(finishingStateProcessor);
                    return (T) finishingStateProcessor;
                }
                // Starts as a new ValidationErrorsStoreImpl. Cases 5 and 25 both read the store
                // the module returns.
                case 26: {
                    final ValidationErrorsStore<ContactEditEvent> validationErrorsObserver = component.module.provideValidationErrorsObserver(new ValidationErrorsStoreImpl<>());
                    Preconditions.checkNotNullFromProvides(validationErrorsObserver);
                    return (T) validationErrorsObserver;
                }
                // ExternalChangeWarning has no inputs and is offered to provideSnackbarFactory.
                case 27: {
                    final SnackbarFactory snackbarFactory = component.module.provideSnackbarFactory(new ExternalChangeWarning());
                    Preconditions.checkNotNullFromProvides(snackbarFactory);
                    return (T) snackbarFactory;
                }
                // ContactEditStateMapper takes params, a ContactFieldCombiner over a new
                // ThingsLoader, and a new ThingsDataSources from createValidationRules.
                case 28: {
                    final ContactEditModule module = component.module;
                    // Static read kept for class initialization; the value is unused.
                    final Object companion = ContactEditStateMapper.ignoredFieldKeys;
                    final ContactEditParams params = component.module.provideContactEditParams();
                    Preconditions.checkNotNullFromProvides(params);
                    final ThingsLoader thingsLoader = component.createStateStore();
                    final ContactFieldCombiner contactFinishingMapper = new ContactFieldCombiner(thingsLoader);
                    final ThingsDataSources thingsDataSources = component.createValidationRules();
                    final RequiredFieldsProvider<ContactEditEvent> requiredFieldsProvider = module.provideRequiredFieldsProvider(new ContactEditStateMapper(params,
                            contactFinishingMapper, thingsDataSources));
                    Preconditions.checkNotNullFromProvides(requiredFieldsProvider);
                    return (T) requiredFieldsProvider;
                }
                // Builds its own FieldValidator over a new checks.Preconditions, separate from the
                // one case 25 gives ContactEditStateHandler.
                case 29: {
                    final ContactEditModule module = component.module;
                    final checks.Preconditions validationRulesEvaluator = new checks.Preconditions();
                    final FieldStateCalculator<ContactEditEvent> fieldValuesValidator = module.provideFieldValuesValidator(new FieldValidator(validationRulesEvaluator));
                    Preconditions.checkNotNullFromProvides(fieldValuesValidator);
                    return (T) fieldValuesValidator;
                }
                // The module supplies the edit.model FieldValidator directly, with no object built
                // here.
                case 30: {
                    final com.selratia.base.ui.things.edit.model.FieldValidator<ContactEditEvent> initialValidation = component.module.provideInitialValidation();
                    Preconditions.checkNotNullFromProvides(initialValidation);
                    return (T) initialValidation;
                }
                // ContactAddressFieldsSource is built from the params alone.
                case 31: {
                    final ContactEditModule module = component.module;
                    final ContactEditParams params = module.provideContactEditParams();
                    Preconditions.checkNotNullFromProvides(params);
                    final FieldDataSource<ContactEditEvent> preselectedFieldValuesProvider = module.providePreselectedFieldValuesProvider(new ContactAddressFieldsSource(params));
                    Preconditions.checkNotNullFromProvides(preselectedFieldValuesProvider);
                    return (T) preselectedFieldValuesProvider;
                }
                // ContactEditModelFactory combines a new ThingsDataSources with the params, and
                // ContactDataStateMapper wraps it before the module hook.
                case 32: {
                    final ContactEditModule module = component.module;
                    final ThingsDataSources thingsDataSources = component.createValidationRules();
                    final ContactEditParams params = component.module.provideContactEditParams();
                    Preconditions.checkNotNullFromProvides(params);
                    final ContactEditModelFactory contactToolbarDataProvider = new ContactEditModelFactory(thingsDataSources,
                            params);
                    final FieldStateProvider<ContactEditEvent> toolbarDataProvider = module.provideToolbarDataProvider(new ContactDataStateMapper(contactToolbarDataProvider));
                    Preconditions.checkNotNullFromProvides(toolbarDataProvider);
                    return (T) toolbarDataProvider;
                }
                // ContactFinishingMapper has no inputs; the module decides which ToastMapper is
                // returned.
                case 33: {
                    final ToastMapper toastFactory = component.module.provideToastFactory(new ContactFinishingMapper());
                    Preconditions.checkNotNullFromProvides(toastFactory);
                    return (T) toastFactory;
                }
                // The state handler is whatever provideStateHandler returns for the shared
                // ContactEditStateHolder (id 18).
                case 34: {
                    final ExtraStateHolder<ContactEditExtraState> stateHandler = component.module.provideStateHandler(component.contactEditStateHolder.get());
                    Preconditions.checkNotNullFromProvides(stateHandler);
                    return (T) stateHandler;
                }
                // ContactEditDataSources is built from four checked inputs: GatheringReporter, the
                // module's ActivityScreenInfo, params and the Analytics from getAnalytics2.
                // ContactSaveListener then combines it with a second, separately fetched params.
                case 35: {
                    final ContactEditModule module = component.module;
                    final ContactEditDependencies deps = component.dependencies;
                    final GatheringReporter currentUser = deps.getGatheringReporter();
                    Preconditions.checkNotNullFromComponent(currentUser);
                    final ActivityScreenInfo activityMetadataProvider = module.provideActivityMetadataProvider();
                    Preconditions.checkNotNullFromProvides(activityMetadataProvider);
                    final ContactEditParams dataSourcesParams = module.provideContactEditParams();
                    Preconditions.checkNotNullFromProvides(dataSourcesParams);
                    final Analytics analyticsTracker = deps.getAnalytics2();
                    Preconditions.checkNotNullFromComponent(analyticsTracker);
                    final ContactEditDataSources contactEditDataSources = new ContactEditDataSources(currentUser,
                            activityMetadataProvider, dataSourcesParams, analyticsTracker);
                    final ContactEditParams params = module.provideContactEditParams();
                    Preconditions.checkNotNullFromProvides(params);
                    final EditFormListener<ContactEditEvent> editLogger = module.provideEditLogger(new ContactSaveListener(contactEditDataSources,
                            params));
                    Preconditions.checkNotNullFromProvides(editLogger);
                    return (T) editLogger;
                }
                // The module supplies the FieldStateBuilder directly.
                case 36: {
                    final FieldStateBuilder<ContactEditEvent> viewActionProvider = component.module.provideViewActionProvider();
                    Preconditions.checkNotNullFromProvides(viewActionProvider);
                    return (T) viewActionProvider;
                }
                // ContactFieldsModel gets a new ThingsLoader, the checked session preferences and
                // the params.
                case 37: {
                    final ContactEditModule module = component.module;
                    final ThingsLoader thingsLoader = component.createStateStore();
                    final SessionPreferences settings = component.dependencies.getSessionPreferences();
                    Preconditions.checkNotNullFromComponent(settings);
                    final ContactEditParams params = component.module.provideContactEditParams();
                    Preconditions.checkNotNullFromProvides(params);
                    final EditModel<ContactEditEvent> fieldsFilterProcessor = module.provideFieldsFilterProcessor(new ContactFieldsModel(thingsLoader, settings, params));
                    Preconditions.checkNotNullFromProvides(fieldsFilterProcessor);
                    return (T) fieldsFilterProcessor;
                }
                // ErrorRethrower has no inputs and is offered to provideEditModelErrorHandler.
                case 38: {
                    final EditErrorHandler editModelErrorHandler = component.module.provideEditModelErrorHandler(new ErrorRethrower());
                    Preconditions.checkNotNullFromProvides(editModelErrorHandler);
                    return (T) editModelErrorHandler;
                }
                // ScreenTraceStarter is built from the FirebasePerformance returned by
                // getEventBus, the shared preferences and a new SyncStatusHandler.
                // ContactEditCacheHandle wraps it before the module hook.
                case 39: {
                    final ContactEditModule module = component.module;
                    final ContactEditDependencies deps = component.dependencies;
                    final FirebasePerformance eventBus = deps.getEventBus();
                    final SharedPreferences preferences = deps.getSharedPreferences();
                    final SyncStatusHandler syncStatusHandler = new SyncStatusHandler();
                    final com.selratia.base.ui.things.edit.model.ScreenTraceStarter performanceHelper = new com.selratia.base.ui.things.edit.model.ScreenTraceStarter(eventBus, preferences, syncStatusHandler);
                    final PerformanceTracker editModelPerformance = module.provideEditModelPerformance(new ContactEditCacheHandle(performanceHelper));
                    Preconditions.checkNotNullFromProvides(editModelPerformance);
                    return (T) editModelPerformance;
                }
                // ContactStateParcelizer has no inputs; the module returns the mapper case 5
                // passes as EditPresenter's last argument.
                case 40: {
                    final ParcelableStateMapper<EditModelState<ContactEditEvent, ContactEditExtraState>> stateSerializer = component.module.provideStateSerializer(new ContactStateParcelizer());
                    Preconditions.checkNotNullFromProvides(stateSerializer);
                    return (T) stateSerializer;
                }
                // Shares the id 7 provider with case 6, so the lifecycle and the EditViewModel are
                // built over the same ThingEditPresenter provider.
                case 41: {
                    final ViewLifecycle presenter = component.module.providePresenter(component.presenter.get());
                    Preconditions.checkNotNullFromProvides(presenter);
                    return (T) presenter;
                }
                // Reached only by an id with no case; the AssertionError carries that id.
                default: {
                    throw new AssertionError(id);
                }
            }
        }
    }
}
