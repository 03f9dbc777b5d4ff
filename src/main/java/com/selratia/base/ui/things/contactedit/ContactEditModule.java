/*
 * Wires the contact-edit screen for dependency injection. Nearly every method takes a concrete
 * contact-edit or generic edit-model class and returns it unchanged under the interface the shared
 * edit framework requests, so swapping an implementation means changing one parameter type. The
 * four constructor arguments are held and handed back as they are, and the child lifecycle is also
 * used to build the date-picker handler. Three methods construct objects themselves: the empty
 * initial validator, the validation view-action provider and the picker handler. Several objects
 * are published under more than one type, among them the presenter, the activity wrapper and the
 * edit confirmation.
 */
package com.selratia.base.ui.things.contactedit;

import com.selratia.base.ui.things.contactedit.model.ContactAddressFieldsSource;
import com.selratia.base.ui.things.contactedit.model.ContactDataStateMapper;
import com.selratia.base.ui.things.contactedit.model.ContactEditExtraState;
import com.selratia.base.ui.things.contactedit.model.ContactEditFieldsModel;
import com.selratia.base.ui.things.contactedit.model.ContactEditFinishHandler;
import com.selratia.base.ui.things.contactedit.model.ContactEditCacheHandle;
import com.selratia.base.ui.things.contactedit.model.ContactEditSaver;
import com.selratia.base.ui.things.contactedit.model.ContactEditStateHandler;
import com.selratia.base.ui.things.contactedit.model.ContactEditStateHolder;
import com.selratia.base.ui.things.contactedit.model.ContactEditStateMapper;
import com.selratia.base.ui.things.contactedit.model.ContactFieldDataProvider;
import com.selratia.base.ui.things.contactedit.model.ContactFieldMerger;
import com.selratia.base.ui.things.contactedit.model.ContactFieldStateBuilder;
import com.selratia.base.ui.things.contactedit.model.ContactFieldsModel;
import com.selratia.base.ui.things.contactedit.model.ContactFieldsProvider;
import com.selratia.base.ui.things.contactedit.model.ContactFieldsSource;
import com.selratia.base.ui.things.contactedit.model.ContactFinishingMapper;
import com.selratia.base.ui.things.contactedit.model.ContactSaveListener;
import com.selratia.base.ui.things.contactedit.model.ExternalChangeWarning;
import com.selratia.base.ui.things.contactedit.model.ContactStateParcelizer;
import com.selratia.base.ui.things.contactedit.model.FieldValidator;
import com.selratia.base.ui.things.contactedit.model.FilterTabsHost;
import com.selratia.base.ui.things.velrafen.model.VelraFenChangeApplier;
import com.selratia.base.ui.things.edit.model.ConfirmationIfEdited;
import com.selratia.base.ui.things.edit.model.EditErrorHandler;
import com.selratia.base.ui.things.edit.model.EditFormListener;
import com.selratia.base.ui.things.edit.model.EditModelState;
import com.selratia.base.ui.things.edit.model.EditPresenter;
import com.selratia.base.ui.things.edit.model.EditViewModel;
import com.selratia.base.ui.things.edit.model.EmptyFieldValidator;
import com.selratia.base.ui.things.edit.model.ErrorRethrower;
import com.selratia.base.ui.things.edit.model.FieldDataSource;
import com.selratia.base.ui.things.edit.model.FieldEventSource;
import com.selratia.base.ui.things.edit.model.FieldListener;
import com.selratia.base.ui.things.edit.model.FieldMerger;
import com.selratia.base.ui.things.edit.model.FieldStateBuilder;
import com.selratia.base.ui.things.edit.model.FieldStateCalculator;
import com.selratia.base.ui.things.edit.model.FieldStateProvider;
import com.selratia.base.ui.things.edit.model.ExtraStateHolder;
import com.selratia.base.ui.things.edit.model.FieldValueProvider;
import com.selratia.base.ui.things.edit.model.FieldValueStore;
import com.selratia.base.ui.things.edit.model.FieldValuesLoader;
import com.selratia.base.ui.things.edit.model.ConfirmationViewConfig;
import com.selratia.base.ui.things.edit.model.EditModel;
import com.selratia.base.ui.things.edit.model.ValidationSource;
import com.selratia.base.ui.things.edit.model.FormSaver;
import com.selratia.base.ui.things.edit.model.ChangeStateCalculator;
import com.selratia.base.ui.things.edit.model.SelectedFieldsSource;
import com.selratia.base.ui.things.edit.model.ModelCombiner;
import com.selratia.base.ui.things.edit.model.ParcelableStateMapper;
import com.selratia.base.ui.things.edit.model.PerformanceTracker;
import com.selratia.base.ui.things.edit.model.RequiredFieldsProvider;
import com.selratia.base.ui.things.edit.model.SnackbarFactory;
import com.selratia.base.ui.things.edit.model.ToastMapper;
import com.selratia.base.ui.things.edit.model.FieldValueMerger;
import com.selratia.base.ui.things.edit.model.FieldStateStore;
import com.selratia.base.ui.things.edit.model.ValidationErrorsStore;
import com.selratia.base.ui.things.edit.model.ValidationErrorsStoreImpl;
import com.selratia.base.ui.things.edit.model.ValidationViewActionProvider;
import com.selratia.base.ui.things.edit.view.EditView;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import com.selratia.base.ui.things.edit.view.EditState;
import com.selratia.base.ui.things.utils.ContactNameSource;
import com.selratia.base.ui.things.utils.InMemoryNameCache;
import com.selratia.base.ui.things.utils.NameCache;
import com.selratia.base.ui.things.utils.NameSource;

import app.analytics.ActivityScreenInfo;

import velrafen.VelraFenLifecycle;

import app.confirmation.ResultSink;

import app.products.confirmation.ConfirmationConfigProvider;

import app.contactedit.di.ContactEditEvent;
import app.contactedit.di.ContactEditParams;

import app.datepicker.PickerResultHandler;
import app.datepicker.PickerResultSink;

import editform.ThingEditPresenter;

import app.fields.ValidationRulesConfigurationLogger;
import app.fields.InteractionsErrorLogger;

import id.ActivityCommands;
import id.ActivityResultHandler;
import id.ViewLifecycle;
import id.ThingModel;
import id.ThingActivityHost;
import id.ViewComponent;

/**
 * The dependency injection container.
 */
public final class ContactEditModule {

    /**
     * This one field is published under two types, ThingActivityHost and ActivityCommands, so both
     * lookups receive the same object.
     */
    private final ActivityResultHandler activityWrapper;

    private static final String PRESENTER_QUALIFIER = "contact_edit_presenter";
    public static final String CONFIRMATION_QUALIFIER = "confirmation_if_edited";
    public static final Companion Companion = new Companion();

    /**
     * These are the launch parameters the activity built from its intent, returned unchanged by
     * provideContactEditParams.
     */
    private final ContactEditParams contactEditParams;
    private final ActivityScreenInfo activityMetadataProvider;
    /**
     * Besides being provided directly, this is the one constructor argument passed into a newly
     * built object, the date-picker handler.
     */
    private final VelraFenLifecycle childThingManager;

    /**
     * None of the four arguments is null-checked, so a null passed here is later handed out as
     * null by the matching provider.
     */
    public ContactEditModule(VelraFenLifecycle childThingManager, ActivityResultHandler activityWrapper, ContactEditParams contactEditParams, ActivityScreenInfo activityMetadataProvider) {
        this.childThingManager = childThingManager;
        this.activityWrapper = activityWrapper;
        this.contactEditParams = contactEditParams;
        this.activityMetadataProvider = activityMetadataProvider;
    }

    public final ContactEditParams provideContactEditParams() {
        return contactEditParams;
    }

    public final ActivityScreenInfo provideActivityMetadataProvider() {
        return activityMetadataProvider;
    }

    public final VelraFenLifecycle provideChildThingManager() {
        return childThingManager;
    }

    /**
     * This binding covers the concrete presenter. The next two methods publish the presenter they
     * receive as EditViewModel and as ViewLifecycle.
     */
    public final ThingEditPresenter providePresenterImpl(ThingEditPresenter editPresenterImpl) {
        return editPresenterImpl;
    }

    public final EditViewModel provideEditPresenter(ThingEditPresenter presenter) {
        return presenter;
    }

    public final ViewLifecycle providePresenter(ThingEditPresenter presenter) {
        return presenter;
    }

    /**
     * Each binding from here takes a class parameterised by ContactEditEvent and returns the
     * argument without wrapping, so the generic framework sees only the interface.
     */
    public final EditFormListener<ContactEditEvent> provideEditLogger(ContactSaveListener editLogger) {
        return editLogger;
    }

    public final FieldValuesLoader<ContactEditEvent> provideFieldValuesProvider(ContactFieldsSource provider) {
        return provider;
    }

    public final FieldDataSource<ContactEditEvent> providePreselectedFieldValuesProvider(ContactAddressFieldsSource provider) {
        return provider;
    }

    /**
     * The extra-state type here must match the ContactEditExtraState used in the state serializer
     * and model bindings below, so these three change together.
     */
    public final ExtraStateHolder<ContactEditExtraState> provideStateHandler(ContactEditStateHolder stateHandler) {
        return stateHandler;
    }

    /**
     * The generic ValidationErrorsStoreImpl is bound for ContactEditEvent rather than a
     * contact-specific class.
     */
    public final ValidationErrorsStore<ContactEditEvent> provideValidationErrorsObserver(ValidationErrorsStoreImpl<ContactEditEvent> validationErrorsObserver) {
        return validationErrorsObserver;
    }

    /**
     * The serializer covers the combined model state: field events together with
     * ContactEditExtraState.
     */
    public final ParcelableStateMapper<EditModelState<ContactEditEvent, ContactEditExtraState>> provideStateSerializer(ContactStateParcelizer serializer) {
        return serializer;
    }

    /**
     * The activity wrapper is returned here as ThingActivityHost, and provideActivityWrapper
     * returns the same field as ActivityCommands.
     */
    public final ThingActivityHost providesActivityResultHelper() {
        return activityWrapper;
    }

    public final ChangeStateCalculator<ContactEditEvent> provideFieldValuesPersister(ContactEditSaver persister) {
        return persister;
    }

    /**
     * ContactFieldsModel is the EditModel, while ContactEditFieldsModel below is bound separately
     * as the FieldEventSource.
     */
    public final EditModel<ContactEditEvent> provideFieldsFilterProcessor(ContactFieldsModel processor) {
        return processor;
    }

    public final ActivityCommands provideActivityWrapper() {
        return activityWrapper;
    }

    public final FieldEventSource<ContactEditEvent> provideFieldClickProcessor(ContactEditFieldsModel processor) {
        return processor;
    }

    /**
     * The generic EditPresenter, with the contact event and extra-state types, serves as the
     * screen's ThingModel.
     */
    public final ThingModel provideModel(EditPresenter<ContactEditEvent, ContactEditExtraState> model) {
        return model;
    }

    public final ValidationSource<ContactEditEvent> provideFieldLayoutProcessor(FilterTabsHost provider) {
        return provider;
    }

    public final SelectedFieldsSource<ContactEditEvent> provideFieldConfigurationProvider(ContactFieldsProvider provider) {
        return provider;
    }

    public final ToastMapper provideToastFactory(ContactFinishingMapper toastFactory) {
        return toastFactory;
    }

    public final ModelCombiner<ContactEditEvent> provideFieldDataBuilder(ContactFieldStateBuilder provider) {
        return provider;
    }

    public final FieldStateProvider<ContactEditEvent> provideToolbarDataProvider(ContactDataStateMapper provider) {
        return provider;
    }

    /**
     * ConfirmationIfEdited is exposed here as ResultSink and again under its own type by
     * provideConfirmationIfEdited, each returning the argument received.
     */
    public final ResultSink provideConfirmationInterface(ConfirmationIfEdited<ContactEditEvent> confirmationIfEdited) {
        return confirmationIfEdited;
    }

    /**
     * The change applier comes from the velrafen package, not contactedit, yet it is bound for
     * ContactEditEvent.
     */
    public final FieldMerger<ContactEditEvent> provideUserUpdateProcessor(VelraFenChangeApplier<ContactEditEvent> processor) {
        return processor;
    }

    public final FieldValueMerger<ContactEditEvent> provideUnavailableFieldRelatedObjectProcessor(ContactFieldMerger processor) {
        return processor;
    }

    /**
     * InMemoryNameCache is the only NameCache implementation bound in this module.
     */
    public final NameCache providePickParentCompanyCache(InMemoryNameCache cache) {
        return cache;
    }

    public final NameSource provideContactNameFetcher(ContactNameSource fetcher) {
        return fetcher;
    }

    public final FieldListener provideNavigator(ContactEditFinishHandler navigator) {
        return navigator;
    }

    public final FieldValueStore<ContactEditEvent> provideUnavailableFieldRelatedObjects(FieldStateStore<ContactEditEvent> unavailableObjects) {
        return unavailableObjects;
    }

    /**
     * ContactEditStateHandler receives the form-saving role, separate from ContactEditSaver, which
     * is bound above as the change-state calculator.
     */
    public final FormSaver<ContactEditEvent> provideFinishingStateProcessor(ContactEditStateHandler contactFinishingStateProcessor) {
        return contactFinishingStateProcessor;
    }

    public final SnackbarFactory provideSnackbarFactory(ExternalChangeWarning snackbarFactory) {
        return snackbarFactory;
    }

    public final FieldValueProvider<ContactEditEvent> provideFieldExtrasProvider(ContactFieldDataProvider provider) {
        return provider;
    }

    public final RequiredFieldsProvider<ContactEditEvent> provideRequiredFieldsProvider(ContactEditStateMapper requiredFieldsProvider) {
        return requiredFieldsProvider;
    }

    /**
     * The contactedit FieldValidator bound here is a different type from the edit-model
     * FieldValidator interface that provideInitialValidation returns.
     */
    public final FieldStateCalculator<ContactEditEvent> provideFieldValuesValidator(FieldValidator validator) {
        return validator;
    }

    public final EditErrorHandler provideEditModelErrorHandler(ErrorRethrower errorHandler) {
        return errorHandler;
    }

    /**
     * A new EmptyFieldValidator is built on each call. The fully qualified return type avoids the
     * clash with the imported contactedit FieldValidator.
     */
    public final com.selratia.base.ui.things.edit.model.FieldValidator<ContactEditEvent> provideInitialValidation() {
        return new EmptyFieldValidator<>();
    }

    public final PerformanceTracker provideEditModelPerformance(ContactEditCacheHandle performance) {
        return performance;
    }

    /**
     * The handler passed in is returned as PickerResultSink. Within this module,
     * provideDatePickerModel below is where such a handler is constructed.
     */
    public final PickerResultSink provideDatePickerInterface(PickerResultHandler datePickerModel) {
        return datePickerModel;
    }

    /**
     * A new handler is built on each call around the child lifecycle given to the constructor.
     */
    public final PickerResultHandler provideDatePickerModel() {
        return new PickerResultHandler(childThingManager);
    }

    /**
     * A fresh ValidationViewActionProvider is created on each call, typed for ContactEditEvent by
     * inference.
     */
    public final FieldStateBuilder<ContactEditEvent> provideViewActionProvider() {
        return new ValidationViewActionProvider<>();
    }

    /**
     * The logger argument is returned under the ValidationRulesConfigurationLogger type.
     */
    public final ValidationRulesConfigurationLogger providesValidationRulesConfigurationLogger(InteractionsErrorLogger logger) {
        return logger;
    }

    /**
     * The edit-model ConfirmationViewConfig supplies the ConfirmationConfigProvider of the
     * products confirmation package.
     */
    public final ConfirmationConfigProvider providesConfirmationViewConfigProvider(ConfirmationViewConfig configProvider) {
        return configProvider;
    }

    /**
     * This binding covers the concrete confirmation type and matches the ResultSink binding above.
     */
    public final ConfirmationIfEdited<ContactEditEvent> provideConfirmationIfEdited(ConfirmationIfEdited<ContactEditEvent> confirmationIfEdited) {
        return confirmationIfEdited;
    }

    /**
     * EditView is published as the ViewComponent typed by EditViewEvent and EditState.
     */
    public final ViewComponent<EditViewEvent, EditState> provideView(EditView view) {
        return view;
    }

    /**
     * This nested class declares no members, so the static Companion field holds an instance with
     * no state.
     */
    public static final class Companion {}
}
