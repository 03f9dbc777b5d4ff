/*
 * Binds concrete deal-editing classes to the interfaces that the generic edit form, its presenter
 * and its view depend on. The three constructor values are kept for the module's lifetime and
 * handed out unchanged: the params directly, the activity wrapper under two interface types, and
 * the lifecycle both directly and inside each new date picker model. Most methods only upcast
 * their argument, so each one decides which implementation a caller of that interface receives.
 * Where one argument type feeds several methods, as with the presenter, the sharing of a single
 * instance depends on how the injector scopes that argument.
 */
package com.selratia.base.ui.things.velrafen;

import com.selratia.base.ui.things.velrafen.model.NameProvider;
import com.selratia.base.ui.things.velrafen.model.DealFieldsProvider;
import com.selratia.base.ui.things.velrafen.model.ContactNameProvider;
import com.selratia.base.ui.things.velrafen.model.RequirementsChecker;
import com.selratia.base.ui.things.velrafen.model.DealPermissionSource;
import com.selratia.base.ui.things.velrafen.model.DealPermissionChecker;
import com.selratia.base.ui.things.velrafen.model.StageProvider;
import com.selratia.base.ui.things.velrafen.model.DealPipelineListLoader;
import com.selratia.base.ui.things.velrafen.model.DealFetcher;
import com.selratia.base.ui.things.velrafen.model.DealSourcesProvider;
import com.selratia.base.ui.things.velrafen.model.VelraFenRepository;
import com.selratia.base.ui.things.velrafen.model.VelraFenNamesRepository;
import com.selratia.base.ui.things.velrafen.model.DealNameSource;
import com.selratia.base.ui.things.velrafen.model.CustomFieldNameProvider;
import com.selratia.base.ui.things.velrafen.model.VelraFenFieldLoader;
import com.selratia.base.ui.things.velrafen.model.VelraFenSections;
import com.selratia.base.ui.things.velrafen.model.DealStateParcelConverter;
import com.selratia.base.ui.things.velrafen.model.VelraFenFinishHandler;
import com.selratia.base.ui.things.velrafen.model.FinishingResultMessageMapper;
import com.selratia.base.ui.things.velrafen.model.VelraFenToolbarTitles;
import com.selratia.base.ui.things.velrafen.model.ExternalChangeBannerFactory;
import com.selratia.base.ui.things.velrafen.model.VelraFenSaver;
import com.selratia.base.ui.things.velrafen.model.VelraFenFieldsModel;
import com.selratia.base.ui.things.velrafen.model.DealFieldsRepository;
import com.selratia.base.ui.things.velrafen.model.MissingRequiredFields;
import com.selratia.base.ui.things.velrafen.model.VelraFenChangeApplier;
import com.selratia.base.ui.things.velrafen.model.VelraFenFieldsSource;
import com.selratia.base.ui.things.velrafen.model.VelraFenValidator;
import com.selratia.base.ui.things.velrafen.model.VelraFenInteractor;
import com.selratia.base.ui.things.velrafen.model.VelraFenTitleProvider;
import com.selratia.base.ui.things.velrafen.model.RevertUnchangedFilter;
import com.selratia.base.ui.things.edit.model.EditModelState;
import com.selratia.base.ui.things.edit.model.EditViewModel;
import com.selratia.base.ui.things.edit.model.EditFormListener;
import com.selratia.base.ui.things.edit.model.FormSaver;
import com.selratia.base.ui.things.edit.model.SnackbarFactory;
import com.selratia.base.ui.things.edit.model.ParcelableStateMapper;
import com.selratia.base.ui.things.edit.model.FieldValidator;
import com.selratia.base.ui.things.edit.model.ConfirmationIfEdited;
import com.selratia.base.ui.things.edit.model.FieldStateBuilder;
import com.selratia.base.ui.things.edit.model.FieldEventSource;
import com.selratia.base.ui.things.edit.model.ToastMapper;
import com.selratia.base.ui.things.edit.model.SelectedFieldsSource;
import com.selratia.base.ui.things.edit.model.FieldStateProvider;
import com.selratia.base.ui.things.edit.model.FieldValueMerger;
import com.selratia.base.ui.things.edit.model.FieldValueStore;
import com.selratia.base.ui.things.edit.model.FieldMerger;
import com.selratia.base.ui.things.edit.model.FieldValueProvider;
import com.selratia.base.ui.things.edit.model.ValidationSource;
import com.selratia.base.ui.things.edit.model.ValidationErrorsStore;
import com.selratia.base.ui.things.edit.model.ValidationErrorsStoreImpl;
import com.selratia.base.ui.things.edit.model.FieldStateStore;
import com.selratia.base.ui.things.edit.model.ChangeStateCalculator;
import com.selratia.base.ui.things.edit.model.FieldDataSource;
import com.selratia.base.ui.things.edit.model.ValidationViewActionProvider;
import com.selratia.base.ui.things.edit.model.FieldValuesLoader;
import com.selratia.base.ui.things.edit.model.FieldStateCalculator;
import com.selratia.base.ui.things.edit.model.RequiredFieldsProvider;
import com.selratia.base.ui.things.edit.model.ErrorRethrower;
import com.selratia.base.ui.things.edit.model.EditPresenter;
import com.selratia.base.ui.things.edit.model.PerformanceTracker;
import com.selratia.base.ui.things.edit.model.EditModel;
import com.selratia.base.ui.things.edit.model.ConfirmationViewConfig;
import com.selratia.base.ui.things.edit.model.ExtraStateHolder;
import com.selratia.base.ui.things.edit.view.EditView;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import com.selratia.base.ui.things.edit.view.EditState;
import com.selratia.base.ui.things.utils.NameSource;
import com.selratia.base.ui.things.utils.ContactNameSource;

import app.fields.InteractionsErrorLogger;

import id.ActivityResultHandler;
import id.ViewComponent;

import app.confirmation.ResultSink;

import velrafen.VelraFenExtraState;
import velrafen.VelraFenLifecycle;
import velrafen.VelraFenParams;
import velrafen.VelraFenStateHolder;
import velrafen.VelraFenField;

import editform.ThingEditPresenter;

/**
 * All three fields are final and assigned only in the constructor, so every method that returns
 * one hands back the constructor's own argument.
 */
public final class VelraFenModule {
    /**
     * Read only by provideEditThingParams, so every caller asking for VelraFenParams gets this one
     * instance.
     */
    private final VelraFenParams params;
    /**
     * Declared as id.ActivityResultHandler but returned as id.ActivityCommands and as
     * id.ThingActivityHost, so that type must implement both interfaces; callers through either
     * interface reach this same object.
     */
    private final id.ActivityResultHandler activityWrapper;
    /**
     * Shared between provideChildThingManager and every PickerResultHandler built by
     * provideDatePickerModel, so the date picker and other users see the same lifecycle.
     */
    private final VelraFenLifecycle childThingManager;

    public VelraFenModule(VelraFenParams params, id.ActivityResultHandler activityWrapper, VelraFenLifecycle childThingManager) {
        this.params = params;
        this.activityWrapper = activityWrapper;
        this.childThingManager = childThingManager;
    }

    /**
     * Returns the same object as providesActivityResultHelper, viewed through a different
     * interface.
     */
    public final id.ActivityCommands provideActivityWrapper() {
        return this.activityWrapper;
    }

    public final VelraFenLifecycle provideChildThingManager() {
        return this.childThingManager;
    }

    /**
     * Returns the same ConfirmationIfEdited that provideDealConfirmationIfEdited passes
     * through. One confirmation object then serves both the generic result sink and the deal-typed
     * source, so results written through the sink reach the deal confirmation logic.
     */
    public final app.confirmation.ResultSink provideConfirmationInterface(ConfirmationIfEdited<VelraFenField> confirmationIfEdited) {
        return confirmationIfEdited;
    }

    public final NameSource provideContactNameFetcher(ContactNameSource fetcher) {
        return fetcher;
    }

    public final com.selratia.base.ui.things.velrafen.model.ItemsProvider provideCurrenciesFetcher(com.selratia.base.ui.things.velrafen.model.CurrencyRepository fetcher) {
        return fetcher;
    }

    /**
     * Results written through the returned PickerResultSink reach the PickerResultHandler passed
     * in, such as the one that provideDatePickerModel creates.
     */
    public final app.datepicker.PickerResultSink provideDatePickerInterface(app.datepicker.PickerResultHandler datePickerModel) {
        return datePickerModel;
    }

    /**
     * Builds a new handler on each call and wires it to the constructor's lifecycle instead of to
     * an injected one.
     */
    public final app.datepicker.PickerResultHandler provideDatePickerModel() {
        return new app.datepicker.PickerResultHandler(this.childThingManager);
    }

    /**
     * Returns its argument with the same type and no conversion. It only publishes the deal-typed
     * confirmation binding next to the sink view that provideConfirmationInterface gives.
     */
    public final ConfirmationIfEdited<VelraFenField> provideDealConfirmationIfEdited(ConfirmationIfEdited<VelraFenField> confirmationIfEdited) {
        return confirmationIfEdited;
    }

    public final velrafen.events.VelraFenInteractions provideVelraFenInteractions(velrafen.events.VelraFenEventTracker velraFenInteractions) {
        return velraFenInteractions;
    }

    /**
     * The same ThingEditPresenter type is taken here, in provideEditPresenter and in
     * providePresenter, and exposed as itself, as EditViewModel and as id.ViewLifecycle. Removing
     * one of those interfaces from ThingEditPresenter breaks the matching binding.
     */
    public final ThingEditPresenter provideVelraFenPresenter(ThingEditPresenter editPresenterImpl) {
        return editPresenterImpl;
    }

    public final DealFetcher provideDealFetcher(VelraFenRepository fetcher) {
        return fetcher;
    }

    /**
     * Callers that ask for a FieldValidator of deal fields get the RequirementsChecker passed in,
     * which therefore must implement that interface.
     */
    public final FieldValidator<VelraFenField> provideDealInitialValidation(RequirementsChecker dealInitialValidation) {
        return dealInitialValidation;
    }

    public final DealPermissionSource provideDealPermissionsFetcher(DealPermissionChecker fetcher) {
        return fetcher;
    }

    /**
     * Callers asking for a StageProvider receive the DealPipelineListLoader argument; the binding
     * is set by the return and parameter types.
     */
    public final StageProvider provideDealPotentialOwnerFetcher(DealPipelineListLoader fetcher) {
        return fetcher;
    }

    public final DealSourcesProvider provideDealSourcesFetcher(VelraFenNamesRepository fetcher) {
        return fetcher;
    }

    /**
     * A new VelraFenStateHolder is created per call. provideStateHandler exposes it as
     * ExtraStateHolder, so the state holder injected elsewhere is whatever this method yields
     * under the injector's scoping.
     */
    public final VelraFenStateHolder provideDealStateHandler() {
        return new VelraFenStateHolder();
    }

    public final EditFormListener<VelraFenField> provideEditLogger(velrafen.events.VelraFenModelListener editLogger) {
        return editLogger;
    }

    /**
     * Any EditErrorHandler request resolves to the ErrorRethrower argument, so edit model errors
     * take whatever path that class gives them.
     */
    public final com.selratia.base.ui.things.edit.model.EditErrorHandler provideEditModelErrorHandler(ErrorRethrower errorHandler) {
        return errorHandler;
    }

    /**
     * The toolbar titles object doubles as the PerformanceTracker, so VelraFenToolbarTitles must
     * implement that interface as well.
     */
    public final PerformanceTracker provideEditModelPerformance(VelraFenToolbarTitles performance) {
        return performance;
    }

    public final EditViewModel provideEditPresenter(ThingEditPresenter presenter) {
        return presenter;
    }

    /**
     * Returns the constructor's params, the same instance on every call.
     */
    public final VelraFenParams provideEditThingParams() {
        return this.params;
    }

    /**
     * VelraFenFieldsModel is the source of field events and must implement FieldEventSource for
     * deal fields.
     */
    public final FieldEventSource<VelraFenField> provideFieldClickProcessor(VelraFenFieldsModel processor) {
        return processor;
    }

    public final SelectedFieldsSource<VelraFenField> provideFieldConfigurationProvider(VelraFenFieldsSource provider) {
        return provider;
    }

    /**
     * Combining field data for the form is delegated to DealFieldsProvider.
     */
    public final com.selratia.base.ui.things.edit.model.ModelCombiner<VelraFenField> provideFieldDataBuilder(DealFieldsProvider provider) {
        return provider;
    }

    public final FieldValueProvider<VelraFenField> provideFieldExtrasProvider(VelraFenFieldLoader provider) {
        return provider;
    }

    /**
     * VelraFenSections supplies the ValidationSource for deal fields.
     */
    public final ValidationSource<VelraFenField> provideFieldLayoutProcessor(VelraFenSections provider) {
        return provider;
    }

    /**
     * The change state calculator is the saver class, so computing what changed and persisting
     * stay in one implementation.
     */
    public final ChangeStateCalculator<VelraFenField> provideFieldValuesPersister(VelraFenSaver persister) {
        return persister;
    }

    /**
     * Loading field values comes from DealFieldsRepository.
     */
    public final FieldValuesLoader<VelraFenField> provideFieldValuesProvider(DealFieldsRepository provider) {
        return provider;
    }

    /**
     * Returns the static MissingRequiredFields singleton rather than a new object, so every call
     * yields the same calculator and any state it holds is shared.
     */
    public final FieldStateCalculator<VelraFenField> provideFieldValuesValidator() {
        return MissingRequiredFields.INSTANCE;
    }

    /**
     * The EditModel for deal fields is the VelraFenValidator argument.
     */
    public final EditModel<VelraFenField> provideFieldsFilterProcessor(VelraFenValidator processor) {
        return processor;
    }

    /**
     * Form saving is routed to VelraFenInteractor through the FormSaver interface.
     */
    public final FormSaver<VelraFenField> provideFinishingActionProcessor(VelraFenInteractor dealFinishingStateProcessor) {
        return dealFinishingStateProcessor;
    }

    /**
     * The generic EditPresenter, parameterised with deal fields and VelraFenExtraState, is what
     * the activity side sees as its model.
     */
    public final id.ThingModel provideModel(EditPresenter<VelraFenField, VelraFenExtraState> model) {
        return model;
    }

    /**
     * FieldListener callbacks go to VelraFenFinishHandler.
     */
    public final com.selratia.base.ui.things.edit.model.FieldListener provideNavigator(VelraFenFinishHandler navigator) {
        return navigator;
    }

    /**
     * Preselected field values come from DealFieldStateMap, bound as a FieldDataSource.
     */
    public final FieldDataSource<VelraFenField> providePreselectedFieldValuesProvider(com.selratia.base.ui.things.velrafen.model.DealFieldStateMap provider) {
        return provider;
    }

    public final id.ViewLifecycle providePresenter(ThingEditPresenter presenter) {
        return presenter;
    }

    /**
     * Required fields are chosen by the deal-specific provider, not by a generic one.
     */
    public final RequiredFieldsProvider<VelraFenField> provideRequiredFieldsProvider(com.selratia.base.ui.things.velrafen.model.VelraFenRequiredFieldsProvider requiredFieldsProvider) {
        return requiredFieldsProvider;
    }

    public final SnackbarFactory provideSnackbarFactory(ExternalChangeBannerFactory snackbarFactory) {
        return snackbarFactory;
    }

    /**
     * Taking the concrete VelraFenStateHolder means generic code that reads or writes extra state
     * works on the deal-specific holder.
     */
    public final ExtraStateHolder<VelraFenExtraState> provideStateHandler(VelraFenStateHolder stateHandler) {
        return stateHandler;
    }

    /**
     * Converts the whole edit state, including the deal extra state, to and from a parcel. Adding
     * fields to VelraFenExtraState requires this converter to handle them, or they are lost when
     * the state is restored.
     */
    public final ParcelableStateMapper<EditModelState<VelraFenField, VelraFenExtraState>> provideStateSerializer(DealStateParcelConverter dealStateSerializer) {
        return dealStateSerializer;
    }

    /**
     * Finishing results are turned into toasts by FinishingResultMessageMapper.
     */
    public final ToastMapper provideToastFactory(FinishingResultMessageMapper toastFactory) {
        return toastFactory;
    }

    /**
     * Toolbar field state comes from VelraFenTitleProvider.
     */
    public final FieldStateProvider<VelraFenField> provideToolbarDataProvider(VelraFenTitleProvider provider) {
        return provider;
    }

    /**
     * RevertUnchangedFilter serves as the FieldValueMerger for deal fields.
     */
    public final FieldValueMerger<VelraFenField> provideUnavailableFieldRelatedObjectProcessor(RevertUnchangedFilter processor) {
        return processor;
    }

    /**
     * The generic FieldStateStore is bound as the FieldValueStore; no deal-specific store is
     * substituted here.
     */
    public final FieldValueStore<VelraFenField> provideUnavailableFieldRelatedObjects(FieldStateStore<VelraFenField> unavailableFieldRelatedObjects) {
        return unavailableFieldRelatedObjects;
    }

    /**
     * A new VelraFenChangeApplier is created on each call. Its type argument is inferred from the
     * return type FieldMerger<VelraFenField>.
     */
    public final FieldMerger<VelraFenField> provideUserUpdateProcessor() {
        return new VelraFenChangeApplier<>();
    }

    /**
     * Validation errors are held in the generic store implementation, parameterised with deal
     * fields.
     */
    public final ValidationErrorsStore<VelraFenField> provideValidationErrorsObserver(ValidationErrorsStoreImpl<VelraFenField> validationErrorsObserver) {
        return validationErrorsObserver;
    }

    /**
     * EditView is bound as the view component typed by EditViewEvent and EditState.
     */
    public final id.ViewComponent<EditViewEvent, EditState> provideView(EditView view) {
        return view;
    }

    /**
     * Field state building is done by the generic ValidationViewActionProvider for deal fields.
     */
    public final FieldStateBuilder<VelraFenField> provideViewActionProvider(ValidationViewActionProvider<VelraFenField> actionProvider) {
        return actionProvider;
    }

    /**
     * Returns the constructor's activity wrapper, the same object that provideActivityWrapper
     * returns.
     */
    public final id.ThingActivityHost providesActivityResultHelper() {
        return this.activityWrapper;
    }

    /**
     * ConfirmationViewConfig supplies the configuration for the confirmation view.
     */
    public final app.products.confirmation.ConfirmationConfigProvider providesConfirmationViewConfigProvider(ConfirmationViewConfig configProvider) {
        return configProvider;
    }

    /**
     * Callers asking for a NameProvider receive the ContactNameProvider argument.
     */
    public final NameProvider providesLossReasonsFetcher(ContactNameProvider lossReasonNameFetcherImpl) {
        return lossReasonNameFetcherImpl;
    }

    /**
     * Callers asking for a DealNameSource receive the CustomFieldNameProvider argument.
     */
    public final DealNameSource providesUnqualifiedReasonsFetcher(CustomFieldNameProvider unqualifiedReasonNameFetcherImpl) {
        return unqualifiedReasonNameFetcherImpl;
    }

    /**
     * Validation rule configuration is logged through InteractionsErrorLogger, which must
     * implement ValidationRulesConfigurationLogger.
     */
    public final app.fields.ValidationRulesConfigurationLogger providesValidationRulesConfigurationLogger(InteractionsErrorLogger logger) {
        return logger;
    }
}
