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
import com.selratia.base.ui.things.edit.model.DefaultEditModelErrorHandler;
import com.selratia.base.ui.things.edit.model.DefaultInitialValidation;
import com.selratia.base.ui.things.edit.model.EditConfirmationViewConfigProvider;
import com.selratia.base.ui.things.edit.model.EditLogger;
import com.selratia.base.ui.things.edit.model.EditModel;
import com.selratia.base.ui.things.edit.model.EditModelErrorHandler;
import com.selratia.base.ui.things.edit.model.EditModelPerformance;
import com.selratia.base.ui.things.edit.model.EditModelState;
import com.selratia.base.ui.things.edit.model.EditPresenter;
import com.selratia.base.ui.things.edit.model.EmptyFieldDataSource;
import com.selratia.base.ui.things.edit.model.FieldClickProcessor;
import com.selratia.base.ui.things.edit.model.FieldConfigurationProvider;
import com.selratia.base.ui.things.edit.model.FieldDataBuilder;
import com.selratia.base.ui.things.edit.model.FieldExtrasProvider;
import com.selratia.base.ui.things.edit.model.FieldLayoutProcessor;
import com.selratia.base.ui.things.edit.model.FieldValuesPersister;
import com.selratia.base.ui.things.edit.model.FieldValuesProvider;
import com.selratia.base.ui.things.edit.model.FieldValuesValidator;
import com.selratia.base.ui.things.edit.model.FieldsFilterProcessor;
import com.selratia.base.ui.things.edit.model.FinishingProcessor;
import com.selratia.base.ui.things.edit.model.InitialValidation;
import com.selratia.base.ui.things.edit.model.Navigator;
import com.selratia.base.ui.things.edit.model.StateHandler;
import com.selratia.base.ui.things.edit.model.UnavailableFieldRelatedObjects;
import com.selratia.base.ui.things.edit.model.ViewActionProvider;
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
import com.selratia.base.ui.things.edit.view.EditViewAction;
import com.selratia.base.ui.things.edit.view.EditViewState;
import com.selratia.base.ui.things.utils.ContactNameSource;
import com.selratia.base.ui.things.utils.NameSource;
import com.selratia.base.ui.things.utils.PickParentCompanyCache;
import com.selratia.base.ui.things.utils.PickParentCompanyCacheImpl;

import app.fields.ValidationRulesConfigurationLogger;
import app.fields.ValidationRulesConfigurationLoggerImpl;
import id.ActivityWrapper;
import id.ThingActivityHost;
import id.ThingActivityWrapper;
import id.ThingModel;
import id.ThingPresenter;
import id.ThingView;
import kotlin.jvm.internal.Intrinsics;
import app.confirmation.ConfirmationInterface;
import app.products.confirmation.ConfirmationViewConfigProvider;
import velrafen.VelraFenLifecycle;
import editform.EditPresenterImpl;
import app.seldevan.SeldeVanEditLogger;

/**
 * Binds the lead conversion screen's dependencies. Most methods take a concrete class and return
 * it under its interface type, so the generic edit form machinery receives lead-conversion
 * behaviour without knowing the concrete types.
 */
public final class SeldeVanModule {

    private final ThingActivityWrapper activityWrapper;
    private final SeldeVanParams params;
    private final VelraFenLifecycle childThingManager;

    /**
     * All three arguments are checked for null at construction. The module holds them for its
     * lifetime and hands the same instances out again.
     */
    public SeldeVanModule(ThingActivityWrapper activityWrapper, SeldeVanParams params, VelraFenLifecycle childThingManager) {
        Intrinsics.checkNotNullParameter(activityWrapper, "activityWrapper");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(childThingManager, "childThingManager");
        this.activityWrapper = activityWrapper;
        this.params = params;
        this.childThingManager = childThingManager;
    }

    /**
     * Returns the lifecycle given to the constructor. The date picker model built below receives
     * the same instance.
     */
    public final VelraFenLifecycle providesChildManager() {
        return childThingManager;
    }

    public final SeldeVanParams provideSeldeVanParams() {
        return params;
    }

    /**
     * The one activity wrapper is exposed both as ThingActivityHost and as ActivityWrapper. Both
     * bindings therefore resolve to a single object.
     */
    public final ThingActivityHost provideActivityResultHelper() {
        return activityWrapper;
    }

    public final ActivityWrapper provideActivityWrapper() {
        return activityWrapper;
    }

    public final NameSource provideContactNameFetcher(ContactNameSource fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final ItemsProvider provideCurrenciesFetcher(CurrencyRepository fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    /**
     * The sink view and the handler are the same object, so results written through the sink reach
     * the handler's state.
     */
    public final PickerResultSink provideDatePickerInterface(PickerResultHandler model) {
        Intrinsics.checkNotNullParameter(model, "model");
        return model;
    }

    /**
     * Each call builds a new handler around childThingManager. Sharing one instance between this
     * binding and the PickerResultSink binding depends on how the caller scopes it.
     */
    public final PickerResultHandler provideDatePickerModel() {
        return new PickerResultHandler(childThingManager);
    }

    public final DealSourcesProvider provideDealSourcesFetcher(VelraFenNamesRepository fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    /**
     * A fresh applier is created per call and carries no constructor dependencies.
     */
    public final VelraFenChangeApplier<SeldeVanField> provideDefaultUserUpdateProcessor() {
        return new VelraFenChangeApplier<>();
    }

    public final EditLogger<SeldeVanField> provideEditLogger(SeldeVanEditLogger editLogger) {
        Intrinsics.checkNotNullParameter(editLogger, "editLogger");
        return editLogger;
    }

    public final EditModelErrorHandler provideEditModelErrorHandler(DefaultEditModelErrorHandler errorHandler) {
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        return errorHandler;
    }

    public final EditModelPerformance provideEditModelPerformance(SeldeVanPerformance performance) {
        Intrinsics.checkNotNullParameter(performance, "performance");
        return performance;
    }

    /**
     * EditPresenterImpl is returned under three types: EditPresenter, EditPresenterImpl and
     * ThingPresenter. All of them resolve to whatever single instance is passed in.
     */
    public final EditPresenter provideEditPresenter(EditPresenterImpl presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }

    public final FieldClickProcessor<SeldeVanField> provideFieldClickProcessor(SeldeVanFieldClickProcessor processor) {
        Intrinsics.checkNotNullParameter(processor, "processor");
        return processor;
    }

    public final FieldConfigurationProvider<SeldeVanField> provideFieldConfigurationProvider(SeldeVanFieldConfigurationProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    public final FieldDataBuilder<SeldeVanField> provideFieldDataBuilder(SeldeVanFieldDataBuilder provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    public final FieldExtrasProvider<SeldeVanField> provideFieldExtrasProvider(SeldeVanFieldExtrasProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    public final FieldLayoutProcessor<SeldeVanField> provideFieldLayoutProcessor(SeldeVanFieldLayoutProcessor processor) {
        Intrinsics.checkNotNullParameter(processor, "processor");
        return processor;
    }

    public final FieldValuesPersister<SeldeVanField> provideFieldValuesPersister(SeldeVanFieldValuesPersister persister) {
        Intrinsics.checkNotNullParameter(persister, "persister");
        return persister;
    }

    public final FieldValuesProvider<SeldeVanField> provideFieldValuesProvider(SeldeVanFieldValuesProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    public final FieldValuesValidator<SeldeVanField> provideFieldValuesValidator(SeldeVanFieldValuesValidator validator) {
        Intrinsics.checkNotNullParameter(validator, "validator");
        return validator;
    }

    public final FieldsFilterProcessor<SeldeVanField> provideFieldsFilterProcessor(SeldeVanFieldsFilterProcessor processor) {
        Intrinsics.checkNotNullParameter(processor, "processor");
        return processor;
    }

    public final FinishingProcessor<SeldeVanField> provideFinishingProcessor(SeldeVanFinishingProcessor processor) {
        Intrinsics.checkNotNullParameter(processor, "processor");
        return processor;
    }

    public final GeolocationMarker provideGeolocationApiClient(GeolocationApiClient geolocationApiClient) {
        Intrinsics.checkNotNullParameter(geolocationApiClient, "geolocationApiClient");
        return geolocationApiClient;
    }

    /**
     * The shared default validation is used here; nothing lead-specific is plugged in at this
     * step.
     */
    public final InitialValidation<SeldeVanField> provideInitialValidation() {
        return new DefaultInitialValidation<>();
    }

    public final EditPresenterImpl provideSeldeVanPresenter(EditPresenterImpl editPresenterImpl) {
        Intrinsics.checkNotNullParameter(editPresenterImpl, "editPresenterImpl");
        return editPresenterImpl;
    }

    /**
     * The generic edit model, typed to lead conversion fields and extra state, is what the host
     * sees as its ThingModel.
     */
    public final ThingModel provideModel(EditModel<SeldeVanField, SeldeVanExtraState> model) {
        Intrinsics.checkNotNullParameter(model, "model");
        return model;
    }

    public final Navigator provideNavigator(SeldeVanNavigator navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        return navigator;
    }

    public final OptionalLeadFetcher provideOptionalLeadFetcher(OptionalLeadFetcherImpl fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final PickParentCompanyCache providePickParentCompanyCache(PickParentCompanyCacheImpl cache) {
        Intrinsics.checkNotNullParameter(cache, "cache");
        return cache;
    }

    /**
     * Preselected values come from an empty source, so the form starts with no injected preset
     * values.
     */
    public final FieldDataSource<SeldeVanField> providePreselectedValuesProvider() {
        return new EmptyFieldDataSource<>();
    }

    public final RequiredFieldsProvider<SeldeVanField> provideRequiredFieldsProvider(SeldeVanRequiredFieldsProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    public final SnackbarFactory provideSnackbarFactory(SeldeVanSnackbarFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        return factory;
    }

    public final StateHandler<SeldeVanExtraState> provideStateHandler(SeldeVanStateHandler stateHandler) {
        Intrinsics.checkNotNullParameter(stateHandler, "stateHandler");
        return stateHandler;
    }

    /**
     * This mapper saves and restores the full edit state, including the extra state, across
     * process death.
     */
    public final ParcelableStateMapper<EditModelState<SeldeVanField, SeldeVanExtraState>> provideStateSerializer(SeldeVanStateSerializer serializer) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        return serializer;
    }

    public final ThingPresenter provideThingPresenter(EditPresenterImpl presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }

    public final ToastMapper provideToastFactory(SeldeVanToastFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        return factory;
    }

    public final FieldStateProvider<SeldeVanField> provideToolbarDataProvider(SeldeVanToolbarDataProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    /**
     * The same unavailable-objects holder serves as the FieldValueStore. The matching merger is
     * bound separately in providesUnavailableFieldRelatedObjectProcessor.
     */
    public final FieldValueStore<SeldeVanField> provideUnavailableFieldRelatedObjects(UnavailableFieldRelatedObjects<SeldeVanField> unavailableFieldRelatedObjects) {
        Intrinsics.checkNotNullParameter(unavailableFieldRelatedObjects, "unavailableFieldRelatedObjects");
        return unavailableFieldRelatedObjects;
    }

    public final FieldMerger<SeldeVanField> provideUserUpdateProcessor(SeldeVanUserUpdateProcessor processor) {
        Intrinsics.checkNotNullParameter(processor, "processor");
        return processor;
    }

    public final ValidationErrorsStore<SeldeVanField> provideValidationErrorsObserver(ValidationErrorsStoreImpl<SeldeVanField> validationErrorsObserver) {
        Intrinsics.checkNotNullParameter(validationErrorsObserver, "validationErrorsObserver");
        return validationErrorsObserver;
    }

    public final ValidationRulesConfigurationLogger provideValidationRulesConfigurationLogger(ValidationRulesConfigurationLoggerImpl logger) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        return logger;
    }

    public final ThingView<EditViewState, EditViewAction> provideView(EditView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return view;
    }

    public final FieldStateBuilder<SeldeVanField> provideViewActionProvider(ViewActionProvider<SeldeVanField> viewActionProvider) {
        Intrinsics.checkNotNullParameter(viewActionProvider, "viewActionProvider");
        return viewActionProvider;
    }

    public final ConfirmationIfEdited<SeldeVanField> providesConfirmationIfEdited(ConfirmationIfEdited<SeldeVanField> confirmationIfEdited) {
        Intrinsics.checkNotNullParameter(confirmationIfEdited, "confirmationIfEdited");
        return confirmationIfEdited;
    }

    /**
     * The same ConfirmationIfEdited instance is exposed both as itself and as
     * ConfirmationInterface. The prompt state therefore stays shared.
     */
    public final ConfirmationInterface providesConfirmationInterface(ConfirmationIfEdited<SeldeVanField> confirmationIfEdited) {
        Intrinsics.checkNotNullParameter(confirmationIfEdited, "confirmationIfEdited");
        return confirmationIfEdited;
    }

    public final ConfirmationViewConfigProvider providesConfirmationViewConfigProvider(EditConfirmationViewConfigProvider configProvider) {
        Intrinsics.checkNotNullParameter(configProvider, "configProvider");
        return configProvider;
    }

    public final FieldValueMerger<SeldeVanField> providesUnavailableFieldRelatedObjectProcessor(SeldeVanUnavailableFieldRelatedObjectProcessor processor) {
        Intrinsics.checkNotNullParameter(processor, "processor");
        return processor;
    }

}
