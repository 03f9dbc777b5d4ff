/*
 * Supplies the lead edit screen's dependencies to an injection graph. The four constructor values
 * are held and handed back unchanged. Most other methods take a lead-specific implementation and
 * return it unchanged under a generic edit-framework type tied to GalsaRaEvent, adding only a null
 * check. Two methods create objects: a date picker handler bound to the held lifecycle, and a
 * fresh VelraFenChangeApplier. Some objects are offered under several types, such as the activity
 * wrapper, the confirmation handler and the ThingEditPresenter.
 */
package com.selratia.base.ui.things.lead.edit;

import app.datepicker.PickerResultHandler;

import com.selratia.base.ui.things.velrafen.model.VelraFenChangeApplier;
import com.selratia.base.ui.things.edit.model.EditModelState;
import com.selratia.base.ui.things.edit.model.EditViewModel;
import com.selratia.base.ui.things.edit.model.EditFormListener;
import com.selratia.base.ui.things.edit.model.FormSaver;
import com.selratia.base.ui.things.edit.model.SnackbarFactory;
import com.selratia.base.ui.things.edit.model.ParcelableStateMapper;
import com.selratia.base.ui.things.edit.model.ExtraStateHolder;
import com.selratia.base.ui.things.edit.model.ConfirmationIfEdited;
import com.selratia.base.ui.things.edit.model.FieldStateBuilder;
import com.selratia.base.ui.things.edit.model.FieldEventSource;
import com.selratia.base.ui.things.edit.model.ToastMapper;
import com.selratia.base.ui.things.edit.model.SelectedFieldsSource;
import com.selratia.base.ui.things.edit.model.FieldStateProvider;
import com.selratia.base.ui.things.edit.model.FieldListener;
import com.selratia.base.ui.things.edit.model.ModelCombiner;
import com.selratia.base.ui.things.edit.model.FieldValueMerger;
import com.selratia.base.ui.things.edit.model.FieldValueStore;
import com.selratia.base.ui.things.edit.model.FieldMerger;
import com.selratia.base.ui.things.edit.model.FieldValueProvider;
import com.selratia.base.ui.things.edit.model.ValidationSource;
import com.selratia.base.ui.things.edit.model.ValidationErrorsStore;
import com.selratia.base.ui.things.edit.model.ValidationErrorsStoreImpl;
import com.selratia.base.ui.things.edit.model.ChangeStateCalculator;
import com.selratia.base.ui.things.edit.model.FieldDataSource;
import com.selratia.base.ui.things.edit.model.FieldValuesLoader;
import com.selratia.base.ui.things.edit.model.FieldStateCalculator;
import com.selratia.base.ui.things.edit.model.RequiredFieldsProvider;
import com.selratia.base.ui.things.edit.model.PerformanceTracker;
import com.selratia.base.ui.things.edit.model.EditModel;
import com.selratia.base.ui.things.edit.model.EditErrorHandler;
import com.selratia.base.ui.things.edit.view.EditView;
import com.selratia.base.ui.things.edit.view.EditViewEvent;

import app.fields.InteractionsErrorLogger;

import kotlin.jvm.internal.Intrinsics;

import id.ActivityCommands;
import id.ActivityResultHandler;
import id.ViewComponent;

import app.confirmation.ResultSink;

import editform.ThingEditPresenter;

import galsara.GalsaRaEvent;
import galsara.GalsaRaParams;

import app.lead.edit.LeadSaveCallbacks;
import app.lead.edit.LeadFinishHandler;
import app.lead.edit.FieldValuesProvider;
import app.lead.edit.LeadFieldOptionsLoader;
import app.lead.edit.ExternalChangeMessageFactory;
import app.lead.edit.SaveResultToast;
import app.lead.edit.LeadHeaderStateMapper;
import app.lead.edit.ValueUpdateResolver;
import app.lead.edit.FieldValueLoader;
import app.lead.edit.UpdateDataMerger;
import app.lead.edit.GalsaRaSections;
import app.lead.edit.LeadStateParcelConverter;
import app.lead.edit.GalsaRaSaver;
import app.lead.edit.LeadFieldValueProvider;
import app.lead.edit.RequiredFieldValidator;
import app.lead.edit.FieldValidator;
import app.lead.edit.GalsaRaExtraState;
import app.lead.edit.GalsaRaStore;
import app.lead.edit.ThingSaveController;

import app.analytics.ActivityScreenInfo;

public final class GalsaRaModule {
    private static final String PRESENTER_QUALIFIER = "lead_edit_presenter";
    /**
     * Held for the module's lifetime and shared by provideChildThingManager and
     * provideDatePickerModel, so every picker handler made here is bound to this same lifecycle.
     */
    private final velrafen.VelraFenLifecycle childThingManager;
    /**
     * Returned by two methods under two types, ActivityResultHandler and ThingActivityHost, so
     * both resolve to this one object.
     */
    private final ActivityResultHandler activityWrapper;
    private final GalsaRaParams galsaRaParams;
    private final ActivityScreenInfo activityMetadataProvider;
    public static final String CONFIRMATION_QUALIFIER = "confirmation_if_edited";
    /**
     * Holds no members; the constants are static fields on the module itself.
     */
    public static final Companion Companion = new Companion();

    /**
     * Null checks run at construction and report each argument under its field name, so a null
     * velraFenLifecycle is reported as "childThingManager".
     */
    public GalsaRaModule(velrafen.VelraFenLifecycle velraFenLifecycle, ActivityResultHandler activityCommands, GalsaRaParams galsaRaParams, ActivityScreenInfo activityScreenInfo) {
        Intrinsics.checkNotNullParameter(velraFenLifecycle, "childThingManager");
        Intrinsics.checkNotNullParameter(activityCommands, "activityWrapper");
        Intrinsics.checkNotNullParameter(galsaRaParams, "galsaRaParams");
        Intrinsics.checkNotNullParameter(activityScreenInfo, "activityMetadataProvider");
        this.childThingManager = velraFenLifecycle;
        this.activityWrapper = activityCommands;
        this.galsaRaParams = galsaRaParams;
        this.activityMetadataProvider = activityScreenInfo;
    }

    public final ActivityScreenInfo provideActivityMetadataProvider() {
        return this.activityMetadataProvider;
    }

    public final ActivityResultHandler provideActivityWrapper() {
        return this.activityWrapper;
    }

    public final velrafen.VelraFenLifecycle provideChildThingManager() {
        return this.childThingManager;
    }

    /**
     * Returns its argument unchanged, so this binding only fixes the type to ConfirmationIfEdited
     * of GalsaRaEvent and rejects null.
     */
    public final ConfirmationIfEdited<GalsaRaEvent> provideConfirmationIfEdited(ConfirmationIfEdited<GalsaRaEvent> confirmationIfEdited) {
        Intrinsics.checkNotNullParameter(confirmationIfEdited, "confirmationIfEdited");
        return confirmationIfEdited;
    }

    /**
     * Exposes a ConfirmationIfEdited under the ResultSink type; whether it is the same object as
     * the previous binding depends on what instance the graph passes in.
     */
    public final ResultSink provideConfirmationInterface(ConfirmationIfEdited<GalsaRaEvent> confirmationIfEdited) {
        Intrinsics.checkNotNullParameter(confirmationIfEdited, "confirmationIfEdited");
        return confirmationIfEdited;
    }

    /**
     * The picker handler is also offered as the result sink, so picker results delivered to the
     * sink reach a PickerResultHandler.
     */
    public final app.datepicker.PickerResultSink provideDatePickerInterface(PickerResultHandler datePickerModel) {
        Intrinsics.checkNotNullParameter(datePickerModel, "datePickerModel");
        return datePickerModel;
    }

    /**
     * A new handler is created on every call, bound to the held VelraFenLifecycle. Any sharing
     * depends on how the graph scopes this binding.
     */
    public final PickerResultHandler provideDatePickerModel() {
        return new PickerResultHandler(this.childThingManager);
    }

    /**
     * Takes no inputs and returns a new instance on every call; any sharing depends on the graph's
     * scoping.
     */
    public final VelraFenChangeApplier<GalsaRaEvent> provideDefaultUserUpdateProcessor() {
        return new VelraFenChangeApplier<>();
    }

    /**
     * The lead status handler is the screen's EditErrorHandler, so any edit error handling goes
     * through it.
     */
    public final EditErrorHandler provideEditLeadErrorHandler(app.lead.edit.LeadStatusErrorHandler errorHandler) {
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        return errorHandler;
    }

    /**
     * The save callbacks object is registered as the form listener, so form events for
     * GalsaRaEvent go to it.
     */
    public final EditFormListener<GalsaRaEvent> provideEditLogger(LeadSaveCallbacks logger) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        return logger;
    }

    public final PerformanceTracker provideEditModelPerformance(GalsaRaStore performance) {
        Intrinsics.checkNotNullParameter(performance, "performance");
        return performance;
    }

    /**
     * The ThingEditPresenter passed in is returned as EditViewModel. Together with
     * providePresenter and providePresenterImpl, it is offered under three types.
     */
    public final EditViewModel provideEditPresenter(ThingEditPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }

    /**
     * The method name and the returned type differ, as in most methods here; what the binding
     * provides is the return type, not the name.
     */
    public final FieldEventSource<GalsaRaEvent> provideFieldClickProcessor(app.lead.edit.LeadFieldEditHandler processor) {
        Intrinsics.checkNotNullParameter(processor, "processor");
        return processor;
    }

    public final SelectedFieldsSource<GalsaRaEvent> provideFieldConfigurationProvider(app.lead.edit.ThingsFieldsSource provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    public final ModelCombiner<GalsaRaEvent> provideFieldDataBuilder(app.lead.edit.LeadFieldsBuilder fieldDataBuilder) {
        Intrinsics.checkNotNullParameter(fieldDataBuilder, "fieldDataBuilder");
        return fieldDataBuilder;
    }

    public final FieldValueProvider<GalsaRaEvent> provideFieldExtrasProvider(FieldValueLoader provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    /**
     * GalsaRaSections fills the ValidationSource role despite the method's "layout processor"
     * name.
     */
    public final ValidationSource<GalsaRaEvent> provideFieldLayoutProcessor(GalsaRaSections processor) {
        Intrinsics.checkNotNullParameter(processor, "processor");
        return processor;
    }

    /**
     * GalsaRaSaver is bound as the ChangeStateCalculator, not as a FormSaver; FormSaver comes from
     * ThingSaveController further down.
     */
    public final ChangeStateCalculator<GalsaRaEvent> provideFieldValuesPersister(GalsaRaSaver persister) {
        Intrinsics.checkNotNullParameter(persister, "persister");
        return persister;
    }

    public final FieldValuesLoader<GalsaRaEvent> provideFieldValuesProvider(LeadFieldValueProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    /**
     * RequiredFieldValidator is returned as a FieldStateCalculator for GalsaRaEvent.
     */
    public final FieldStateCalculator<GalsaRaEvent> provideFieldValuesValidator(RequiredFieldValidator validator) {
        Intrinsics.checkNotNullParameter(validator, "validator");
        return validator;
    }

    /**
     * This FieldValidator is the app.lead.edit type and is returned as an EditModel. The
     * edit-model type with the same simple name is used in provideInitialValidation, so the two
     * must not be confused when editing imports.
     */
    public final EditModel<GalsaRaEvent> provideFieldsFilterProcessor(FieldValidator processor) {
        Intrinsics.checkNotNullParameter(processor, "processor");
        return processor;
    }

    /**
     * ThingSaveController is the form's FormSaver.
     */
    public final FormSaver<GalsaRaEvent> provideFinishingStateProcessor(ThingSaveController processor) {
        Intrinsics.checkNotNullParameter(processor, "processor");
        return processor;
    }

    /**
     * Returns the conditional validator as the edit-model FieldValidator, written fully qualified
     * because the simple name is already imported from app.lead.edit.
     */
    public final com.selratia.base.ui.things.edit.model.FieldValidator<GalsaRaEvent> provideInitialValidation(app.lead.edit.ConditionalFieldValidator initialValidation) {
        Intrinsics.checkNotNullParameter(initialValidation, "initialValidation");
        return initialValidation;
    }

    /**
     * Returns the GalsaRaParams given at construction, unchanged.
     */
    public final GalsaRaParams provideGalsaRaParams() {
        return this.galsaRaParams;
    }

    /**
     * The generic EditPresenter, typed with the lead event and GalsaRaExtraState, is exposed as
     * the screen's ThingModel.
     */
    public final id.ThingModel provideModel(com.selratia.base.ui.things.edit.model.EditPresenter<GalsaRaEvent, GalsaRaExtraState> model) {
        Intrinsics.checkNotNullParameter(model, "model");
        return model;
    }

    /**
     * LeadFinishHandler is bound under the FieldListener type.
     */
    public final FieldListener provideNavigator(LeadFinishHandler navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        return navigator;
    }

    /**
     * The parameter name "providet" is also the text used in its null-check message.
     */
    public final FieldDataSource<GalsaRaEvent> providePreselectedValuesProvider(FieldValuesProvider providet) {
        Intrinsics.checkNotNullParameter(providet, "providet");
        return providet;
    }

    /**
     * The presenter is also the ViewLifecycle, so lifecycle calls reach the same
     * ThingEditPresenter type that serves as EditViewModel.
     */
    public final id.ViewLifecycle providePresenter(ThingEditPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }

    /**
     * Returns its argument, exposing the concrete presenter type alongside the interface bindings
     * above.
     */
    public final ThingEditPresenter providePresenterImpl(ThingEditPresenter editPresenterImpl) {
        Intrinsics.checkNotNullParameter(editPresenterImpl, "editPresenterImpl");
        return editPresenterImpl;
    }

    /**
     * LeadFieldOptionsLoader supplies the required fields list for the form.
     */
    public final RequiredFieldsProvider<GalsaRaEvent> provideRequiredFieldsProvider(LeadFieldOptionsLoader provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    public final SnackbarFactory provideSnackbarFactory(ExternalChangeMessageFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        return factory;
    }

    /**
     * GalsaRaStateHolder keeps the lead-specific extra state that appears in EditModelState.
     */
    public final ExtraStateHolder<GalsaRaExtraState> provideStateHandler(app.lead.edit.GalsaRaStateHolder stateHandler) {
        Intrinsics.checkNotNullParameter(stateHandler, "stateHandler");
        return stateHandler;
    }

    /**
     * Converts EditModelState with GalsaRaEvent and GalsaRaExtraState to and from its parcel form;
     * its type must match the state type used by the EditPresenter in provideModel.
     */
    public final ParcelableStateMapper<EditModelState<GalsaRaEvent, GalsaRaExtraState>> provideStateSerializer(LeadStateParcelConverter serializer) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        return serializer;
    }

    public final ToastMapper provideToastFactory(SaveResultToast factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        return factory;
    }

    /**
     * LeadHeaderStateMapper is bound under FieldStateProvider for GalsaRaEvent.
     */
    public final FieldStateProvider<GalsaRaEvent> provideToolbarDataProvider(LeadHeaderStateMapper provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    /**
     * ValueUpdateResolver is bound as the FieldValueMerger.
     */
    public final FieldValueMerger<GalsaRaEvent> provideUnavailableFieldRelatedObjectProcessor(ValueUpdateResolver processor) {
        Intrinsics.checkNotNullParameter(processor, "processor");
        return processor;
    }

    /**
     * The generic FieldStateStore is exposed as the FieldValueStore for the same event type.
     */
    public final FieldValueStore<GalsaRaEvent> provideUnavailableFieldRelatedObjects(com.selratia.base.ui.things.edit.model.FieldStateStore<GalsaRaEvent> unavailableObjects) {
        Intrinsics.checkNotNullParameter(unavailableObjects, "unavailableObjects");
        return unavailableObjects;
    }

    public final FieldMerger<GalsaRaEvent> provideUserUpdateProcessor(UpdateDataMerger processor) {
        Intrinsics.checkNotNullParameter(processor, "processor");
        return processor;
    }

    /**
     * The concrete ValidationErrorsStoreImpl is bound to its interface, with the same GalsaRaEvent
     * type argument.
     */
    public final ValidationErrorsStore<GalsaRaEvent> provideValidationErrorsObserver(ValidationErrorsStoreImpl<GalsaRaEvent> validationErrorsObserver) {
        Intrinsics.checkNotNullParameter(validationErrorsObserver, "validationErrorsObserver");
        return validationErrorsObserver;
    }

    /**
     * EditView is the ViewComponent that takes EditViewEvent and renders EditState.
     */
    public final ViewComponent<EditViewEvent, com.selratia.base.ui.things.edit.view.EditState> provideView(EditView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return view;
    }

    public final FieldStateBuilder<GalsaRaEvent> provideViewActionProvider(com.selratia.base.ui.things.edit.model.ValidationViewActionProvider<GalsaRaEvent> actionProvider) {
        Intrinsics.checkNotNullParameter(actionProvider, "actionProvider");
        return actionProvider;
    }

    /**
     * Returns the same held activity wrapper as provideActivityWrapper, here typed as
     * ThingActivityHost.
     */
    public final id.ThingActivityHost providesActivityResultHelper() {
        return this.activityWrapper;
    }

    /**
     * The default confirmation config provider is bound as the ConfirmationConfigProvider.
     */
    public final app.products.confirmation.ConfirmationConfigProvider providesConfirmationViewConfigProvider(com.selratia.base.ui.things.edit.model.DefaultConfirmationConfigProvider configProvider) {
        Intrinsics.checkNotNullParameter(configProvider, "configProvider");
        return configProvider;
    }

    /**
     * InteractionsErrorLogger is bound as the ValidationRulesConfigurationLogger.
     */
    public final app.fields.ValidationRulesConfigurationLogger providesValidationRulesConfigurationLogger(InteractionsErrorLogger logger) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        return logger;
    }

    public static final class Companion {
    }
}
