/*
 * Wires the lead-conversion edit form. It keeps the activity result handler, the form's
 * SeldeVanParams and a VelraFenLifecycle passed to its constructor. Its methods hand out those
 * values or map concrete classes onto the interfaces the form's parts depend on. Most methods take
 * a ready-made implementation, reject null through checkNotNullParameter and return the same
 * instance under an interface type, adding no behaviour of their own. Four methods instead create
 * a fresh object on every call. No method caches anything, so whether instances are shared depends
 * entirely on what callers pass in.
 */
package com.selratia.base.ui.things.lead.conversion;

import app.datepicker.PickerResultHandler;
import app.datepicker.PickerResultSink;
import com.selratia.base.maps.services.GeolocationApiClient;
import com.selratia.base.maps.services.GeolocationMarker;
import com.selratia.base.ui.things.velrafen.model.CurrencyRepository;
import com.selratia.base.ui.things.velrafen.model.VelraFenChangeApplier;
import com.selratia.base.ui.things.velrafen.model.VelraFenNamesRepository;
import com.selratia.base.ui.things.velrafen.model.DealSourcesProvider;
import com.selratia.base.ui.things.velrafen.model.ItemsProvider;
import com.selratia.base.ui.things.edit.model.ConfirmationIfEdited;
import app.products.confirmation.ConfirmationConfigProvider;
import com.selratia.base.ui.things.edit.model.EmptyFieldValidator;
import com.selratia.base.ui.things.edit.model.DefaultConfirmationConfigProvider;
import com.selratia.base.ui.things.edit.model.EditFormListener;
import com.selratia.base.ui.things.edit.model.EditModel;
import com.selratia.base.ui.things.edit.model.EditErrorHandler;
import com.selratia.base.ui.things.edit.model.EditViewModel;
import com.selratia.base.ui.things.edit.model.EditModelState;
import com.selratia.base.ui.things.edit.model.EditPresenter;
import com.selratia.base.ui.things.edit.model.EmptyFieldValues;
import com.selratia.base.ui.things.edit.model.ErrorRethrower;
import com.selratia.base.ui.things.edit.model.SelectedFieldsSource;
import com.selratia.base.ui.things.edit.model.ExtraStateHolder;
import com.selratia.base.ui.things.edit.model.FieldEventSource;
import com.selratia.base.ui.things.edit.model.ValidationSource;
import com.selratia.base.ui.things.edit.model.FieldListener;
import com.selratia.base.ui.things.edit.model.FieldValuesLoader;
import com.selratia.base.ui.things.edit.model.FieldStateCalculator;
import com.selratia.base.ui.things.edit.model.ChangeStateCalculator;
import com.selratia.base.ui.things.edit.model.FieldStateStore;
import com.selratia.base.ui.things.edit.model.FieldValidator;
import com.selratia.base.ui.things.edit.model.FieldValueProvider;
import com.selratia.base.ui.things.edit.model.FormSaver;
import com.selratia.base.ui.things.edit.model.ModelCombiner;
import com.selratia.base.ui.things.edit.model.PerformanceTracker;
import com.selratia.base.ui.things.edit.model.SnackbarFactory;
import com.selratia.base.ui.things.edit.model.ParcelableStateMapper;
import com.selratia.base.ui.things.edit.model.FieldStateBuilder;
import com.selratia.base.ui.things.edit.model.ToastMapper;
import com.selratia.base.ui.things.edit.model.FieldStateProvider;
import com.selratia.base.ui.things.edit.model.FieldValueMerger;
import com.selratia.base.ui.things.edit.model.FieldValueStore;
import com.selratia.base.ui.things.edit.model.FieldMerger;
import com.selratia.base.ui.things.edit.model.ValidationErrorsStore;
import com.selratia.base.ui.things.edit.model.ValidationErrorsStoreImpl;
import com.selratia.base.ui.things.edit.model.FieldDataSource;
import com.selratia.base.ui.things.edit.model.RequiredFieldsProvider;
import com.selratia.base.ui.things.edit.view.EditView;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import com.selratia.base.ui.things.edit.view.EditState;
import com.selratia.base.ui.things.utils.ContactNameSource;
import com.selratia.base.ui.things.utils.NameSource;
import com.selratia.base.ui.things.edit.model.ValidationViewActionProvider;
import com.selratia.base.ui.things.utils.InMemoryNameCache;

import app.fields.ValidationRulesConfigurationLogger;
import app.fields.InteractionsErrorLogger;
import id.ActivityCommands;
import id.ThingActivityHost;
import id.ActivityResultHandler;
import id.ThingModel;
import com.selratia.base.ui.things.utils.NameCache;
import id.ViewComponent;
import kotlin.jvm.internal.Intrinsics;
import app.confirmation.ResultSink;
import editform.ThingEditPresenter;
import velrafen.VelraFenLifecycle;
import id.ViewLifecycle;
import app.seldevan.SeldeVanFormCallbacks;

public final class SeldeVanModule {

    /**
     * Set once in the constructor and never replaced; these three fields are the only state the
     * module holds.
     */
    private final ActivityResultHandler activityWrapper;
    private final SeldeVanParams params;
    private final VelraFenLifecycle childThingManager;

    /**
     * All three arguments must be non-null; checkNotNullParameter throws before any field is
     * assigned.
     */
    public SeldeVanModule(ActivityResultHandler activityWrapper, SeldeVanParams params, VelraFenLifecycle childThingManager) {
        Intrinsics.checkNotNullParameter(activityWrapper, "activityWrapper");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(childThingManager, "childThingManager");
        this.activityWrapper = activityWrapper;
        this.params = params;
        this.childThingManager = childThingManager;
    }

    /**
     * Returns the lifecycle given at construction; provideDatePickerModel also passes this same
     * object into each new PickerResultHandler.
     */
    public final VelraFenLifecycle providesChildManager() {
        return childThingManager;
    }

    /**
     * Returns the params object given at construction, unchanged.
     */
    public final SeldeVanParams provideSeldeVanParams() {
        return params;
    }

    /**
     * The one activity wrapper is exposed both as ThingActivityHost and as ActivityCommands. Both
     * bindings therefore resolve to a single object.
     */
    public final ThingActivityHost provideActivityResultHelper() {
        return activityWrapper;
    }

    public final ActivityCommands provideActivityWrapper() {
        return activityWrapper;
    }

    /**
     * ContactNameSource is the implementation behind NameSource and is returned as is.
     */
    public final NameSource provideContactNameFetcher(ContactNameSource fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    /**
     * CurrencyRepository serves as the ItemsProvider, so whoever asks for an ItemsProvider gets
     * the currency repository.
     */
    public final ItemsProvider provideCurrenciesFetcher(CurrencyRepository fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    /**
     * Exposes a PickerResultHandler as the PickerResultSink, so calls made through the sink go to
     * that very handler.
     */
    public final PickerResultSink provideDatePickerInterface(PickerResultHandler model) {
        Intrinsics.checkNotNullParameter(model, "model");
        return model;
    }

    /**
     * Creates a new handler on each call, always bound to the module's childThingManager.
     */
    public final PickerResultHandler provideDatePickerModel() {
        return new PickerResultHandler(childThingManager);
    }

    /**
     * VelraFenNamesRepository answers as the DealSourcesProvider.
     */
    public final DealSourcesProvider provideDealSourcesFetcher(VelraFenNamesRepository fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    /**
     * A new applier with no dependencies is built on every call.
     */
    public final VelraFenChangeApplier<SeldeVanField> provideDefaultUserUpdateProcessor() {
        return new VelraFenChangeApplier<>();
    }

    public final EditFormListener<SeldeVanField> provideEditLogger(SeldeVanFormCallbacks editLogger) {
        Intrinsics.checkNotNullParameter(editLogger, "editLogger");
        return editLogger;
    }

    /**
     * ErrorRethrower is the EditErrorHandler for this form.
     */
    public final EditErrorHandler provideEditModelErrorHandler(ErrorRethrower errorHandler) {
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        return errorHandler;
    }

    /**
     * SeldeVanActions is the object typed here as PerformanceTracker.
     */
    public final PerformanceTracker provideEditModelPerformance(SeldeVanActions performance) {
        Intrinsics.checkNotNullParameter(performance, "performance");
        return performance;
    }

    /**
     * ThingEditPresenter is bound under three types here: EditViewModel, ThingEditPresenter itself
     * and ViewLifecycle. Each of these methods returns its argument, so one instance passed to all
     * three is shared.
     */
    public final EditViewModel provideEditPresenter(ThingEditPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }

    /**
     * SeldeVanFieldModel is the source of field events for SeldeVanField.
     */
    public final FieldEventSource<SeldeVanField> provideFieldClickProcessor(SeldeVanFieldModel processor) {
        Intrinsics.checkNotNullParameter(processor, "processor");
        return processor;
    }

    /**
     * SeldeVanSelectedFieldsSource is the SelectedFieldsSource for SeldeVanField.
     */
    public final SelectedFieldsSource<SeldeVanField> provideFieldConfigurationProvider(SeldeVanSelectedFieldsSource provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    /**
     * SeldeVanFieldsBuilder fills the ModelCombiner binding.
     */
    public final ModelCombiner<SeldeVanField> provideFieldDataBuilder(SeldeVanFieldsBuilder provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    /**
     * SeldeVanValueProvider is returned as the FieldValueProvider.
     */
    public final FieldValueProvider<SeldeVanField> provideFieldExtrasProvider(SeldeVanValueProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    /**
     * SeldeVanFieldLayoutProcessor is the ValidationSource.
     */
    public final ValidationSource<SeldeVanField> provideFieldLayoutProcessor(SeldeVanFieldLayoutProcessor processor) {
        Intrinsics.checkNotNullParameter(processor, "processor");
        return processor;
    }

    /**
     * SeldeVanFieldValuesPersister is bound as the ChangeStateCalculator; saving is bound
     * separately, with ConversionEditValidation as the FormSaver.
     */
    public final ChangeStateCalculator<SeldeVanField> provideFieldValuesPersister(SeldeVanFieldValuesPersister persister) {
        Intrinsics.checkNotNullParameter(persister, "persister");
        return persister;
    }

    /**
     * SeldeVanFieldValues is the FieldValuesLoader for the form.
     */
    public final FieldValuesLoader<SeldeVanField> provideFieldValuesProvider(SeldeVanFieldValues provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    /**
     * RequiredFieldsValidator serves as the FieldStateCalculator.
     */
    public final FieldStateCalculator<SeldeVanField> provideFieldValuesValidator(RequiredFieldsValidator validator) {
        Intrinsics.checkNotNullParameter(validator, "validator");
        return validator;
    }

    /**
     * SeldeVanValidator is exposed as the EditModel for SeldeVanField.
     */
    public final EditModel<SeldeVanField> provideFieldsFilterProcessor(SeldeVanValidator processor) {
        Intrinsics.checkNotNullParameter(processor, "processor");
        return processor;
    }

    /**
     * ConversionEditValidation is the FormSaver for SeldeVanField.
     */
    public final FormSaver<SeldeVanField> provideFinishingProcessor(ConversionEditValidation processor) {
        Intrinsics.checkNotNullParameter(processor, "processor");
        return processor;
    }

    /**
     * GeolocationApiClient is exposed under the GeolocationMarker type.
     */
    public final GeolocationMarker provideGeolocationApiClient(GeolocationApiClient geolocationApiClient) {
        Intrinsics.checkNotNullParameter(geolocationApiClient, "geolocationApiClient");
        return geolocationApiClient;
    }

    /**
     * Each call returns a new EmptyFieldValidator built with no arguments.
     */
    public final FieldValidator<SeldeVanField> provideInitialValidation() {
        return new EmptyFieldValidator<>();
    }

    /**
     * Identity binding: the presenter received is the presenter returned.
     */
    public final ThingEditPresenter provideSeldeVanPresenter(ThingEditPresenter editPresenterImpl) {
        Intrinsics.checkNotNullParameter(editPresenterImpl, "editPresenterImpl");
        return editPresenterImpl;
    }

    /**
     * The generic EditPresenter, specialised for SeldeVanField and SeldeVanExtraState, is what
     * ThingModel resolves to.
     */
    public final ThingModel provideModel(EditPresenter<SeldeVanField, SeldeVanExtraState> model) {
        Intrinsics.checkNotNullParameter(model, "model");
        return model;
    }

    /**
     * ConversionResultHandler acts as the FieldListener.
     */
    public final FieldListener provideNavigator(ConversionResultHandler navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        return navigator;
    }

    /**
     * ParamsLeadFetcher is the LeadFetcher used here.
     */
    public final LeadFetcher provideOptionalLeadFetcher(ParamsLeadFetcher fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    /**
     * InMemoryNameCache backs the NameCache.
     */
    public final NameCache providePickParentCompanyCache(InMemoryNameCache cache) {
        Intrinsics.checkNotNullParameter(cache, "cache");
        return cache;
    }

    /**
     * A new EmptyFieldValues is created on every call and returned as the FieldDataSource.
     */
    public final FieldDataSource<SeldeVanField> providePreselectedValuesProvider() {
        return new EmptyFieldValues<>();
    }

    /**
     * SeldeVanStateMapper serves as the RequiredFieldsProvider.
     */
    public final RequiredFieldsProvider<SeldeVanField> provideRequiredFieldsProvider(SeldeVanStateMapper provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    /**
     * DefaultStateProvider is the class behind SnackbarFactory here.
     */
    public final SnackbarFactory provideSnackbarFactory(DefaultStateProvider factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        return factory;
    }

    /**
     * SeldeVanStateHolder holds the SeldeVanExtraState, the same extras type that
     * ParcelableSeldeVanState writes and reads.
     */
    public final ExtraStateHolder<SeldeVanExtraState> provideStateHandler(SeldeVanStateHolder stateHandler) {
        Intrinsics.checkNotNullParameter(stateHandler, "stateHandler");
        return stateHandler;
    }

    /**
     * SeldeVanStateParceler is the ParcelableStateMapper for the form's full EditModelState, typed
     * by SeldeVanField and SeldeVanExtraState.
     */
    public final ParcelableStateMapper<EditModelState<SeldeVanField, SeldeVanExtraState>> provideStateSerializer(SeldeVanStateParceler serializer) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        return serializer;
    }

    public final ViewLifecycle provideThingPresenter(ThingEditPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }

    /**
     * LeadFinishingResultMapper is the ToastMapper.
     */
    public final ToastMapper provideToastFactory(LeadFinishingResultMapper factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        return factory;
    }

    /**
     * SeldeVanTitleProvider is the FieldStateProvider for SeldeVanField.
     */
    public final FieldStateProvider<SeldeVanField> provideToolbarDataProvider(SeldeVanTitleProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    /**
     * FieldStateStore is returned as FieldValueStore, so both types reach one store object.
     */
    public final FieldValueStore<SeldeVanField> provideUnavailableFieldRelatedObjects(FieldStateStore<SeldeVanField> unavailableFieldRelatedObjects) {
        Intrinsics.checkNotNullParameter(unavailableFieldRelatedObjects, "unavailableFieldRelatedObjects");
        return unavailableFieldRelatedObjects;
    }

    /**
     * ConversionDefaultValues is the FieldMerger, while ConversionDataUpdater, further down, is
     * the separate FieldValueMerger.
     */
    public final FieldMerger<SeldeVanField> provideUserUpdateProcessor(ConversionDefaultValues processor) {
        Intrinsics.checkNotNullParameter(processor, "processor");
        return processor;
    }

    /**
     * The generic ValidationErrorsStoreImpl fills the ValidationErrorsStore binding.
     */
    public final ValidationErrorsStore<SeldeVanField> provideValidationErrorsObserver(ValidationErrorsStoreImpl<SeldeVanField> validationErrorsObserver) {
        Intrinsics.checkNotNullParameter(validationErrorsObserver, "validationErrorsObserver");
        return validationErrorsObserver;
    }

    /**
     * InteractionsErrorLogger is returned as the ValidationRulesConfigurationLogger.
     */
    public final ValidationRulesConfigurationLogger provideValidationRulesConfigurationLogger(InteractionsErrorLogger logger) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        return logger;
    }

    /**
     * EditView is exposed as a ViewComponent parameterised by EditViewEvent and EditState.
     */
    public final ViewComponent<EditViewEvent, EditState> provideView(EditView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return view;
    }

    /**
     * ValidationViewActionProvider is bound as the FieldStateBuilder.
     */
    public final FieldStateBuilder<SeldeVanField> provideViewActionProvider(ValidationViewActionProvider<SeldeVanField> viewActionProvider) {
        Intrinsics.checkNotNullParameter(viewActionProvider, "viewActionProvider");
        return viewActionProvider;
    }

    /**
     * Returns its argument unchanged, typed as itself.
     */
    public final ConfirmationIfEdited<SeldeVanField> providesConfirmationIfEdited(ConfirmationIfEdited<SeldeVanField> confirmationIfEdited) {
        Intrinsics.checkNotNullParameter(confirmationIfEdited, "confirmationIfEdited");
        return confirmationIfEdited;
    }

    /**
     * The same ConfirmationIfEdited instance is exposed both as itself and as
     * ResultSink. The prompt state therefore stays shared.
     */
    public final ResultSink providesConfirmationInterface(ConfirmationIfEdited<SeldeVanField> confirmationIfEdited) {
        Intrinsics.checkNotNullParameter(confirmationIfEdited, "confirmationIfEdited");
        return confirmationIfEdited;
    }

    /**
     * DefaultConfirmationConfigProvider supplies the ConfirmationConfigProvider.
     */
    public final ConfirmationConfigProvider providesConfirmationViewConfigProvider(DefaultConfirmationConfigProvider configProvider) {
        Intrinsics.checkNotNullParameter(configProvider, "configProvider");
        return configProvider;
    }

    /**
     * ConversionDataUpdater is bound as the FieldValueMerger.
     */
    public final FieldValueMerger<SeldeVanField> providesUnavailableFieldRelatedObjectProcessor(ConversionDataUpdater processor) {
        Intrinsics.checkNotNullParameter(processor, "processor");
        return processor;
    }

}
