/*
 * Keeps an edit form's state in Rx streams. restoreState seeds the extra state and builds every
 * stream: the view's actions and loaded field values feed a scanned DataState, which feeds
 * validation and a combined view state, and the render and side-effect subscriptions go into the
 * presenter's disposables. getState later reads the latest DataState from the shared dataState
 * stream and packs original data, current data and extras into a Parcelable through
 * stateSerializer. Both methods cast this to EditPresenter, so only such a subclass works.
 * restoreState must run before getState, since restoreState is what assigns dataState.
 */
package id;

import android.os.Parcelable;

import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

import rx.Subscription;

import com.selratia.base.ui.things.edit.model.ActionTypeMatcher;
import com.selratia.base.ui.things.edit.model.ChangeReducer;
import com.selratia.base.ui.things.edit.model.CombineValidationFunction;
import com.selratia.base.ui.things.edit.model.DataSnapshotMapper;
import com.selratia.base.ui.things.edit.model.DataState;
import com.selratia.base.ui.things.edit.model.DataStateMapper;
import com.selratia.base.ui.things.edit.model.DataStateTupleCreator;
import com.selratia.base.ui.things.edit.model.EditAction;
import com.selratia.base.ui.things.edit.model.EditFormFields;
import com.selratia.base.ui.things.edit.model.EditModelState;
import com.selratia.base.ui.things.edit.model.EditModelUpdater;
import com.selratia.base.ui.things.edit.model.EditPresenter;
import com.selratia.base.ui.things.edit.model.EmptyResultMapper;
import com.selratia.base.ui.things.edit.model.ErrorsStateFactory;
import com.selratia.base.ui.things.edit.model.EventDispatchAction;
import com.selratia.base.ui.things.edit.model.FieldEqualityComparator;
import com.selratia.base.ui.things.edit.model.ViewIdentifier;
import com.selratia.base.ui.things.edit.model.FieldEventConsumer;
import com.selratia.base.ui.things.edit.model.FieldGroupCreator;
import com.selratia.base.ui.things.edit.model.FieldObservableMapper;
import com.selratia.base.ui.things.edit.model.FieldRecordCombiner;
import com.selratia.base.ui.things.edit.model.FieldValueMapper;
import com.selratia.base.ui.things.edit.model.FieldsModelInputs;
import com.selratia.base.ui.things.edit.model.FieldsValidationReducer;
import com.selratia.base.ui.things.edit.model.FormEvent;
import com.selratia.base.ui.things.edit.model.FormValidation;
import com.selratia.base.ui.things.edit.model.InitialInvalidFieldsFactory;
import com.selratia.base.ui.things.edit.model.ParcelableStateMapper;
import com.selratia.base.ui.things.edit.model.RequiredFieldsData;
import com.selratia.base.ui.things.edit.model.ResultIgnoringLambda;
import com.selratia.base.ui.things.edit.model.SnackbarMessage;
import com.selratia.base.ui.things.edit.model.StateCombiner;
import com.selratia.base.ui.things.edit.model.ThingItemPairMapper;
import com.selratia.base.ui.things.edit.model.ToastEvent;
import com.selratia.base.ui.things.edit.model.ValidationDataCombiner;
import com.selratia.base.ui.things.edit.model.ValuesWithErrors;
import com.selratia.base.ui.things.edit.model.ValuesWithExtras;
import com.selratia.base.ui.things.edit.model.ViewStateCombiner;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import zalvozo.TraceHandle;

import rx.Observable;
import rx.internal.operators.OperatorPublish;
import rx.observables.ConnectableObservable;
import rx.internal.operators.OperatorDistinctUntilChanged;

import kotlin.collections.MapsKt;

public abstract class StatefulPresenter<StateType> implements StatefulModel {
    /**
     * Converts the saved EditModelState to and from a Parcelable; getState and restoreState use it
     * in opposite directions.
     */
    public final ParcelableStateMapper<StateType> stateSerializer;

    public StatefulPresenter(ParcelableStateMapper<StateType> stateSerializer) {
        Intrinsics.checkNotNullParameter(stateSerializer, "stateSerializer");
        this.stateSerializer = stateSerializer;
    }

    @Override
    public final Parcelable getState() {
        EditPresenter presenter = (EditPresenter) this;
        Observable dataState = presenter.dataState;
        if (dataState == null) {
            // Reached when getState is called before restoreState has built the streams; this
            // intrinsic always throws, so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("dataState");
            throw null;
        }
        // Takes the current DataState that shareLatest replays, without waiting for one. Before the
        // first load there is nothing to save yet.
        DataState[] latest = new DataState[1];
        dataState.take(1).subscribe(value -> latest[0] = (DataState) value).unsubscribe();
        if (latest[0] == null) {
            return null;
        }
        DataState current = latest[0];
        Map currentData = current.currentData;
        // The extra state handler's value is saved next to the two maps, so restoreState can hand
        // it back through setState.
        Object state = presenter.extraStateHandler.getState();
        Map initialData = current.originalData;
        EditModelState savedState = new EditModelState<>(initialData, currentData, state);
        return this.stateSerializer.toParcelable((StateType) savedState);
    }

    @Override
    public final void restoreState(Parcelable parcelable) {
        EditModelState savedState;
        // A null Parcelable leaves savedState null, so the extras are set to null and the first
        // load seeds the data without a restored state.
        if (parcelable != null) {
            savedState = (EditModelState) this.stateSerializer.fromParcelable(parcelable);
        } else {
            savedState = null;
        }
        EditPresenter presenter = (EditPresenter) this;
        TraceHandle traceHandle = presenter.performance.primaryTrace();
        Object modelState = savedState != null ? savedState.extras : null;
        // The extras are set before any stream is built, so the handler already holds them when
        // the first emissions arrive.
        presenter.extraStateHandler.setState(modelState);
        Observable actions = presenter.presenter.getState();
        // one shared subscription to the view's actions
        ConnectableObservable published = OperatorPublish.create(actions);
        // refCount connects when the first of the filters below subscribes and disconnects when
        // the last one unsubscribes.
        Observable sharedActions = published.refCount();
        FieldsModelInputs inputs = presenter.fieldStateProvider;
        // The selected fields' values are loaded again whenever the selection changes. The first
        // load seeds the data (a restored state's values win over it, the preselected values over
        // both); every later load is a change of the source.
        Observable loads = inputs.configurationProvider.getSelectedFields().switchMap(fields -> inputs.valuesProvider.loadFields((Set) fields));
        // The snapshot mapper gets the restored state and the preselected values once, when the
        // streams are built.
        DataSnapshotMapper snapshotMapper = new DataSnapshotMapper(savedState, presenter.preselectedFieldValuesProvider.getData());
        // publish gives take(1) and skip(1) a single subscription to loads, so no load is
        // requested twice.
        Observable dataChanges = loads.publish(shared -> Observable.merge(((Observable) shared).take(1).map(snapshotMapper::invoke),
                ((Observable) shared).skip(1).map(ErrorsStateFactory.INSTANCE::invoke)));
        // Field changes from the view are merged with those that pickers and the model push.
        Observable fieldChanges = Observable.merge(sharedActions.filter(ActionTypeMatcher.Companion.getUPDATE_FIELD_CHECK()).map(ActionTypeMatcher.Companion.getUPDATE_FIELD_CAST()),
                presenter.clickProcessor.getEvents(), presenter.fieldsFilterProcessor.updateFields())
                .doOnNext(new FieldEventConsumer(presenter)::invoke).map(FieldValueMapper.INSTANCE::invoke);
        // Changes of the unavailable related objects become field-group changes for the same
        // reducer.
        Observable unavailableChanges = inputs.unavailableFieldRelatedObjects.observeFieldValues().map(FieldGroupCreator.INSTANCE::invoke);
        // A refresh (the conflict snackbar's action) drops the local edits for the source's data.
        Observable resets = sharedActions.filter(ActionTypeMatcher.Companion.getSNACKBAR_CLICK_CHECK()).map(ActionTypeMatcher.Companion.getSNACKBAR_CLICK_CAST())
                .map(refresh -> ResultIgnoringLambda.INSTANCE.invoke((EditAction.Refresh) refresh)).doOnNext(unit -> presenter.logger.onReset())
                .map(EmptyResultMapper.INSTANCE::invoke);
        Map empty = MapsKt.emptyMap();
        // The scan starts from three empty maps and no conflict; skip(1) below drops this seed, so
        // no empty DataState is ever published.
        FieldsModelInputs.FullDataState initialAccumulator = new FieldsModelInputs.FullDataState(empty, empty, empty, false);
        ChangeReducer reducer = new ChangeReducer(inputs);
        // One distinct-until-changed operator is lifted onto the data states, the conflict flags
        // and the view states; each lift drops a value equal to the one before it.
        OperatorDistinctUntilChanged distinct = OperatorDistinctUntilChanged.instance();
        // dataState is assigned here. getState and isReady read it.
        Observable dataStateStream = presenter.dataState = ObservableExtensionsKt.shareLatest(Observable.merge(dataChanges, fieldChanges, unavailableChanges, resets)
                .scan(initialAccumulator, (state, change) -> reducer.invoke((FieldsModelInputs.FullDataState) state, (FieldsModelInputs.FieldsChange) change)).skip(1)
                .map(state -> new DataState(((FieldsModelInputs.FullDataState) state).originalData, ((FieldsModelInputs.FullDataState) state).currentData,
                        ((FieldsModelInputs.FullDataState) state).hasConflictingChanges)).lift(distinct));
        // Each new DataState switches to the field values that fieldValueProvider derives from it,
        // dropping the previous inner stream.
        Observable values = ObservableExtensionsKt.shareLatest(dataStateStream.switchMap(new FieldObservableMapper(presenter.fieldValueProvider)::invoke));
        // Required fields are derived from the same shared data states.
        Observable required = ObservableExtensionsKt.shareLatest(presenter.requiredFieldsProvider.requiredFields(dataStateStream));
        FormValidation validation = presenter.validationProvider;
        // The first values are validated in full; later values re-check the fields that show
        // errors, a change of the required fields re-validates them, and the errors that saving
        // publishes replace the shown ones.
        Observable initialValidation = Observable.zip(values, required, new InitialInvalidFieldsFactory(validation)::invoke).first();
        // withLatestFrom emits only on new values, never on new required fields, and it drops
        // values that arrive before any required fields exist.
        Observable valueChanges = values.skip(1).withLatestFrom(required, ValidationDataCombiner.INSTANCE::invoke);
        Observable requiredChanges = required.skip(1).withLatestFrom(values, (requiredFields, valuesWithExtras) -> new StateCombiner(validation).invoke(requiredFields, valuesWithExtras));
        // Errors published by saving arrive without values, so the latest values are attached to
        // them.
        Observable savedErrors = validation.validationErrors.observeErrors().withLatestFrom(values,
                (errors, valuesWithExtras) -> new FormValidation.ValidationState.InvalidFields((Map) errors, (ValuesWithExtras) valuesWithExtras));
        // concat keeps the full initial validation ahead of every incremental input.
        Observable validationInputs = Observable.concat(initialValidation, Observable.merge(valueChanges, requiredChanges, savedErrors));
        // The validation fold starts with no errors and both flags false.
        FormValidation.ValidationResult initialResult = new FormValidation.ValidationResult(empty, false, false);
        FieldsValidationReducer validationReducer = new FieldsValidationReducer(validation);
        // Each input is paired with the result that folding it in gives.
        Observable valuesWithErrors = ObservableExtensionsKt.shareLatest(validationInputs.publish(shared -> Observable.zip((Observable) shared,
                ((Observable) shared).scan(initialResult, (result, state) -> validationReducer.invoke((FormValidation.ValidationResult) result, (FormValidation.ValidationState) state)).skip(1),
                CombineValidationFunction.INSTANCE::invoke))
                .lift(new OperatorDistinctUntilChanged<>((rx.functions.Func2) FieldEqualityComparator.INSTANCE::invoke)));
        // FieldRecordCombiner returns an Observable of form fields for each pair, and switchMap
        // keeps only the newest one.
        Observable formFields = Observable.combineLatest(valuesWithErrors, required, new FieldRecordCombiner(presenter)::invoke).switchMap(fields -> (Observable) fields);
        // The conflict snackbar shows while the source changed a field that the user edited.
        Observable snackbars = dataStateStream.map(state -> ((DataState) state).hasConflictingChanges).lift(distinct)
                .map(conflict -> presenter.snackbarFactory.createSnackbar((Boolean) conflict));
        // Saving takes the latest data state and required fields; its events and those the saver
        // reports later go to the listeners and show their toast once.
        Observable saveRequests = sharedActions.filter(ActionTypeMatcher.Companion.getSAVE_CHECK()).map(ActionTypeMatcher.Companion.getSAVE_CAST())
                .withLatestFrom(dataStateStream, required, DataStateTupleCreator.INSTANCE::invoke);
        // Saves run on the io scheduler. switchMap unsubscribes from a running save when a newer
        // request arrives, and withLatestFrom drops a request made before any data state or
        // required fields exist.
        Observable saveEvents = saveRequests.observeOn(rx.schedulers.Schedulers.io()).switchMap(pair -> {
            DataState state = (DataState) ((Pair) pair).getFirst();
            return presenter.finishingStateProcessor.save(state.originalData, state.currentData, (RequiredFieldsData) ((Pair) pair).getSecond()); // the savers take the original data first
        });
        // share lets the toast stream and the persisting subscription below use one subscription
        // to the saver, so a single request does not start two saves.
        Observable formEvents = Observable.merge(presenter.finishingStateProcessor.observeResults(), saveEvents).share();
        // startWith NoToast gives combineLatest a toast value from the start, so the form renders
        // before any save event; concatMap handles the events one at a time, in order.
        Observable toasts = formEvents.concatMap(new DataStateMapper(presenter)::invoke).startWith(ToastEvent.NoToast.INSTANCE);
        // The first render stops the screen trace.
        Subscription renderSubscription = presenter.subscribe(Observable.combineLatest(formFields, snackbars, toasts,
                (fields, snackbar, toast) -> ViewStateCombiner.INSTANCE.invoke((EditFormFields) fields, (SnackbarMessage) snackbar, (ToastEvent) toast)).lift(distinct)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()), new EventDispatchAction(traceHandle, presenter));
        rx.subscriptions.CompositeSubscription subscriptions = presenter.disposables;
        // Each subscription below joins the same CompositeSubscription as the render one.
        RxUtils.add(subscriptions, renderSubscription);
        // A save, or a field change that saves, is first persisted with the latest data; the saver's result goes on.
        EditModelUpdater persister = new EditModelUpdater(presenter);
        // Only Saving and FieldChanged events pass through the persister. Every other event
        // reaches the logger and navigator unchanged, paired with the data state that was current
        // when it arrived.
        RxUtils.add(subscriptions, presenter.subscribe(formEvents.withLatestFrom(dataStateStream, (event, state) -> new Pair(event instanceof FormEvent.Saving || event instanceof FormEvent.FieldChanged
                ? persister.invoke(new Pair(state, event)) : event, state)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()), pair -> {
            FormEvent event = (FormEvent) ((Pair) pair).getFirst();
            DataState state = (DataState) ((Pair) pair).getSecond();
            presenter.logger.onSaveResult(event, state.originalData, state.currentData);
            presenter.navigator.onFieldEvent(event);
            return Unit.INSTANCE;
        }));
        // Errors shown by saving are reported once each.
        RxUtils.add(subscriptions, presenter.subscribe(valuesWithErrors.filter(result -> ((ValuesWithErrors) result).validationResult.isOnSave), result -> {
            presenter.logger.onFieldErrors(((ValuesWithErrors) result).validationResult.errors);
            return Unit.INSTANCE;
        }));
        // Clicks are paired with the latest values before the field's own handler runs.
        RxUtils.add(subscriptions, presenter.subscribe(sharedActions.filter(ActionTypeMatcher.Companion.getCLICK_CHECK()).map(ActionTypeMatcher.Companion.getCLICK_CAST())
                .withLatestFrom(values, ThingItemPairMapper.INSTANCE::invoke).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()), pair -> {
            ValuesWithExtras valuesWithExtras = (ValuesWithExtras) ((Pair) pair).getSecond();
            // The click handler gets current data before original data, the reverse of the savers'
            // order.
            presenter.clickProcessor.render((ViewIdentifier) ((Pair) pair).getFirst(), valuesWithExtras.dataState.currentData, valuesWithExtras.dataState.originalData, valuesWithExtras.extras);
            return Unit.INSTANCE;
        }));
        // Leaving the form asks whether the edits are to be kept.
        RxUtils.add(subscriptions, presenter.subscribe(sharedActions.filter(ActionTypeMatcher.Companion.getCLOSE_CHECK())
                .withLatestFrom(dataStateStream, (cancel, state) -> state)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()), state -> {
            // The close action itself carries nothing used here; only the latest data state is
            // passed on.
            presenter.finishingStateProcessor.restoreValues(((DataState) state).originalData, ((DataState) state).currentData); // its answer comes through observeResults, as the back key's
            return Unit.INSTANCE;
        }));
    }
}
