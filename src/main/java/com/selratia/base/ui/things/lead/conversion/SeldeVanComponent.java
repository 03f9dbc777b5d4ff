/*
 * Assembles the objects behind a lead conversion edit screen from a SeldeVanModule and an
 * AppComponent, and exposes them through one Provider field per binding. The constructor gives
 * each field a numeric index, and ComponentProvider.get() switches on that index to build the
 * matching object. A case pulls its inputs from the same component's other provider fields or from
 * the create* helpers, which build new collaborators from app dependencies on every call. Most
 * cases then pass the new object to a module method and return the module's result after a null
 * check. Index 4 gathers most other bindings into an EditPresenter, which becomes the ThingModel.
 */
package com.selratia.base.ui.things.lead.conversion;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import com.selratia.base.ui.things.edit.model.ScreenTraceStarter;
import dagger.internal.Preconditions;
import velrafen.VelraFenLifecycle;
import com.selratia.base.CachedFetcher;
import com.selratia.base.sync.SyncStatusHandler;
import com.selratia.base.ui.emails.MappingFunction;
import com.selratia.base.ui.things.common.EntityValueLoader;
import com.selratia.base.ui.things.common.GeolocationLoader;
import com.selratia.base.ui.things.common.IntegrationUserLoader;
import com.selratia.base.ui.things.contactedit.model.ContactFieldCombiner;
import com.selratia.base.ui.things.contactedit.model.ContactIdResolver;
import com.selratia.base.ui.things.contactedit.model.FieldErrorMessageMapper;
import com.selratia.base.ui.things.velrafen.model.ItemsProvider;
import com.selratia.base.ui.things.velrafen.model.CurrencyRepository;
import com.selratia.base.ui.things.velrafen.model.VelraFenChangeApplier;
import com.selratia.base.ui.things.velrafen.model.VelraFenNamesRepository;
import com.selratia.base.ui.things.velrafen.model.DealFieldsCombiner;
import com.selratia.base.ui.things.velrafen.model.DealFieldsSource;
import com.selratia.base.ui.things.velrafen.model.DealSourcesProvider;
import com.selratia.base.ui.things.velrafen.model.ItemNameLoader;
import com.selratia.base.ui.things.velrafen.model.ValidationMessageProvider;
import com.selratia.base.ui.things.edit.model.ConfirmationIfEdited;
import com.selratia.base.ui.things.edit.model.DefaultConfirmationConfigProvider;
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
import com.selratia.base.ui.things.edit.model.FieldListener;
import com.selratia.base.ui.things.edit.model.FieldMerger;
import com.selratia.base.ui.things.edit.model.FieldStateBuilder;
import com.selratia.base.ui.things.edit.model.FieldStateCalculator;
import com.selratia.base.ui.things.edit.model.ChangeStateCalculator;
import com.selratia.base.ui.things.edit.model.FieldStateProvider;
import com.selratia.base.ui.things.edit.model.FieldStateStore;
import com.selratia.base.ui.things.edit.model.FieldValidator;
import com.selratia.base.ui.things.edit.model.FieldValueCache;
import com.selratia.base.ui.things.edit.model.FieldValueMerger;
import com.selratia.base.ui.things.edit.model.FieldValueProvider;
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
import com.selratia.base.ui.things.edit.model.ThingCustomFieldItemFactory;
import com.selratia.base.ui.things.edit.model.ToastMapper;
import com.selratia.base.ui.things.edit.model.ValidationErrorsStore;
import com.selratia.base.ui.things.edit.model.ValidationErrorsStoreImpl;
import com.selratia.base.ui.things.edit.model.ValidationSource;
import com.selratia.base.ui.things.edit.model.ValidationViewActionProvider;
import com.selratia.base.ui.things.edit.view.EditView;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import com.selratia.base.ui.things.edit.view.EditState;
import com.selratia.base.ui.things.utils.ContactNameSource;
import com.selratia.base.ui.things.utils.InMemoryNameCache;
import com.selratia.base.ui.things.utils.LeadRelatedDataLoader;
import com.selratia.base.ui.things.utils.NameCache;
import com.selratia.base.ui.things.utils.NameSource;
import com.selratia.base.ui.things.utils.ThingsDataSources;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.Clock;
import com.selratia.base.util.PipelineProvider;
import com.selratia.base.util.ConnectivityMonitor;
import app.confirmation.ResultSink;
import editconfirmation.LeadEditInterfaces;
import app.products.confirmation.ConfirmationConfigProvider;
import app.reactive.ContentUriObserverFactory;
import app.datepicker.PickerParentComponent;
import app.datepicker.PickerResultHandler;
import app.datepicker.PickerResultSink;
import app.seldevan.SeldeVanFormCallbacks;
import com.google.firebase.perf.FirebasePerformance;
import app.engage.SyncCheck;
import dagger.internal.Provider;
import app.injection.AppComponent;
import things.loading.ThingsLoader;
import app.ui.menu.IdAssigner;
import id.ActivityCommands;
import id.ThingActivityHost;
import id.ThingModel;
import id.ViewComponent;
import id.ViewLifecycle;
import org.chalup.microorm.MicroOrm;
import editform.DateTimeFormats;
import editform.EditValueMapper;
import editform.ThingEditPresenter;
import app.reactive.ContentChangeSource;
import app.reactive.RxSchedulers;
import app.reactive.DataSourceProvider;
import app.fields.InteractionsErrorLogger;
import app.fields.ValidationRulesConfigurationLogger;
import app.fields.ValidationRulesParser;
import app.analytics.GatheringReporter;
import app.deals.data.ValidationRulesLoader;
import tg.ViewContext;

/**
 * Implements the two interfaces through createConfirmationViewConfig, confirmationInterface and
 * datePickerInterface. The public provider fields also let callers reach any other binding
 * directly.
 */
public final class SeldeVanComponent implements PickerParentComponent, LeadEditInterfaces {
    /**
     * Every case that passes its new object through a module method returns the module's result
     * rather than the object it built. Changing what the screen uses therefore means changing the
     * matching module method.
     */
    public final SeldeVanModule module;
    /**
     * Read through the SeldeVanDependencies type in many places, so AppComponent must be
     * assignable to that type for those assignments to compile.
     */
    public final AppComponent appComponent;
    /**
     * Index 1, built with no inputs. Cases 0, 25, 28, 29 and 30 read it, and each of the three
     * custom date field models receives it.
     */
    public final Provider<PickerResultHandler> datePickerModel;
    /**
     * Index 0, built around the datePickerModel binding and returned by datePickerInterface().
     */
    public final Provider<PickerResultSink> datePickerInterface;
    /**
     * Index 3. Case 2 wraps it for the confirmation interface, and case 32 also hands it to
     * ConversionEditValidation.
     */
    public final Provider<ConfirmationIfEdited<SeldeVanField>> confirmationIfEdited;
    /**
     * Index 2, returned by confirmationInterface().
     */
    public final Provider<ResultSink> confirmationInterface;
    /**
     * Index 7, the EditView over a ViewContext. Only case 6 reads it, to build the
     * ThingEditPresenter.
     */
    public final Provider<ViewComponent<EditViewEvent, EditState>> view;
    /**
     * Index 6. Case 5 turns it into the EditViewModel, and case 48 into the ViewLifecycle, so both
     * come from the same provider.
     */
    public final Provider<ThingEditPresenter> leadPresenter;
    /**
     * Index 5, the first argument of the EditPresenter in case 4.
     */
    public final Provider<EditViewModel> provideEditPresenter;
    /**
     * Index 10, taken from the module. Case 9 gives it to ParamsLeadFetcher, and case 23 gives it
     * to the values persister.
     */
    public final Provider<SeldeVanParams> seldeVanParams;
    /**
     * Index 9. createLeadFieldsRepository wraps it on every call, and case 32 reads it directly
     * for LeadFetcherHolder.
     */
    public final Provider<LeadFetcher> optionalLeadFetcher;
    /**
     * Index 8, the field configuration source that case 4 places first in FieldsModelInputs.
     */
    public final Provider<SelectedFieldsSource<SeldeVanField>> optionalFieldsConfigurationProvider;
    /**
     * Index 12, shared by case 11 (SeldeVanDataLoader) and case 17 (SeldeVanValueProvider).
     */
    public final Provider<DealSourcesProvider> dealSourcesFetcher;
    /**
     * Index 11, the values loader inside FieldsModelInputs.
     */
    public final Provider<FieldValuesLoader<SeldeVanField>> dataLoader;
    /**
     * Index 14, read only by case 13, which wraps it in ConversionDefaultValues.
     */
    public final Provider<VelraFenChangeApplier<SeldeVanField>> dealsPreset;
    /**
     * Index 13, the user-update merger inside FieldsModelInputs.
     */
    public final Provider<FieldMerger<SeldeVanField>> dataMerger;
    /**
     * Index 15. Case 4 puts it in FieldsModelInputs, and case 17 passes it to
     * SeldeVanValueProvider as its related objects argument.
     */
    public final Provider<FieldValueStore<SeldeVanField>> selectedDeal;
    /**
     * Index 16, a ConversionDataUpdater driven by the app clock.
     */
    public final Provider<FieldValueMerger<SeldeVanField>> selectedDealMerger;
    /**
     * Index 18, read only by case 17.
     */
    public final Provider<ItemsProvider> currenciesFetcher;
    /**
     * Index 19, an in-memory name cache read by case 17 (value provider) and case 25
     * (ContactIdResolver).
     */
    public final Provider<NameCache> cache;
    /**
     * Index 17. Case 4 wraps it in a FieldValueCache before giving it to the presenter.
     */
    public final Provider<FieldValueProvider<SeldeVanField>> valueProvider;
    /**
     * Index 21. Cases 20, 28, 29, 30 and 41 read it, so several models take their holder from this
     * one provider.
     */
    public final Provider<SeldeVanStateHolder> editState;
    /**
     * Index 20, the SeldeVanFieldsBuilder.
     */
    public final Provider<ModelCombiner<SeldeVanField>> leadObjectCombiner;
    /**
     * Index 22, the field layout processor.
     */
    public final Provider<ValidationSource<SeldeVanField>> attributeFieldsFilter;
    /**
     * Index 24. createDealFieldsModel reads it twice, once for each ValidationRulesParser it
     * builds.
     */
    public final Provider<ValidationRulesConfigurationLogger> seldeVanConfigurationLogger;
    /**
     * Index 23, the values persister.
     */
    public final Provider<ChangeStateCalculator<SeldeVanField>> requestsConverter;
    /**
     * Index 26. Cases 25, 28, 29, 30 and 31 read it.
     */
    public final Provider<ThingActivityHost> activityResultHelper;
    /**
     * Index 27. Cases 25 and 31 read it.
     */
    public final Provider<ActivityCommands> activityWrapper;
    /**
     * Index 28. This field and the next two are read only by case 25, which bundles them into an
     * ActionableItemsInsertHandler.
     */
    public final Provider<ContactCustomDateFieldModel> contactCustomDateFieldModel;
    public final Provider<SeldeVanCustomFieldModel> seldeVanCustomFieldModel;
    public final Provider<DealCustomDateFieldModel> dealCustomDateFieldModel;
    /**
     * Index 25, the field click processor built around SeldeVanFieldModel.
     */
    public final Provider<FieldEventSource<SeldeVanField>> itemsDataLoader;
    /**
     * Index 31, a ConversionResultHandler passed through the module.
     */
    public final Provider<FieldListener> navigator;
    /**
     * Index 33. Case 4 puts it inside FormValidation, and case 32 puts it inside
     * ConversionEditValidation.
     */
    public final Provider<ValidationErrorsStore<SeldeVanField>> validationErrorsObserver;
    /**
     * Index 34, paired with validationErrorsObserver in the same two places.
     */
    public final Provider<FieldStateCalculator<SeldeVanField>> seldeVanValidator;
    /**
     * Index 32, the finishing processor.
     */
    public final Provider<FormSaver<SeldeVanField>> finishingProcessor;
    public final Provider<SnackbarFactory> snackbarFactory;
    /**
     * Index 36. Each get() call runs createDealFieldsModel, which builds a new state mapper.
     */
    public final Provider<RequiredFieldsProvider<SeldeVanField>> provideRequiredFieldsProvider;
    /**
     * Index 37, taken from the module with no inputs.
     */
    public final Provider<FieldValidator<SeldeVanField>> provideInitialValidation;
    /**
     * Index 38, taken from the module with no inputs.
     */
    public final Provider<FieldDataSource<SeldeVanField>> preselectedValuesProvider;
    /**
     * Index 39, the toolbar data provider built from the app context and a new LeadDataProvider.
     */
    public final Provider<FieldStateProvider<SeldeVanField>> titleProvider;
    public final Provider<ToastMapper> toastFactory;
    /**
     * Index 41, built from the editState binding.
     */
    public final Provider<ExtraStateHolder<SeldeVanExtraState>> stateHandler;
    public final Provider<EditFormListener<SeldeVanField>> editFormListener;
    public final Provider<FieldStateBuilder<SeldeVanField>> viewActionProvider;
    public final Provider<EditModel<SeldeVanField>> fieldsFilterProcessor;
    public final Provider<EditErrorHandler> editModelErrorHandler;
    public final Provider<PerformanceTracker> tracker;
    /**
     * Index 47, the parceler that case 4 gives to EditPresenter as its state serializer.
     */
    public final Provider<ParcelableStateMapper<EditModelState<SeldeVanField, SeldeVanExtraState>>> stateSerializer;
    /**
     * Index 4, the top-level ThingModel. Its case reads most of the other provider fields.
     */
    public final Provider<ThingModel> thingModel;
    /**
     * Index 48, built from the leadPresenter binding.
     */
    public final Provider<ViewLifecycle> thingPresenter;

    /**
     * The constructor only creates providers. Their order does not follow the index order, because
     * a case reads other fields only when it runs, and by then every field assigned here is set.
     */
    public SeldeVanComponent(SeldeVanModule module, AppComponent appComponent) {
        // Every case reads module and appComponent through its component reference, so both are
        // stored before any provider exists.
        this.module = module;
        this.appComponent = appComponent;
        // Each index selects the binding built in ComponentProvider.get().
        datePickerModel = MappingFunction.provider(this, 1);
        datePickerInterface = MappingFunction.provider(this, 0);
        confirmationIfEdited = MappingFunction.provider(this, 3);
        confirmationInterface = MappingFunction.provider(this, 2);
        view = MappingFunction.provider(this, 7);
        leadPresenter = MappingFunction.provider(this, 6);
        provideEditPresenter = MappingFunction.provider(this, 5);
        seldeVanParams = MappingFunction.provider(this, 10);
        optionalLeadFetcher = MappingFunction.provider(this, 9);
        optionalFieldsConfigurationProvider = MappingFunction.provider(this, 8);
        dealSourcesFetcher = MappingFunction.provider(this, 12);
        dataLoader = MappingFunction.provider(this, 11);
        dealsPreset = MappingFunction.provider(this, 14);
        dataMerger = MappingFunction.provider(this, 13);
        selectedDeal = MappingFunction.provider(this, 15);
        selectedDealMerger = MappingFunction.provider(this, 16);
        currenciesFetcher = MappingFunction.provider(this, 18);
        cache = MappingFunction.provider(this, 19);
        valueProvider = MappingFunction.provider(this, 17);
        editState = MappingFunction.provider(this, 21);
        leadObjectCombiner = MappingFunction.provider(this, 20);
        attributeFieldsFilter = MappingFunction.provider(this, 22);
        seldeVanConfigurationLogger = MappingFunction.provider(this, 24);
        requestsConverter = MappingFunction.provider(this, 23);
        activityResultHelper = MappingFunction.provider(this, 26);
        activityWrapper = MappingFunction.provider(this, 27);
        contactCustomDateFieldModel = MappingFunction.provider(this, 28);
        seldeVanCustomFieldModel = MappingFunction.provider(this, 29);
        dealCustomDateFieldModel = MappingFunction.provider(this, 30);
        itemsDataLoader = MappingFunction.provider(this, 25);
        navigator = MappingFunction.provider(this, 31);
        validationErrorsObserver = MappingFunction.provider(this, 33);
        seldeVanValidator = MappingFunction.provider(this, 34);
        finishingProcessor = MappingFunction.provider(this, 32);
        snackbarFactory = MappingFunction.provider(this, 35);
        provideRequiredFieldsProvider = MappingFunction.provider(this, 36);
        provideInitialValidation = MappingFunction.provider(this, 37);
        preselectedValuesProvider = MappingFunction.provider(this, 38);
        titleProvider = MappingFunction.provider(this, 39);
        toastFactory = MappingFunction.provider(this, 40);
        stateHandler = MappingFunction.provider(this, 41);
        editFormListener = MappingFunction.provider(this, 42);
        viewActionProvider = MappingFunction.provider(this, 43);
        fieldsFilterProcessor = MappingFunction.provider(this, 44);
        editModelErrorHandler = MappingFunction.provider(this, 45);
        tracker = MappingFunction.provider(this, 46);
        stateSerializer = MappingFunction.provider(this, 47);
        // Index 4 is assigned late in the list, but its case reads many of the fields above only
        // when it runs, not here.
        thingModel = MappingFunction.provider(this, 4);
        thingPresenter = MappingFunction.provider(this, 48);
    }

    /**
     * A new DefaultConfirmationConfigProvider is built on each call and handed to the module. The
     * provider returned is whatever the module gives back.
     */
    @Override
    public final ConfirmationConfigProvider createConfirmationViewConfig() {
        DefaultConfirmationConfigProvider defaultConfigProvider = new DefaultConfirmationConfigProvider();
        ConfirmationConfigProvider configProvider = module.providesConfirmationViewConfigProvider(defaultConfigProvider);
        // If the module method returned null, this throws NullPointerException here instead of
        // passing null on to the confirmation view.
        Preconditions.checkNotNullFromProvides(configProvider);
        return configProvider;
    }

    /**
     * Delegates to index 2, which chains through index 3 and module.providesChildManager().
     */
    @Override
    public final ResultSink confirmationInterface() {
        return confirmationInterface.get();
    }

    /**
     * Delegates to index 0, which wraps the index 1 picker model through the module.
     */
    @Override
    public final PickerResultSink datePickerInterface() {
        return datePickerInterface.get();
    }

    /**
     * A new ThingsLoader is made on every call. Cases 8 and 17 and createDealFieldsModel each get
     * their own instance.
     */
    public final ThingsLoader createThingsLoader() {
        SeldeVanDependencies dependencies = this.appComponent;
        // The arguments are, in order: the contact repository, the content resolver, the MicroOrm
        // from getLocationProvider(), and the task repository.
        return new ThingsLoader(dependencies.getContactRepository(), dependencies.getContentResolver(), dependencies.getLocationProvider(), dependencies.getTaskRepository());
    }

    /**
     * The ContentUriObserverFactory is built fresh here rather than shared, so each DealFieldsSource gets
     * its own.
     */
    public final DealFieldsSource createVelraFenRepository() {
        // createContactDataSource creates a new factory, so each DealFieldsSource observes through
        // its own instance.
        ContentUriObserverFactory contactDataSource = createContactDataSource();
        ContentResolver resolver = appComponent.getContentResolver();
        return new DealFieldsSource(resolver, contactDataSource);
    }

    /**
     * Combines a ValidationMessageProvider and a FieldErrorMessageMapper into one
     * FieldErrorMapper, each over the session settings. Case 20 calls this twice, so the deal
     * fields and the contact field factory get separate mappers.
     */
    public final FieldErrorMapper provideDealAndContactModels() {
        SeldeVanDependencies dependencies = this.appComponent;
        SessionPreferences settings = dependencies.getSettings();
        // checkNotNullFromComponent throws NullPointerException if the app dependency returned
        // null, so a missing settings object fails while this graph is being built.
        Preconditions.checkNotNullFromComponent(settings);
        ValidationMessageProvider validationMessageProvider = new ValidationMessageProvider(settings);
        // The settings are read again rather than reused, and checked again, before the second
        // mapper is built.
        SessionPreferences contactSettings = dependencies.getSettings();
        Preconditions.checkNotNullFromComponent(contactSettings);
        FieldErrorMessageMapper errorMessageMapper = new FieldErrorMessageMapper(contactSettings);
        // The validation message provider comes first and the error message mapper second,
        // matching the FieldErrorMapper constructor.
        return new FieldErrorMapper(validationMessageProvider, errorMessageMapper);
    }

    /**
     * Builds a SeldeVanStateMapper entirely from new collaborators on each call. Cases 23 and 36
     * each call it, so the persister and the required fields provider hold separate mappers,
     * loaders and parsers.
     */
    public final SeldeVanStateMapper createDealFieldsModel() {
        // These references only load the classes (their static fields). Its value is not used below.
        Object stateMapperCompanion = SeldeVanStateMapper.extraFieldKeys;
        // The VALIDATION_RULES_URI reference is likewise discarded. Nothing later in the method
        // reads either local.
        Object rulesLoaderCompanion = ValidationRulesLoader.VALIDATION_RULES_URI;
        ContentUriObserverFactory contactDataSource = createContactDataSource();
        SeldeVanDependencies dependencies = this.appComponent;
        MicroOrm microOrm = dependencies.getLocationProvider();
        // The index 24 logger is fetched here and again below, so both ValidationRulesParser
        // instances in this method report through loggers from the same provider.
        ValidationRulesConfigurationLogger logger = seldeVanConfigurationLogger.get();
        ValidationRulesParser parser = new ValidationRulesParser(logger);
        ContentResolver resolver = dependencies.getContentResolver();
        // The rules loader gets the observer factory built just above, the MicroOrm, the parser
        // and the content resolver, in the order its constructor takes them.
        ValidationRulesLoader rulesLoader = new ValidationRulesLoader(contactDataSource, microOrm, parser, resolver);
        PipelineProvider fieldFormatter = dependencies.getStringProvider();
        // createVelraFenRepository makes a second ContentUriObserverFactory, separate from the one
        // at the start of this method.
        DealFieldsSource dealFieldsSource = createVelraFenRepository();
        GatheringReporter currentUser = dependencies.getCurrentUser();
        // The current user is checked for null before DealFieldsCombiner is built, so a null fails
        // here rather than inside the combiner.
        Preconditions.checkNotNullFromComponent(currentUser);
        DealFieldsCombiner dealFieldsCombiner = new DealFieldsCombiner(dealFieldsSource,
                currentUser);
        ContentChangeSource contactRepository = dependencies.getContactRepository();
        MicroOrm dataSourcesMicroOrm = dependencies.getLocationProvider();
        ContentResolver dataSourcesResolver = dependencies.getContentResolver();
        ValidationRulesConfigurationLogger dataSourcesLogger = seldeVanConfigurationLogger.get();
        // This is a second, independent parser. ThingsDataSources does not share the rules
        // loader's parser.
        ValidationRulesParser dataSourcesParser = new ValidationRulesParser(dataSourcesLogger);
        DataSourceProvider taskRepository = dependencies.getTaskRepository();
        // ThingsDataSources takes the contact repository, MicroOrm, resolver, parser and task
        // repository in that order.
        ThingsDataSources thingsDataSources = new ThingsDataSources(contactRepository, dataSourcesMicroOrm,
                dataSourcesResolver, dataSourcesParser, taskRepository);
        ThingsLoader thingsLoader = createThingsLoader();
        // ContactFieldCombiner reads through its own new ThingsLoader.
        ContactFieldCombiner contactFieldCombiner = new ContactFieldCombiner(thingsLoader);
        // The five parts go to the mapper as rules loader, field formatter, deal fields combiner,
        // data sources and contact field combiner.
        return new SeldeVanStateMapper(rulesLoader, fieldFormatter, dealFieldsCombiner, thingsDataSources, contactFieldCombiner);
    }

    /**
     * Each call wraps the current index 9 binding in a new LeadDataProvider. Case 8 and case 39
     * call this once each, and cases 11 and 17 call it three times each.
     */
    public final LeadDataProvider createLeadFieldsRepository() {
        return new LeadDataProvider(optionalLeadFetcher.get());
    }

    /**
     * Pairs the content resolver with getDealRepository() in a new factory on every call. No two
     * callers in this class receive the same instance.
     */
    public final ContentUriObserverFactory createContactDataSource() {
        SeldeVanDependencies dependencies = this.appComponent;
        return new ContentUriObserverFactory(dependencies.getContentResolver(), dependencies.getDealRepository());
    }

    /**
     * Passes the contact repository, resolver and task repository along with the fixed arguments 6
     * and false. Cases 23 and 25 each get a separate, identically configured instance.
     */
    public final CachedFetcher createSyncRequestHelper() {
        SeldeVanDependencies dependencies = this.appComponent;
        return new CachedFetcher(dependencies.getContactRepository(), dependencies.getContentResolver(), dependencies.getTaskRepository(), 6, false);
    }

    /**
     * A Provider that holds only a back reference and an index. All objects are built in get(),
     * and all state lives in the component and its module.
     */
    public static final class ComponentProvider<T> implements Provider<T> {
        public final SeldeVanComponent component;
        public final int index;

        public ComponentProvider(SeldeVanComponent component, int index) {
            this.component = component;
            // The index is fixed for the life of this provider, so each instance always builds the
            // same binding.
            this.index = index;
        }

        @Override
        public final T get() {
            // Copying the fields into locals lets every case below refer to component and index
            // directly.
            SeldeVanComponent component = this.component;
            int index = this.index;
            // Each case builds one binding, and reaches other bindings through the component's
            // provider fields, so one get() can run others in turn. No case currently reaches its
            // own index this way. Adding such a loop would recurse until StackOverflowError.
            switch (index) {
                case 0:
                    {
                        // The picker model from index 1 is fetched first, and the module turns it
                        // into the result sink returned for index 0.
                        PickerResultSink resultSink = component.module.provideDatePickerInterface(component.datePickerModel.get());
                        Preconditions.checkNotNullFromProvides(resultSink);
                        return (T) resultSink;
                    }
                case 1:
                    {
                        // This case takes no inputs. The module alone decides the picker model.
                        PickerResultHandler pickerModel = component.module.provideDatePickerModel();
                        Preconditions.checkNotNullFromProvides(pickerModel);
                        return (T) pickerModel;
                    }
                case 2:
                    {
                        // The confirmation interface is built on top of the index 3
                        // ConfirmationIfEdited.
                        ResultSink resultSink = component.module.providesConfirmationInterface(component.confirmationIfEdited.get());
                        Preconditions.checkNotNullFromProvides(resultSink);
                        return (T) resultSink;
                    }
                case 3:
                    {
                        SeldeVanModule module = component.module;
                        // The VelraFenLifecycle comes from the module and is null-checked before the
                        // confirmation is built around it.
                        VelraFenLifecycle childManager = module.providesChildManager();
                        Preconditions.checkNotNullFromProvides(childManager);
                        // The module may return a different ConfirmationIfEdited than the one
                        // built here, and the check that follows guards against that result being
                        // null.
                        ConfirmationIfEdited<SeldeVanField> confirmationIfEdited = module.providesConfirmationIfEdited(new ConfirmationIfEdited<>(childManager));
                        Preconditions.checkNotNullFromProvides(confirmationIfEdited);
                        return (T) confirmationIfEdited;
                    }
                case 4:
                    {
                        SeldeVanModule module = component.module;
                        // Case 4 gathers every input before building the presenter, so a
                        // NullPointerException from any dependent case surfaces here first.
                        EditViewModel editViewModel = component.provideEditPresenter.get();
                        SelectedFieldsSource fieldsConfigurationProvider = component.optionalFieldsConfigurationProvider.get();
                        FieldValuesLoader fieldValuesLoader = component.dataLoader.get();
                        FieldMerger userUpdateProcessor = component.dataMerger.get();
                        FieldValueStore unavailableRelatedObjects = component.selectedDeal.get();
                        FieldValueMerger unavailableObjectProcessor = component.selectedDealMerger.get();
                        // FieldsModelInputs bundles field configuration, values loader,
                        // user-update merger, value store and value merger, in that constructor
                        // order.
                        FieldsModelInputs fieldsModelInputs = new FieldsModelInputs<>(fieldsConfigurationProvider,
                                fieldValuesLoader, userUpdateProcessor, unavailableRelatedObjects, unavailableObjectProcessor);
                        FieldValueProvider fieldExtrasProvider = component.valueProvider.get();
                        // The index 17 value provider is not given to the presenter directly. It
                        // goes in wrapped by a new FieldValueCache.
                        FieldValueCache fieldValueCache = new FieldValueCache<>(fieldExtrasProvider);
                        ModelCombiner fieldDataBuilder = component.leadObjectCombiner.get();
                        ValidationSource fieldLayoutProcessor = component.attributeFieldsFilter.get();
                        ChangeStateCalculator fieldValuesPersister = component.requestsConverter.get();
                        FieldEventSource fieldClickProcessor = component.itemsDataLoader.get();
                        FieldListener navigator = component.navigator.get();
                        FormSaver finishingProcessor = component.finishingProcessor.get();
                        SnackbarFactory snackbarFactory = component.snackbarFactory.get();
                        RequiredFieldsProvider requiredFieldsProvider = component.provideRequiredFieldsProvider.get();
                        ValidationErrorsStore validationErrorsObserver = component.validationErrorsObserver.get();
                        FieldStateCalculator fieldValuesValidator = component.seldeVanValidator.get();
                        FieldValidator initialValidation = component.provideInitialValidation.get();
                        // FormValidation groups the errors store (index 33), the required-fields
                        // validator (index 34) and the initial validation (index 37). Indices 33
                        // and 34 are also read by case 32.
                        FormValidation formValidation = new FormValidation<>(validationErrorsObserver, fieldValuesValidator, initialValidation);
                        FieldDataSource preselectedValuesProvider = component.preselectedValuesProvider.get();
                        FieldStateProvider toolbarDataProvider = component.titleProvider.get();
                        ToastMapper toastFactory = component.toastFactory.get();
                        ExtraStateHolder stateHandler = component.stateHandler.get();
                        EditFormListener editLogger = component.editFormListener.get();
                        FieldStateBuilder viewActionProvider = component.viewActionProvider.get();
                        EditModel fieldsFilterProcessor = component.fieldsFilterProcessor.get();
                        EditErrorHandler errorHandler = component.editModelErrorHandler.get();
                        PerformanceTracker performanceTracker = component.tracker.get();
                        ParcelableStateMapper stateSerializer = component.stateSerializer.get();
                        // The presenter's constructor arguments are positional, so reordering any
                        // of them breaks the wiring. Whatever provideModel returns becomes the
                        // ThingModel for index 4.
                        ThingModel model = module.provideModel(new EditPresenter<>(editViewModel, fieldsModelInputs, fieldValueCache,
                                fieldDataBuilder, fieldLayoutProcessor, fieldValuesPersister, fieldClickProcessor, navigator, finishingProcessor,
                                snackbarFactory, requiredFieldsProvider, formValidation, preselectedValuesProvider, toolbarDataProvider,
                                toastFactory, stateHandler, editLogger, viewActionProvider, fieldsFilterProcessor, errorHandler,
                                performanceTracker, stateSerializer));
                        // A null from provideModel throws here, after every input above has
                        // already been built.
                        Preconditions.checkNotNullFromProvides(model);
                        return (T) model;
                    }
                case 5:
                    {
                        // The index 6 ThingEditPresenter is adapted into an EditViewModel by the
                        // module.
                        EditViewModel editViewModel = component.module.provideEditPresenter(component.leadPresenter.get());
                        Preconditions.checkNotNullFromProvides(editViewModel);
                        return (T) editViewModel;
                    }
                case 6:
                    {
                        SeldeVanModule module = component.module;
                        ViewComponent<EditViewEvent, EditState> view = component.view.get();
                        // EditValueMapper gets a new DateTimeFormats, the app Context and an
                        // IdAssigner made with 1, in that order.
                        DateTimeFormats dateTimeFormats = new DateTimeFormats();
                        Context context = component.appComponent.getContext();
                        IdAssigner idAssigner = new IdAssigner(1);
                        EditValueMapper valueMapper = new EditValueMapper(dateTimeFormats, context, idAssigner);
                        // ThingEditPresenter pairs the index 7 view with the value mapper before
                        // the module hook.
                        ThingEditPresenter presenter = module.provideSeldeVanPresenter(new ThingEditPresenter(view, valueMapper));
                        Preconditions.checkNotNullFromProvides(presenter);
                        return (T) presenter;
                    }
                case 7:
                    {
                        SeldeVanModule module = component.module;
                        Context context = component.appComponent.getContext();
                        // The EditView is created over a ViewContext that wraps the app Context,
                        // and the module returns the ViewComponent actually used.
                        ViewContext viewContext = new ViewContext(context);
                        ViewComponent<EditViewEvent, EditState> view = module.provideView(new EditView(viewContext));
                        Preconditions.checkNotNullFromProvides(view);
                        return (T) view;
                    }
                case 8:
                    {
                        SeldeVanModule module = component.module;
                        // This reference only loads the class (a static field). Its value is not used.
                        Object companion = SeldeVanSelectedFieldsSource.PERSON_FIELDS;
                        ThingsLoader thingsLoader = component.createThingsLoader();
                        DealFieldsSource dealFieldsSource = component.createVelraFenRepository();
                        LeadDataProvider leadDataProvider = component.createLeadFieldsRepository();
                        // The SyncCheck passed as the fourth argument comes from getAnalytics().
                        SyncCheck featureFlags = component.appComponent.getAnalytics();
                        // The field source combines a new ThingsLoader, a new DealFieldsSource, a
                        // new LeadDataProvider and that SyncCheck.
                        SelectedFieldsSource<SeldeVanField> fieldsConfigurationProvider = module.provideFieldConfigurationProvider(new SeldeVanSelectedFieldsSource(thingsLoader,
                                dealFieldsSource, leadDataProvider, featureFlags));
                        Preconditions.checkNotNullFromProvides(fieldsConfigurationProvider);
                        return (T) fieldsConfigurationProvider;
                    }
                case 9:
                    {
                        SeldeVanModule module = component.module;
                        SeldeVanDependencies dependencies = component.appComponent;
                        ContentChangeSource contactRepository = dependencies.getContactRepository();
                        MicroOrm microOrm = dependencies.getLocationProvider();
                        ContentResolver resolver = dependencies.getContentResolver();
                        ContentUriObserverFactory contactDataSource = component.createContactDataSource();
                        ContentResolver entityResolver = dependencies.getContentResolver();
                        // EntityValueLoader gets its own resolver read and its own observer
                        // factory.
                        EntityValueLoader entityValueLoader = new EntityValueLoader(entityResolver,
                                contactDataSource);
                        ContentChangeSource geolocationContactRepository = dependencies.getContactRepository();
                        ContentResolver geolocationResolver = dependencies.getContentResolver();
                        MicroOrm geolocationMicroOrm = dependencies.getLocationProvider();
                        DataSourceProvider geolocationTaskRepository = dependencies.getTaskRepository();
                        // GeolocationLoader reads all four dependencies again rather than reusing
                        // the locals above. It receives the same accessors' results, in the order
                        // contact repository, resolver, MicroOrm, task repository.
                        GeolocationLoader geolocationLoader = new GeolocationLoader(geolocationContactRepository,
                                geolocationResolver, geolocationMicroOrm, geolocationTaskRepository);
                        DataSourceProvider taskRepository = dependencies.getTaskRepository();
                        LeadRelatedDataLoader relatedDataLoader = new LeadRelatedDataLoader(contactRepository,
                                microOrm, resolver, entityValueLoader, geolocationLoader, taskRepository);
                        SeldeVanParams params = component.seldeVanParams.get();
                        // The params come from index 10, so the lead fetcher depends on the
                        // module's provideSeldeVanParams result.
                        LeadFetcher leadFetcher = module.provideOptionalLeadFetcher(new ParamsLeadFetcher(relatedDataLoader, params));
                        Preconditions.checkNotNullFromProvides(leadFetcher);
                        return (T) leadFetcher;
                    }
                case 10:
                    {
                        // This case takes no inputs. The params come entirely from the module.
                        SeldeVanParams params = component.module.provideSeldeVanParams();
                        Preconditions.checkNotNullFromProvides(params);
                        return (T) params;
                    }
                case 11:
                    {
                        SeldeVanModule module = component.module;
                        // Three separate LeadDataProvider instances are built in this case: one
                        // for the data loader, one for the contact ids, and one for the
                        // repository.
                        LeadDataProvider leadDataProvider = component.createLeadFieldsRepository();
                        DealSourcesProvider dealSourcesProvider = component.dealSourcesFetcher.get();
                        SeldeVanDependencies dependencies = component.appComponent;
                        Context context = dependencies.getContext();
                        ContentUriObserverFactory contactDataSource = component.createContactDataSource();
                        ContentResolver resolver = dependencies.getContentResolver();
                        LeadDataProvider contactLeadDataProvider = component.createLeadFieldsRepository();
                        Context contactContext = dependencies.getContext();
                        // ContactIdsProvider gets its own observer factory, resolver, lead
                        // provider and context.
                        ContactIdsProvider contactIdsProvider = new ContactIdsProvider(contactDataSource, resolver, contactLeadDataProvider, contactContext);
                        Clock clock = dependencies.getClock();
                        // SeldeVanDataLoader takes the lead provider, the index 12 deal sources,
                        // the context, the contact ids and the app clock, in that order.
                        SeldeVanDataLoader fieldValues = new SeldeVanDataLoader(leadDataProvider, dealSourcesProvider, context, contactIdsProvider, clock);
                        LeadDataProvider repositoryLeadDataProvider = component.createLeadFieldsRepository();
                        ContentResolver repositoryResolver = dependencies.getContentResolver();
                        // Fully qualified because dagger.internal.Preconditions is imported under
                        // the same simple name.
                        app.perf.log.Preconditions requestBuilder = new app.perf.log.Preconditions();
                        SeldeVanRepository repository = new SeldeVanRepository(repositoryLeadDataProvider, repositoryResolver, requestBuilder);
                        // SeldeVanFieldValues joins the data loader and the repository before the
                        // module hook.
                        FieldValuesLoader<SeldeVanField> fieldValuesLoader = module.provideFieldValuesProvider(new SeldeVanFieldValues(fieldValues,
                                repository));
                        Preconditions.checkNotNullFromProvides(fieldValuesLoader);
                        return (T) fieldValuesLoader;
                    }
                case 12:
                    {
                        SeldeVanModule module = component.module;
                        ContentUriObserverFactory contactDataSource = component.createContactDataSource();
                        ContentResolver resolver = component.appComponent.getContentResolver();
                        // The names repository is built from the resolver first and the new
                        // observer factory second.
                        DealSourcesProvider dealSourcesProvider = module.provideDealSourcesFetcher(new VelraFenNamesRepository(resolver,
                                contactDataSource));
                        Preconditions.checkNotNullFromProvides(dealSourcesProvider);
                        return (T) dealSourcesProvider;
                    }
                case 13:
                    {
                        SeldeVanModule module = component.module;
                        VelraFenChangeApplier<SeldeVanField> defaultProcessor = component.dealsPreset.get();
                        // ConversionDefaultValues wraps the module-provided default processor from
                        // index 14.
                        FieldMerger<SeldeVanField> userUpdateProcessor = module.provideUserUpdateProcessor(new ConversionDefaultValues(defaultProcessor));
                        Preconditions.checkNotNullFromProvides(userUpdateProcessor);
                        return (T) userUpdateProcessor;
                    }
                case 14:
                    {
                        // The default processor comes from the module alone.
                        VelraFenChangeApplier<SeldeVanField> defaultProcessor = component.module.provideDefaultUserUpdateProcessor();
                        Preconditions.checkNotNullFromProvides(defaultProcessor);
                        return (T) defaultProcessor;
                    }
                case 15:
                    {
                        // A new, empty FieldStateStore is created on every run of this case and
                        // then given to the module.
                        FieldValueStore<SeldeVanField> relatedObjects = component.module.provideUnavailableFieldRelatedObjects(new FieldStateStore<>());
                        Preconditions.checkNotNullFromProvides(relatedObjects);
                        return (T) relatedObjects;
                    }
                case 16:
                    {
                        SeldeVanModule module = component.module;
                        Clock clock = component.appComponent.getClock();
                        // ConversionDataUpdater receives the app clock.
                        FieldValueMerger<SeldeVanField> relatedObjectProcessor = module.providesUnavailableFieldRelatedObjectProcessor(new ConversionDataUpdater(clock));
                        Preconditions.checkNotNullFromProvides(relatedObjectProcessor);
                        return (T) relatedObjectProcessor;
                    }
                case 17:
                    {
                        SeldeVanModule module = component.module;
                        // This case builds the largest graph here. It fetches indices 18, 12, 15
                        // and 19, and creates several fresh collaborators through the create*
                        // helpers.
                        ItemsProvider currenciesFetcher = component.currenciesFetcher.get();
                        DealSourcesProvider dealSourcesProvider = component.dealSourcesFetcher.get();
                        LeadDataProvider leadDataProvider = component.createLeadFieldsRepository();
                        ContentUriObserverFactory contactDataSource = component.createContactDataSource();
                        SeldeVanDependencies dependencies = component.appComponent;
                        ContentResolver resolver = dependencies.getContentResolver();
                        LeadDataProvider contactLeadDataProvider = component.createLeadFieldsRepository();
                        Context context = dependencies.getContext();
                        // This ContactIdsProvider is built separately from the one in case 11,
                        // even though the inputs are the same kind.
                        ContactIdsProvider contactIdsProvider = new ContactIdsProvider(contactDataSource, resolver, contactLeadDataProvider, context);
                        ContentUriObserverFactory userContactDataSource = component.createContactDataSource();
                        ContentResolver userResolver = dependencies.getContentResolver();
                        MicroOrm microOrm = dependencies.getLocationProvider();
                        // UserDataSource takes its own observer factory, resolver and MicroOrm.
                        UserDataSource userDataSource = new UserDataSource(userContactDataSource, userResolver, microOrm);
                        Context extrasContext = dependencies.getContext();
                        ThingsLoader thingsLoader = component.createThingsLoader();
                        DealFieldsSource dealFieldsSource = component.createVelraFenRepository();
                        LeadDataProvider repositoryLeadDataProvider = component.createLeadFieldsRepository();
                        ContentResolver repositoryResolver = dependencies.getContentResolver();
                        app.perf.log.Preconditions requestBuilder = new app.perf.log.Preconditions();
                        SeldeVanRepository repository = new SeldeVanRepository(repositoryLeadDataProvider, repositoryResolver, requestBuilder);
                        // ContextHolder groups a new ThingsLoader, a new DealFieldsSource and a
                        // new SeldeVanRepository.
                        ContextHolder contextHolder = new ContextHolder(thingsLoader, dealFieldsSource, repository);
                        FieldValueStore<SeldeVanField> relatedObjects = component.selectedDeal.get();
                        ContentUriObserverFactory nameContactDataSource = component.createContactDataSource();
                        ContentResolver nameResolver = dependencies.getContentResolver();
                        ItemNameLoader itemNameLoader = new ItemNameLoader(nameResolver,
                                nameContactDataSource);
                        ContactNameSource contactNameSource = new ContactNameSource(itemNameLoader);
                        // The contact name fetcher passes through its own module hook and null
                        // check before the outer value provider is built. A null here aborts the
                        // whole case.
                        NameSource contactNameFetcher = component.module.provideContactNameFetcher(contactNameSource);
                        Preconditions.checkNotNullFromProvides(contactNameFetcher);
                        NameCache nameCache = component.cache.get();
                        ContentChangeSource contactRepository = dependencies.getContactRepository();
                        ContentResolver integrationResolver = dependencies.getContentResolver();
                        DataSourceProvider taskRepository = dependencies.getTaskRepository();
                        MicroOrm integrationMicroOrm = dependencies.getLocationProvider();
                        // IntegrationUserLoader takes the contact repository, resolver, MicroOrm
                        // and task repository, in that order.
                        IntegrationUserLoader integrationUserLoader = new IntegrationUserLoader(contactRepository,
                                integrationResolver, integrationMicroOrm, taskRepository);
                        // The argument order must match the SeldeVanValueProvider
                        // constructor: currencies, deal sources, lead, contact ids, user data,
                        // context, holder, related objects, name fetcher, cache, integration
                        // users.
                        FieldValueProvider<SeldeVanField> fieldExtrasProvider = module.provideFieldExtrasProvider(new SeldeVanValueProvider(currenciesFetcher,
                                dealSourcesProvider, leadDataProvider, contactIdsProvider, userDataSource, extrasContext, contextHolder, relatedObjects, contactNameFetcher, nameCache, integrationUserLoader));
                        Preconditions.checkNotNullFromProvides(fieldExtrasProvider);
                        return (T) fieldExtrasProvider;
                    }
                case 18:
                    {
                        SeldeVanModule module = component.module;
                        ContentUriObserverFactory contactDataSource = component.createContactDataSource();
                        SeldeVanDependencies dependencies = component.appComponent;
                        ContentResolver resolver = dependencies.getContentResolver();
                        Context context = dependencies.getContext();
                        // CurrencyRepository is built over a new observer factory, the resolver
                        // and the app context.
                        ItemsProvider currenciesFetcher = module.provideCurrenciesFetcher(new CurrencyRepository(contactDataSource,
                                resolver, context));
                        Preconditions.checkNotNullFromProvides(currenciesFetcher);
                        return (T) currenciesFetcher;
                    }
                case 19:
                    {
                        // A new InMemoryNameCache goes to the module on every run of this case.
                        NameCache nameCache = component.module.providePickParentCompanyCache(new InMemoryNameCache());
                        Preconditions.checkNotNullFromProvides(nameCache);
                        return (T) nameCache;
                    }
                case 20:
                    {
                        SeldeVanModule module = component.module;
                        // The Companion reference's value is not used, as with the other static
                        // references in this class.
                        Object companion = SeldeVanFieldsBuilder.Companion;
                        // The state holder from index 21 comes first in the builder's arguments.
                        SeldeVanStateHolder stateHolder = component.editState.get();
                        SeldeVanDependencies dependencies = component.appComponent;
                        SessionPreferences settings = dependencies.getSettings();
                        Preconditions.checkNotNullFromComponent(settings);
                        ThingCustomFieldItemFactory customFieldItemFactory = new ThingCustomFieldItemFactory(settings);
                        // The first FieldErrorMapper serves the builder itself. A second one is
                        // made below for the contact field factory.
                        FieldErrorMapper fieldErrorMapper = component.provideDealAndContactModels();
                        SessionPreferences contactSettings = dependencies.getSettings();
                        Preconditions.checkNotNullFromComponent(contactSettings);
                        ThingCustomFieldItemFactory contactItemFactory = new ThingCustomFieldItemFactory(contactSettings);
                        FieldErrorMapper contactErrorMapper = component.provideDealAndContactModels();
                        // LeadContactFieldFactory gets its own item factory and error mapper,
                        // built from a separate read of the settings.
                        LeadContactFieldFactory contactFieldFactory = new LeadContactFieldFactory(contactItemFactory, contactErrorMapper);
                        ModelCombiner<SeldeVanField> fieldDataBuilder = module.provideFieldDataBuilder(new SeldeVanFieldsBuilder(stateHolder,
                                customFieldItemFactory, fieldErrorMapper, contactFieldFactory));
                        Preconditions.checkNotNullFromProvides(fieldDataBuilder);
                        return (T) fieldDataBuilder;
                    }
                case 21:
                    // Each run returns a new SeldeVanStateHolder with no module hook and no null
                    // check. Whether its readers share one holder depends on how the index 21
                    // provider serves repeated get() calls.
                    return (T) new SeldeVanStateHolder();
                case 22:
                    {
                        // A new SeldeVanFieldLayoutProcessor is handed to the module.
                        ValidationSource<SeldeVanField> fieldLayoutProcessor = component.module.provideFieldLayoutProcessor(new SeldeVanFieldLayoutProcessor());
                        Preconditions.checkNotNullFromProvides(fieldLayoutProcessor);
                        return (T) fieldLayoutProcessor;
                    }
                case 23:
                    {
                        SeldeVanModule module = component.module;
                        SeldeVanParams params = component.seldeVanParams.get();
                        DealFieldsSource dealFieldsSource = component.createVelraFenRepository();
                        // The deal filter reads through its own new DealFieldsSource.
                        SeldeVanDealFilter attributeFilterConfig = new SeldeVanDealFilter(dealFieldsSource);
                        SeldeVanDependencies dependencies = component.appComponent;
                        ConnectivityMonitor phoneFormatter = dependencies.getPhoneFormatter();
                        // The ConnectivityMonitor from getPhoneFormatter() is checked for null,
                        // then passed to the persister as its third argument.
                        Preconditions.checkNotNullFromComponent(phoneFormatter);
                        ContentResolver resolver = dependencies.getContentResolver();
                        MicroOrm microOrm = dependencies.getLocationProvider();
                        CustomFieldNamesLoader namesLoader = new CustomFieldNamesLoader(resolver, microOrm);
                        // CustomFieldConverter looks up names through a CustomFieldNamesLoader
                        // over the resolver and MicroOrm.
                        CustomFieldConverter customFieldConverter = new CustomFieldConverter(namesLoader);
                        CachedFetcher syncRequestHelper = component.createSyncRequestHelper();
                        SeldeVanStateMapper stateMapper = component.createDealFieldsModel();
                        // The persister takes params, deal filter, that ConnectivityMonitor,
                        // converter, fetcher and state mapper, in that order.
                        ChangeStateCalculator<SeldeVanField> fieldValuesPersister = module.provideFieldValuesPersister(new SeldeVanFieldValuesPersister(params,
                                attributeFilterConfig, phoneFormatter, customFieldConverter, syncRequestHelper, stateMapper));
                        Preconditions.checkNotNullFromProvides(fieldValuesPersister);
                        return (T) fieldValuesPersister;
                    }
                case 24:
                    {
                        SeldeVanModule module = component.module;
                        GatheringReporter currentUser = component.appComponent.getCurrentUser();
                        Preconditions.checkNotNullFromComponent(currentUser);
                        // InteractionsErrorLogger is built over the current user, which was
                        // checked for null first.
                        ValidationRulesConfigurationLogger logger = module.provideValidationRulesConfigurationLogger(new InteractionsErrorLogger(currentUser));
                        Preconditions.checkNotNullFromProvides(logger);
                        return (T) logger;
                    }
                case 25:
                    {
                        SeldeVanModule module = component.module;
                        // The picker model, activity host and activity wrapper come from indices
                        // 1, 26 and 27.
                        PickerResultHandler pickerModel = component.datePickerModel.get();
                        ThingActivityHost activityResultHelper = component.activityResultHelper.get();
                        ActivityCommands activityWrapper = component.activityWrapper.get();
                        SeldeVanDependencies dependencies = component.appComponent;
                        Context context = dependencies.getContext();
                        ContactCustomDateFieldModel contactDateModel = component.contactCustomDateFieldModel.get();
                        SeldeVanCustomFieldModel leadCustomFieldModel = component.seldeVanCustomFieldModel.get();
                        DealCustomDateFieldModel dealDateModel = component.dealCustomDateFieldModel.get();
                        // The insert handler takes the contact date model, the custom field model
                        // and the deal date model, in that order.
                        ActionableItemsInsertHandler insertHandler = new ActionableItemsInsertHandler(contactDateModel, leadCustomFieldModel, dealDateModel);
                        // The RxSchedulers from getDealRepository() is passed on as
                        // SeldeVanFieldModel's sixth argument.
                        RxSchedulers dealRepository = dependencies.getDealRepository();
                        CachedFetcher syncRequestHelper = component.createSyncRequestHelper();
                        NameCache nameCache = component.cache.get();
                        ContentResolver resolver = dependencies.getContentResolver();
                        // ContactIdResolver resolves through the index 19 name cache and the
                        // content resolver.
                        ContactIdResolver contactIdResolver = new ContactIdResolver(nameCache,
                                resolver);
                        FieldEventSource<SeldeVanField> fieldClickProcessor = module.provideFieldClickProcessor(new SeldeVanFieldModel(pickerModel,
                                activityResultHelper, activityWrapper, context, insertHandler, dealRepository, syncRequestHelper, contactIdResolver));
                        Preconditions.checkNotNullFromProvides(fieldClickProcessor);
                        return (T) fieldClickProcessor;
                    }
                case 26:
                    {
                        // The activity result host comes from the module alone.
                        ThingActivityHost activityResultHelper = component.module.provideActivityResultHelper();
                        Preconditions.checkNotNullFromProvides(activityResultHelper);
                        return (T) activityResultHelper;
                    }
                case 27:
                    {
                        // The activity wrapper comes from the module alone.
                        ActivityCommands activityWrapper = component.module.provideActivityWrapper();
                        Preconditions.checkNotNullFromProvides(activityWrapper);
                        return (T) activityWrapper;
                    }
                case 28:
                    {
                        SeldeVanStateHolder stateHolder = component.editState.get();
                        PickerResultHandler pickerModel = component.datePickerModel.get();
                        ThingActivityHost activityResultHelper = component.activityResultHelper.get();
                        // Cases 28, 29 and 30 take the same three inputs and differ only in the
                        // class built. None of them uses a module hook or a null check.
                        return (T) new ContactCustomDateFieldModel(stateHolder, pickerModel, activityResultHelper);
                    }
                case 29:
                    {
                        SeldeVanStateHolder stateHolder = component.editState.get();
                        PickerResultHandler pickerModel = component.datePickerModel.get();
                        ThingActivityHost activityResultHelper = component.activityResultHelper.get();
                        // Like case 28, but builds the SeldeVan custom field model.
                        return (T) new SeldeVanCustomFieldModel(stateHolder, pickerModel, activityResultHelper);
                    }
                case 30:
                    {
                        SeldeVanStateHolder stateHolder = component.editState.get();
                        PickerResultHandler pickerModel = component.datePickerModel.get();
                        ThingActivityHost activityResultHelper = component.activityResultHelper.get();
                        // Like case 28, but builds the deal custom date field model.
                        return (T) new DealCustomDateFieldModel(stateHolder, pickerModel, activityResultHelper);
                    }
                case 31:
                    {
                        SeldeVanModule module = component.module;
                        ActivityCommands activityWrapper = component.activityWrapper.get();
                        ThingActivityHost activityResultHelper = component.activityResultHelper.get();
                        Context context = component.appComponent.getContext();
                        // ConversionResultHandler gets the activity wrapper, the activity host and
                        // the app context, in that order.
                        FieldListener navigator = module.provideNavigator(new ConversionResultHandler(activityWrapper, activityResultHelper,
                                context));
                        Preconditions.checkNotNullFromProvides(navigator);
                        return (T) navigator;
                    }
                case 32:
                    {
                        SeldeVanModule module = component.module;
                        ValidationErrorsStore<SeldeVanField> validationErrorsObserver = component.validationErrorsObserver.get();
                        FieldStateCalculator<SeldeVanField> fieldValuesValidator = component.seldeVanValidator.get();
                        ConfirmationIfEdited<SeldeVanField> confirmationIfEdited = component.confirmationIfEdited.get();
                        LeadFetcher leadFetcher = component.optionalLeadFetcher.get();
                        // The lead fetcher from index 9 is wrapped in a LeadFetcherHolder for
                        // ConversionEditValidation.
                        LeadFetcherHolder leadFetcherHolder = new LeadFetcherHolder(leadFetcher);
                        // ConversionEditValidation takes the same errors store and validator as
                        // FormValidation in case 4, plus the confirmation from index 3.
                        FormSaver<SeldeVanField> finishingProcessor = module.provideFinishingProcessor(new ConversionEditValidation(validationErrorsObserver,
                                fieldValuesValidator, confirmationIfEdited, leadFetcherHolder));
                        Preconditions.checkNotNullFromProvides(finishingProcessor);
                        return (T) finishingProcessor;
                    }
                case 33:
                    {
                        // A new ValidationErrorsStoreImpl goes to the module on every run of this
                        // case.
                        ValidationErrorsStore<SeldeVanField> validationErrorsObserver = component.module.provideValidationErrorsObserver(new ValidationErrorsStoreImpl<>());
                        Preconditions.checkNotNullFromProvides(validationErrorsObserver);
                        return (T) validationErrorsObserver;
                    }
                case 34:
                    {
                        // RequiredFieldsValidator is the object the module receives for index 34.
                        FieldStateCalculator<SeldeVanField> fieldValuesValidator = component.module.provideFieldValuesValidator(new RequiredFieldsValidator());
                        Preconditions.checkNotNullFromProvides(fieldValuesValidator);
                        return (T) fieldValuesValidator;
                    }
                case 35:
                    {
                        // The snackbar factory is built from a new DefaultStateProvider.
                        SnackbarFactory snackbarFactory = component.module.provideSnackbarFactory(new DefaultStateProvider());
                        Preconditions.checkNotNullFromProvides(snackbarFactory);
                        return (T) snackbarFactory;
                    }
                case 36:
                    {
                        // Each run builds a complete new state mapper through
                        // createDealFieldsModel, including another run of index 24.
                        RequiredFieldsProvider<SeldeVanField> requiredFieldsProvider = component.module.provideRequiredFieldsProvider(component.createDealFieldsModel());
                        Preconditions.checkNotNullFromProvides(requiredFieldsProvider);
                        return (T) requiredFieldsProvider;
                    }
                case 37:
                    {
                        // The initial validation comes from the module with no inputs.
                        FieldValidator<SeldeVanField> initialValidation = component.module.provideInitialValidation();
                        Preconditions.checkNotNullFromProvides(initialValidation);
                        return (T) initialValidation;
                    }
                case 38:
                    {
                        // The preselected values come from the module with no inputs.
                        FieldDataSource<SeldeVanField> preselectedValuesProvider = component.module.providePreselectedValuesProvider();
                        Preconditions.checkNotNullFromProvides(preselectedValuesProvider);
                        return (T) preselectedValuesProvider;
                    }
                case 39:
                    {
                        SeldeVanModule module = component.module;
                        Context context = component.appComponent.getContext();
                        LeadDataProvider leadDataProvider = component.createLeadFieldsRepository();
                        // The title provider receives the app context and a new LeadDataProvider
                        // over the index 9 lead fetcher.
                        FieldStateProvider<SeldeVanField> toolbarDataProvider = module.provideToolbarDataProvider(new SeldeVanTitleProvider(context, leadDataProvider));
                        Preconditions.checkNotNullFromProvides(toolbarDataProvider);
                        return (T) toolbarDataProvider;
                    }
                case 40:
                    {
                        // A new LeadFinishingResultMapper goes to the module to become the toast
                        // factory.
                        ToastMapper toastFactory = component.module.provideToastFactory(new LeadFinishingResultMapper());
                        Preconditions.checkNotNullFromProvides(toastFactory);
                        return (T) toastFactory;
                    }
                case 41:
                    {
                        // The extra-state handler is built from the index 21 state holder.
                        ExtraStateHolder<SeldeVanExtraState> stateHandler = component.module.provideStateHandler(component.editState.get());
                        Preconditions.checkNotNullFromProvides(stateHandler);
                        return (T) stateHandler;
                    }
                case 42:
                    {
                        SeldeVanModule module = component.module;
                        // Fully qualified because the unqualified SeldeVanDependencies refers to a
                        // different type in this package. The value comes from getSyncStatus().
                        app.seldevan.SeldeVanDependencies eventTracker = component.appComponent.getSyncStatus();
                        EditFormListener<SeldeVanField> editLogger = module.provideEditLogger(new SeldeVanFormCallbacks(eventTracker));
                        Preconditions.checkNotNullFromProvides(editLogger);
                        return (T) editLogger;
                    }
                case 43:
                    {
                        // A new ValidationViewActionProvider is handed to the module.
                        FieldStateBuilder<SeldeVanField> viewActionProvider = component.module.provideViewActionProvider(new ValidationViewActionProvider<>());
                        Preconditions.checkNotNullFromProvides(viewActionProvider);
                        return (T) viewActionProvider;
                    }
                case 44:
                    {
                        // A SeldeVanValidator goes to the module to become the fields filter
                        // processor.
                        EditModel<SeldeVanField> fieldsFilterProcessor = component.module.provideFieldsFilterProcessor(new SeldeVanValidator());
                        Preconditions.checkNotNullFromProvides(fieldsFilterProcessor);
                        return (T) fieldsFilterProcessor;
                    }
                case 45:
                    {
                        // An ErrorRethrower goes to the module to become the edit error handler.
                        EditErrorHandler errorHandler = component.module.provideEditModelErrorHandler(new ErrorRethrower());
                        Preconditions.checkNotNullFromProvides(errorHandler);
                        return (T) errorHandler;
                    }
                case 46:
                    {
                        SeldeVanModule module = component.module;
                        SeldeVanDependencies dependencies = component.appComponent;
                        FirebasePerformance eventBus = dependencies.getEventBus();
                        SharedPreferences preferences = dependencies.getPreferences();
                        SyncStatusHandler syncStatusHandler = new SyncStatusHandler();
                        // ScreenTraceStarter receives the FirebasePerformance from getEventBus(),
                        // the shared preferences and a new SyncStatusHandler.
                        ScreenTraceStarter performanceConfig = new ScreenTraceStarter(eventBus, preferences, syncStatusHandler);
                        // SeldeVanActions wraps that starter before the module returns the
                        // tracker.
                        PerformanceTracker performanceTracker = module.provideEditModelPerformance(new SeldeVanActions(performanceConfig));
                        Preconditions.checkNotNullFromProvides(performanceTracker);
                        return (T) performanceTracker;
                    }
                case 47:
                    {
                        // A new SeldeVanStateParceler goes to the module.
                        ParcelableStateMapper<EditModelState<SeldeVanField, SeldeVanExtraState>> stateSerializer = component.module.provideStateSerializer(new SeldeVanStateParceler());
                        Preconditions.checkNotNullFromProvides(stateSerializer);
                        return (T) stateSerializer;
                    }
                case 48:
                    {
                        // Reads the same index 6 provider as case 5, so the presenter reaches both
                        // the view model and this lifecycle through one provider.
                        ViewLifecycle thingPresenter = component.module.provideThingPresenter(component.leadPresenter.get());
                        Preconditions.checkNotNullFromProvides(thingPresenter);
                        return (T) thingPresenter;
                    }
                default:
                    // An index without a case throws AssertionError carrying that index. This
                    // happens on the first get(), not when the provider is created in the
                    // constructor.
                    throw new AssertionError(index);
            }
        }
    }
}
