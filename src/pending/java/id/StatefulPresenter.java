package id;

import android.os.Parcelable;

import app.reactive.ObservableExtensionsKt2;
import app.reactive.RxUtils;

import rx.Subscription;

import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.ui.things.velrafen.model.MappingFunctionAdapter;
import com.selratia.base.ui.things.edit.model.ClickDataPairer;
import com.selratia.base.ui.things.edit.model.DataRequestPairer;
import com.selratia.base.ui.things.edit.model.DataState;
import com.selratia.base.ui.things.edit.model.DataStateExtractor;
import com.selratia.base.ui.things.edit.model.DataStateFunctions;
import com.selratia.base.ui.things.edit.model.DataStateReducer;
import com.selratia.base.ui.things.edit.model.DataUpdateMapper;
import com.selratia.base.ui.things.edit.model.EditPresenter;
import com.selratia.base.ui.things.edit.model.EditSelectors;
import com.selratia.base.ui.things.edit.model.FieldChangeMapper;
import com.selratia.base.ui.things.edit.model.FieldChangeSwitcher;
import com.selratia.base.ui.things.edit.model.FieldDefinitions;
import com.selratia.base.ui.things.edit.model.FieldDefinitionsKey;
import com.selratia.base.ui.things.edit.model.FieldStatesFactory;
import com.selratia.base.ui.things.edit.model.InitialDataFactory;
import com.selratia.base.ui.things.edit.model.InitialStatePredicate;
import com.selratia.base.ui.things.edit.model.PresenterAction;
import com.selratia.base.ui.things.edit.model.ReduceFunction;
import com.selratia.base.ui.things.edit.model.RenderAction;
import com.selratia.base.ui.things.edit.model.ResetChangeMapper;
import com.selratia.base.ui.things.edit.model.SaveProgressMapper;
import com.selratia.base.ui.things.edit.model.SaveRequestCombiner;
import com.selratia.base.ui.things.edit.model.SaveResultFilter;
import com.selratia.base.ui.things.edit.model.SaveResultMapper;
import com.selratia.base.ui.things.edit.model.SaveState;
import com.selratia.base.ui.things.edit.model.EditModelState;
import com.selratia.base.ui.things.edit.model.StateActionChangeMapper;
import com.selratia.base.ui.things.edit.model.StateActionMapper;
import com.selratia.base.ui.things.edit.model.ParcelableStateMapper;
import com.selratia.base.ui.things.edit.model.ValidationAccumulator;
import com.selratia.base.ui.things.edit.model.ValidationCombiner;
import com.selratia.base.ui.things.edit.model.ValidationComparator;
import com.selratia.base.ui.things.edit.model.ValidationDataMapper;
import com.selratia.base.ui.things.edit.model.ValidationModel;
import com.selratia.base.ui.things.edit.model.ValidationRequestMapper;
import com.selratia.base.ui.things.edit.model.ValidationResultCombiner;
import com.selratia.base.ui.things.edit.model.ValidationStateMapper;
import com.selratia.base.ui.things.edit.model.ValidationUpdateMapper;
import com.selratia.base.ui.things.edit.model.ViewDataCombiner;
import com.selratia.base.ui.things.edit.model.ViewStateCombiner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

import zalvozo.TraceHandle;

import rx.Observable;
import rx.internal.operators.OperatorPublish;
import rx.observables.ConnectableObservable;
import rx.internal.operators.OperatorScan;
import rx.internal.operators.OperatorDistinctUntilChanged;

import kotlin.collections.MapsKt;

/**
 * Holds saving and restoring of edit state, and the reactive graph from view actions to rendered
 * view data, validation and saving. The code assumes the subclass is always an EditPresenter.
 */
public abstract class StatefulPresenter<StateType> implements StatefulModel {
    public final ParcelableStateMapper<StateType> stateSerializer;

    public StatefulPresenter(ParcelableStateMapper<StateType> stateSerializer) {
        Intrinsics.checkNotNullParameter(stateSerializer, "stateSerializer");
        this.stateSerializer = stateSerializer;
    }

    /**
     * This can only be called after start has assigned dataState, or it throws.
     */
    @Override
    public final Parcelable getState() {
        EditPresenter presenter = (EditPresenter) this;
        Observable dataState = presenter.dataState;
        if (dataState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataState");
            throw null;
        }
        // Takes the current DataState from the stream blocking. It relies on shareLatest having a
        // latest value to replay.
        DataState current = (DataState) dataState.toBlocking().first();
        Map currentData = current.currentData;
        Object state = presenter.extraStateHandler.getState();
        Map initialData = current.originalData;
        // Current data, initial data and the model state are saved together, so start can rebuild
        // all three.
        EditModelState savedState = new EditModelState<>(initialData, currentData, state);
        return this.stateSerializer.toParcelable((StateType) savedState);
    }

    @Override
    public final void restoreState(Parcelable parcelable) {
        EditModelState savedState;
        if (parcelable != null) {
            savedState = (EditModelState) this.stateSerializer.fromParcelable(parcelable);
        } else {
            savedState = null;
        }
        EditPresenter presenter = (EditPresenter) this;
        TraceHandle traceHandle = presenter.performance.primaryTrace();
        // The initializer runs only on a fresh start. Restored state already holds its data.
        if (savedState == null) {
            presenter.initializer.initialize();
        }
        Object modelState = savedState != null ? savedState.extras : null;
        // restore also receives null on a fresh start.
        presenter.extraStateHandler.setState(modelState);
        Observable[] reducerInputs = new Observable[4];
        Observable actions = presenter.viewPresenter.actions();
        // one shared subscription to the view's actions
        AtomicReference reference = new AtomicReference<>();
        ConnectableObservable published = OperatorPublish.create(actions);
        Observable sharedActions = published.refCount();
        // Field changes from the view are merged with changes pushed from elsewhere in the
        // program.
        Observable fieldChanges = Observable.merge(ObservableExtensionsKt2.shareLatest(sharedActions.q(EditSelectors.FIELD_CHANGE_FILTER).w(EditSelectors.FIELD_CHANGE_MAPPER)), presenter.fieldChanges.observe());
        FieldChangeSwitcher fieldChangeSwitcher = new FieldChangeSwitcher(presenter);
        Observable fieldUpdates = Observable.merge(fieldChanges.doOnNext(new MappingFunctionAdapter(15, fieldChangeSwitcher)::callAction), presenter.fieldUpdates.observe());
        Observable stateActions = sharedActions.q(EditSelectors.STATE_ACTION_FILTER).w(EditSelectors.STATE_ACTION_MAPPER).w(new MappingFunctionAdapter(27, StateActionMapper.INSTANCE));
        Map initialValues = presenter.initialDataProvider.initialData();
        DataStateReducer reducer = presenter.dataStateReducer;
        Observable resets = reducer.resets.observe().w(ResetChangeMapper.INSTANCE::invoke);
        Map empty = MapsKt.emptyMap();
        // The accumulator starts with empty data and a false flag. InitialStatePredicate compares
        // against this exact instance to drop the seed before the first real state.
        DataStateReducer.Accumulator initialAccumulator = new DataStateReducer.Accumulator<>(empty, empty, empty, false);
        Observable changes = reducer.changes.observe();
        int bufferSize = rx.internal.util.RxRingBuffer.SIZE;
        // Changes are observed on a background scheduler before the switch, so work per change
        // runs off the caller's thread.
        Observable changesOnScheduler = changes.observeOn(rx.schedulers.Schedulers.io(), bufferSize);
        ContactEditLambda contactEditLambda = new ContactEditLambda(7, reducer);
        // A switch cancels the work for an older change when a newer one arrives.
        Observable switchedChanges = changesOnScheduler.switchMap(contactEditLambda::invoke);
        OperatorDistinctUntilChanged distinct = OperatorDistinctUntilChanged.instance();
        Observable sharedChanges = ObservableExtensionsKt2.shareLatest(switchedChanges.lift(distinct));
        // The first change is used only to build the initial data. It takes saved state over the
        // provided initial values.
        Observable initialChange = sharedChanges.take(1);
        InitialDataFactory initialDataFactory = new InitialDataFactory(savedState, initialValues);
        Observable initialDataState = initialChange.w(initialDataFactory::invoke);
        // The first change is skipped here because initialDataState has already consumed it.
        // Without this it would be applied twice.
        reducerInputs[0] = sharedChanges.skip(1).map(DataUpdateMapper.INSTANCE::invoke);
        reducerInputs[1] = fieldUpdates.w(FieldChangeMapper.INSTANCE::invoke);
        reducerInputs[2] = stateActions.w(StateActionChangeMapper.INSTANCE::invoke);
        reducerInputs[3] = resets;
        // Concatenation makes sure the initial data state reaches the reducer before any update,
        // field change, state action or reset.
        Observable reducerStream = Observable.concat(initialDataState, Observable.merge(Observable.from(reducerInputs)));
        ReduceFunction reduceFunction = new ReduceFunction(reducer);
        rx.functions.Func2 reduceAdapter = reduceFunction::invoke;
        Observable reducedStates = reducerStream.v(new OperatorScan<>(initialAccumulator, reduceAdapter));
        InitialStatePredicate initialStatePredicate = new InitialStatePredicate(initialAccumulator);
        // dataState is assigned here. saveState and the null checks below depend on this
        // assignment happening first.
        Observable dataStateStream = presenter.dataState = ObservableExtensionsKt2.shareLatest(reducedStates.q(initialStatePredicate::invoke).v(distinct).w(DataStateExtractor.INSTANCE::invoke));
        FieldDefinitions fieldDefinitions = presenter.fieldDefinitions;
        // Field states are rebuilt only when the key from the field definitions changes, not on
        // every data update.
        Observable distinctDefinitions = dataStateStream.o(new FieldDefinitionsKey(0, fieldDefinitions));
        FieldStatesFactory fieldStatesFactory = new FieldStatesFactory(fieldDefinitions);
        Observable fieldStates = ObservableExtensionsKt2.shareLatest(distinctDefinitions.N(fieldStatesFactory::invoke).v(distinct));
        Observable dataStateForValues = presenter.dataState;
        // dataState was just assigned, so these null checks only guard against changes in order.
        if (dataStateForValues == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataState");
            throw null;
        }
        Observable dataValues = dataStateForValues.map(new MappingFunctionAdapter(28, DataStateFunctions.EXTRACT_DATA)).lift(distinct);
        PresenterAction valuesAction = new PresenterAction(presenter, 4);
        Observable viewValues = dataValues.map(new MappingFunctionAdapter(29, valuesAction));
        Observable dataStateForFields = presenter.dataState;
        if (dataStateForFields == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataState");
            throw null;
        }
        Observable fields = ObservableExtensionsKt2.shareLatest(presenter.fieldsModel.fieldsFrom(dataStateForFields));
        ValidationModel validationModel = presenter.validationModel;
        ValidationCombiner validationCombiner = new ValidationCombiner(validationModel);
        // Initial validation uses the first pair of field states and fields.
        Observable initialValidation = Observable.zip(fieldStates, fields, validationCombiner::invoke).O();
        Observable validationRequests = validationModel.requests.observe().S(fieldStates, ValidationRequestMapper.INSTANCE::invoke);
        // Later validation updates skip the first fields value already covered by the initial
        // validation.
        Observable laterFields = fields.skip(1).lift(distinct);
        ValidationUpdateMapper validationUpdateMapper = new ValidationUpdateMapper(validationModel);
        Observable validationUpdates = laterFields.S(fieldStates, validationUpdateMapper::invoke);
        Observable validationInputs = ObservableExtensionsKt2.shareLatest(Observable.concat(initialValidation, Observable.merge(fieldStates.skip(1).withLatestFrom(fields, ValidationDataMapper.INSTANCE::invoke), validationRequests, validationUpdates)));
        ValidationModel.State initialValidationState = new ValidationModel.State<>(empty, false, false);
        ValidationAccumulator validationAccumulator = new ValidationAccumulator(validationModel);
        rx.functions.Func2 accumulatorAdapter = validationAccumulator::invoke;
        // Each input is paired with the accumulated state from before that input arrived.
        Observable validationResults = Observable.zip(validationInputs, validationInputs.v(new OperatorScan<>(initialValidationState, accumulatorAdapter)).F(), ValidationResultCombiner.INSTANCE::invoke);
        rx.functions.Func2 comparatorAdapter = ValidationComparator.INSTANCE::invoke;
        // Consecutive validation results that the comparator treats as equal are dropped.
        Observable distinctValidation = validationResults.lift(new OperatorDistinctUntilChanged<>((rx.functions.Func2) comparatorAdapter));
        ValidationStateMapper validationStateMapper = new ValidationStateMapper(presenter);
        Observable validationStates = distinctValidation.n(validationStateMapper::invoke);
        ViewDataCombiner viewDataCombiner = new ViewDataCombiner(presenter);
        Observable viewData = Observable.combineLatest(validationStates, fields, new MappingFunctionAdapter(16, viewDataCombiner)).switchMap(new MappingFunctionAdapter(17, DataStateFunctions.FLATTEN_VIEW_DATA)).lift(distinct);
        Observable saveResults = ObservableExtensionsKt2.shareLatest(presenter.finishingStateProcessor.observeResults());
        // Only the first save result that passes the filter is used, to seed the save progress.
        Observable firstSaveResult = saveResults.q(EditSelectors.SAVE_RESULT_FILTER).w(EditSelectors.SAVE_RESULT_MAPPER).O();
        Observable saveRequests = sharedActions.q(EditSelectors.SAVE_FILTER).w(EditSelectors.SAVE_MAPPER);
        Observable dataStateForSave = presenter.dataState;
        if (dataStateForSave == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataState");
            throw null;
        }
        // Each save request takes the latest data state and fields. Saving then runs on the
        // background scheduler.
        Observable saveInputs = saveRequests.withLatestFrom(dataStateForSave, fields, new MappingFunctionAdapter(18, SaveRequestCombiner.INSTANCE)).observeOn(rx.schedulers.Schedulers.io(), bufferSize);
        PresenterAction saveAction = new PresenterAction(presenter, 3);
        Observable saveOutcomes = saveInputs.switchMap(new MappingFunctionAdapter(19, saveAction)).filter(new MappingFunctionAdapter(20, SaveResultFilter.INSTANCE));
        SaveResultMapper saveResultMapper = new SaveResultMapper(presenter);
        Observable saveStates = ObservableExtensionsKt2.shareLatest(saveOutcomes.map(new MappingFunctionAdapter(22, saveResultMapper)));
        Observable saveProgress = Observable.merge(saveStates, firstSaveResult);
        SaveProgressMapper saveProgressMapper = new SaveProgressMapper(presenter);
        // The view state starts as SaveState.Initial, so the first render does not wait for a
        // save. The render goes to the ex.a_2 scheduler.
        Subscription renderSubscription = presenter.subscribe(Observable.combineLatest(viewData, viewValues, saveProgress.concatMap(new MappingFunctionAdapter(23, saveProgressMapper)).H(SaveState.Initial.INSTANCE), new MappingFunctionAdapter(24, ViewStateCombiner.INSTANCE)).v(distinct)
                .A(rx.android.schedulers.AndroidSchedulers.mainThread(), bufferSize), new RenderAction(traceHandle, presenter));
        rx.subscriptions.CompositeSubscription subscriptions = presenter.disposables;
        // Every subscription joins the presenter's subscriptions so they can be ended together.
        RxUtils.add(subscriptions, renderSubscription);
        // Clicks are paired with the latest field states before they are handled.
        RxUtils.add(subscriptions, presenter.subscribe(sharedActions.q(EditSelectors.CLICK_FILTER).w(EditSelectors.CLICK_MAPPER).S(fieldStates, new MappingFunctionAdapter(25, ClickDataPairer.INSTANCE)).A(rx.android.schedulers.AndroidSchedulers.mainThread(), bufferSize), new PresenterAction(presenter, 0)));
        Observable dataRequests = sharedActions.q(EditSelectors.DATA_REQUEST_FILTER).w(EditSelectors.DATA_REQUEST_MAPPER);
        Observable dataStateForRequests = presenter.dataState;
        if (dataStateForRequests == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataState");
            throw null;
        }
        RxUtils.add(subscriptions, presenter.subscribe(dataRequests.withLatestFrom(dataStateForRequests, new MappingFunctionAdapter(26, DataRequestPairer.INSTANCE)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), bufferSize), new PresenterAction(presenter, 1)));
        // Both the raw save results and the mapped save states go to handler 2.
        RxUtils.add(subscriptions, presenter.subscribe(Observable.merge(saveResults, saveStates).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), bufferSize), new PresenterAction(presenter, 2)));
    }
}
