/*
 * Edit-form presenter that passes the ParcelableStateMapper to StatefulPresenter as its serializer
 * and holds the collaborators the form uses: field value and event sources, validation, required
 * fields, saving, toasts, snackbars, focus building and logging. Streams are joined through
 * subscribe, which sends each value to an onNext function and each error to a handler built over
 * this presenter. The dataState stream must be assigned before isReady runs, because isReady reads
 * its latest DataState and has the form saver restore the original values from it. destroy clears
 * disposables, which ends every subscription that was added to it.
 */
package com.selratia.base.ui.things.edit.model;

import rx.Observable;
import rx.Subscription;
import com.selratia.base.ui.things.velrafen.model.MappingFunctionAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import id.StatefulPresenter;
import java.util.Map;
import rx.subscriptions.CompositeSubscription;
import kotlin.Unit;

public final class EditPresenter<FieldIdentifier, ExtraStateType> extends StatefulPresenter<EditModelState<FieldIdentifier, ExtraStateType>> {
    public final EditErrorHandler editErrorHandler;
    /**
     * Not set in the constructor; it must be assigned before isReady is called, or isReady throws
     * an uninitialized-property exception that names dataState.
     */
    public Observable<DataState<FieldIdentifier>> dataState;
    public final ModelCombiner<FieldIdentifier> dataBuilder;
    /**
     * Holds the subscriptions that destroy ends together; this presenter creates it and owns it.
     */
    public final CompositeSubscription disposables;
    public final ChangeStateCalculator<FieldIdentifier> valuesPersister;
    public final FieldEventSource<FieldIdentifier> clickProcessor;
    public final ExtraStateHolder<ExtraStateType> extraStateHandler;
    public final EditModel<FieldIdentifier> fieldsFilterProcessor;
    public final FieldsModelInputs<FieldIdentifier> fieldStateProvider;
    public final FieldDataSource<FieldIdentifier> preselectedFieldValuesProvider;
    public final PerformanceTracker performance;
    public final ValidationSource<FieldIdentifier> layoutProcessor;
    public final EditFormListener<FieldIdentifier> logger;
    public final FieldListener navigator;
    public final RequiredFieldsProvider<FieldIdentifier> requiredFieldsProvider;
    public final SnackbarFactory snackbarFactory;
    public final FormSaver<FieldIdentifier> finishingStateProcessor;
    public final ToastMapper toastFactory;
    public final FieldStateProvider<FieldIdentifier> toolbarDataProvider;
    public final EditViewModel presenter;
    public final FieldStateBuilder<FieldIdentifier> viewActionProvider;
    public final FormValidation<FieldIdentifier> validationProvider;
    public final FieldValueCache<FieldIdentifier> fieldValueProvider;

    /**
     * Field names differ from parameter names: fieldsModelInputs is stored as fieldStateProvider,
     * while the fieldStateProvider argument becomes toolbarDataProvider, so wire by type. The
     * nineteen null checks name in their messages the field that each value goes into, or
     * serializer for the mapper passed to the superclass.
     */
    public EditPresenter(EditViewModel editViewModel, FieldsModelInputs<FieldIdentifier> fieldsModelInputs, FieldValueCache<FieldIdentifier> fieldValueCache, ModelCombiner<FieldIdentifier> modelCombiner, ValidationSource<FieldIdentifier> validationSource, ChangeStateCalculator<FieldIdentifier> changeStateCalculator, FieldEventSource<FieldIdentifier> fieldEventSource, FieldListener fieldListener, FormSaver<FieldIdentifier> formSaver, SnackbarFactory snackbarFactory, RequiredFieldsProvider<FieldIdentifier> requiredFieldsProvider, FormValidation<FieldIdentifier> formValidation, FieldDataSource<FieldIdentifier> fieldDataSource, FieldStateProvider<FieldIdentifier> fieldStateProvider, ToastMapper toastMapper, ExtraStateHolder<ExtraStateType> extraStateHolder, EditFormListener<FieldIdentifier> editFormListener, FieldStateBuilder<FieldIdentifier> fieldStateBuilder, EditModel<FieldIdentifier> editModel, EditErrorHandler editErrorHandler, PerformanceTracker performanceTracker, ParcelableStateMapper<EditModelState<FieldIdentifier, ExtraStateType>> parcelableStateMapper) {
        super(parcelableStateMapper);
        Intrinsics.checkNotNullParameter(editViewModel, "presenter");
        Intrinsics.checkNotNullParameter(modelCombiner, "dataBuilder");
        Intrinsics.checkNotNullParameter(validationSource, "layoutProcessor");
        Intrinsics.checkNotNullParameter(changeStateCalculator, "valuesPersister");
        Intrinsics.checkNotNullParameter(fieldEventSource, "clickProcessor");
        Intrinsics.checkNotNullParameter(fieldListener, "navigator");
        Intrinsics.checkNotNullParameter(formSaver, "finishingStateProcessor");
        Intrinsics.checkNotNullParameter(snackbarFactory, "snackbarFactory");
        Intrinsics.checkNotNullParameter(requiredFieldsProvider, "requiredFieldsProvider");
        Intrinsics.checkNotNullParameter(fieldDataSource, "preselectedFieldValuesProvider");
        Intrinsics.checkNotNullParameter(fieldStateProvider, "toolbarDataProvider");
        Intrinsics.checkNotNullParameter(toastMapper, "toastFactory");
        Intrinsics.checkNotNullParameter(extraStateHolder, "extraStateHandler");
        Intrinsics.checkNotNullParameter(editFormListener, "logger");
        Intrinsics.checkNotNullParameter(fieldStateBuilder, "viewActionProvider");
        Intrinsics.checkNotNullParameter(editModel, "fieldsFilterProcessor");
        Intrinsics.checkNotNullParameter(editErrorHandler, "editErrorHandler");
        Intrinsics.checkNotNullParameter(performanceTracker, "performance");
        Intrinsics.checkNotNullParameter(parcelableStateMapper, "serializer");
        this.presenter = editViewModel;
        this.fieldStateProvider = fieldsModelInputs;
        this.fieldValueProvider = fieldValueCache;
        this.dataBuilder = modelCombiner;
        this.layoutProcessor = validationSource;
        this.valuesPersister = changeStateCalculator;
        this.clickProcessor = fieldEventSource;
        this.navigator = fieldListener;
        this.finishingStateProcessor = formSaver;
        this.snackbarFactory = snackbarFactory;
        this.requiredFieldsProvider = requiredFieldsProvider;
        this.validationProvider = formValidation;
        this.preselectedFieldValuesProvider = fieldDataSource;
        this.toolbarDataProvider = fieldStateProvider;
        this.toastFactory = toastMapper;
        this.extraStateHandler = extraStateHolder;
        this.logger = editFormListener;
        this.viewActionProvider = fieldStateBuilder;
        this.fieldsFilterProcessor = editModel;
        this.editErrorHandler = editErrorHandler;
        this.performance = performanceTracker;
        this.disposables = new CompositeSubscription();
    }

    /**
     * Wraps onNext in a FunctionAdapter and routes errors to callAction on a
     * MappingFunctionAdapter built over this presenter; the Subscription goes back to the caller,
     * and only adding it to disposables lets destroy end it.
     */
    public final <T> Subscription subscribe(Observable<T> observable, Function1<? super T, Unit> onNext) {
        return observable.subscribe(new FunctionAdapter(0, onNext), new MappingFunctionAdapter(21, this)::callAction);
    }

    @Override
    public final boolean isReady() {
        Observable<DataState<FieldIdentifier>> dataState = this.dataState;
        if (dataState == null) {
            // The helper always throws, so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("dataState");
            throw null;
        }
        // Takes the DataState that the stream replays, without waiting for one. Before the first
        // load there is nothing to restore, so back goes on as usual.
        DataState[] latest = new DataState[1];
        // The one-element array lets the lambda hand the value out, and the unsubscribe right
        // after subscribe ends the subscription even when nothing arrived.
        dataState.take(1).subscribe(value -> latest[0] = (DataState) value).unsubscribe();
        if (latest[0] == null) {
            return false;
        }
        DataState state = latest[0];
        Map originalData = state.originalData;
        // Gives the form saver the loaded original values and the current values to restore;
        // returning true reports that back was handled here.
        this.finishingStateProcessor.restoreValues(originalData, state.currentData);
        return true;
    }

    @Override
    public final void destroy() {
        // clear unsubscribes and removes every held subscription but, unlike unsubscribe, leaves
        // the composite open to take new ones.
        this.disposables.clear();
    }
}
