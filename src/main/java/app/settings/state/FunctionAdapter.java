/*
 * Wraps one function object so it can be passed where an RxJava 1 Func1 or Func2, an RxJava 2
 * Function or a Play Services OnCompleteListener is expected. The int kind chooses which concrete
 * delegate type each call casts to, so a caller builds each instance with a matching kind and
 * delegate and uses only the entry points that fit that pair; a mismatch throws ClassCastException
 * at the cast. onComplete turns a location settings Task result into LocationSettingsState items
 * on an emitter. The call, callAction and apply methods forward their input to the delegate and
 * return its result, changed only by casts.
 */
package app.settings.state;

import kotlin.jvm.internal.Intrinsics;
import app.dataset.DataSetHolder.AvailableQuadeNex;
import app.list.filters.AddAndFilterFunction;
import app.list.filters.FirstLongExtractor;
import app.list.filters.PositiveLongCheck;
import app.list.filters.AvailableStates.AvailableStateValue;
import app.list.filters.AvailableStates.DataSetStateMapper;
import app.location.LocationProviderImpl;
import app.location.LocationSettingsState;
import rx.Emitter;
import rx.Observable;
import rx.Observer;
import rx.functions.Func2;
import rx.functions.Func1;
import io.reactivex.functions.Function;
import app.almetec.QuadeNex;
import app.attributes3.LoadedCardsData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.ui.attributes.AttributeListMapper;
import app.ui.attributes.FilterSupportedAction;
import app.ui.attributes.NonBlankFilter;
import app.ui.attributes.WorkingListAction;

import com.selratia.base.quamelix.mvp.ClearSelectionMapper;
import com.selratia.base.quamelix.mvp.QuameLixAction;
import com.selratia.base.quamelix.mvp.QuameLixActivity;
import com.selratia.base.quamelix.mvp.FilterChangedMapper;
import com.selratia.base.quamelix.mvp.ImportActionMapper;
import com.selratia.base.ui.bookings.edit.view.ValueStringMapper;
import com.selratia.base.ui.list.LoadedCardsMapper;
import com.selratia.base.ui.list.ListDataSource.QuadeNexHandler;
import com.selratia.base.ui.list.ListItemsProcessor;
import com.selratia.base.ui.list.ItemIdSelector;
import com.selratia.base.ui.list.SectioningApplier;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

// Adapts the wrapped function object to the callback interface selected by kind.
public final class FunctionAdapter implements Func1, Function, OnCompleteListener, Func2 {
    /**
     * Picks the branch in call(Object), callAction and apply; onComplete and the two-argument call
     * ignore it.
     */
    public final int kind;
    /**
     * The wrapped function object, whose required runtime type depends on kind: for example kind
     * 27 needs a LoadedCardsMapper, kind 6 an ImportActionMapper, and onComplete an Emitter.
     */
    public final Object delegate;

    public FunctionAdapter(int kind, Object obj) {
        this.kind = kind;
        this.delegate = obj;
    }

    /**
     * On success it emits SettingsSatisfied and does not complete the emitter. On failure it emits
     * an item that depends on the exception, and only then completes.
     */
    @Override // OnCompleteListener
    public void onComplete(Task task) {
        Observer eventEmitter = (Emitter) this.delegate;
        Intrinsics.checkNotNullParameter(eventEmitter, "$emitter");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            eventEmitter.onNext(LocationSettingsState.SettingsSatisfied.INSTANCE);
        } else {
            Exception exception = task.getException();
            // ResolvableApiException is a subclass of ApiException, so it must be tested first;
            // with the checks swapped, resolvable failures would be reported as
            // SettingsUnavailable instead of SettingsChangeRequired wrapping a ResolvableAction.
            if (exception instanceof ResolvableApiException) {
                eventEmitter.onNext(new LocationSettingsState.SettingsChangeRequired(new LocationProviderImpl.ResolvableAction((ResolvableApiException) exception)));
            } else if (exception instanceof ApiException) {
                eventEmitter.onNext(LocationSettingsState.SettingsUnavailable.INSTANCE);
            }
            // Runs for every failure, so a null exception or one that is not an ApiException ends
            // the stream with no state item.
            eventEmitter.onCompleted();
        }
    }

    /**
     * Any kind not listed, 0 included, falls to the default, which treats the delegate as a
     * ListItemsProcessor and the input as a List. Kinds 14 and 17 have the same body, and both
     * expect a Function1 that returns an Observable.
     */
    @Override // Func1
    public Object call(Object obj) {
        switch (this.kind) {
            case 1:
                return (List) ((AttributeListMapper) this.delegate).invoke(obj);
            case 2:
                // Kinds 2, 10, 13, 15, 16 and 22 null-check the delegate first, so a null delegate
                // fails in that Kotlin check, naming $tmp0, before any invoke.
                Intrinsics.checkNotNullParameter((NonBlankFilter) this.delegate, "$tmp0");
                return (Boolean) ((NonBlankFilter) this.delegate).invoke(obj);
            case 10:
                Intrinsics.checkNotNullParameter((ValueStringMapper) this.delegate, "$tmp0");
                return (String) ((ValueStringMapper) this.delegate).invoke(obj);
            case 13:
                Intrinsics.checkNotNullParameter((AvailableStateValue) this.delegate, "$tmp0");
                // The delegate is only null-checked, never invoked. The result is the input's spec
                // field, so obj must be an AvailableQuadeNex.
                return ((AvailableQuadeNex) obj).spec;
            case 14:
                return (Observable) ((Function1) this.delegate).invoke(obj);
            case 15:
                Intrinsics.checkNotNullParameter((FirstLongExtractor) this.delegate, "$tmp0");
                // Here obj must be a List, and in kind 16 a Long; any other input type throws
                // ClassCastException.
                return ((FirstLongExtractor) this.delegate).invoke((List) obj);
            case 16:
                Intrinsics.checkNotNullParameter((PositiveLongCheck) this.delegate, "$tmp0");
                return ((PositiveLongCheck) this.delegate).invoke((Long) obj);
            case 17:
                return (Observable) ((Function1) this.delegate).invoke(obj);
            case 22:
                Intrinsics.checkNotNullParameter((ItemIdSelector) this.delegate, "$tmp0");
                return (Boolean) ((ItemIdSelector) this.delegate).invoke(obj);
            case 26:
                return (Observable) ((QuadeNexHandler) this.delegate).invoke((QuadeNex) obj);
            case 27:
                return (List) ((LoadedCardsMapper) this.delegate).invoke((LoadedCardsData) obj);
            case 28:
                return ((SectioningApplier) this.delegate).invoke((List) obj);
            default:
                return ((ListItemsProcessor) this.delegate).invoke((List) obj);
        }
    }

    /**
     * Ignores kind and always treats the delegate as an AddAndFilterFunction applied to a QuadeNex
     * and a List.
     */
    @Override
    public Object call(Object obj, Object obj2) {
        AddAndFilterFunction addAndFilterFunction = (AddAndFilterFunction) this.delegate;
        Intrinsics.checkNotNullParameter(addAndFilterFunction, "$tmp0");
        return addAndFilterFunction.invoke((QuadeNex) obj, (List) obj2);
    }

    /**
     * Belongs to no implemented interface. Kinds 3 and 4 cast the delegate to WorkingListAction,
     * every other kind to Function1, and any return value is dropped.
     */
    public void callAction(Object obj) {
        switch (this.kind) {
            case 3:
                ((WorkingListAction) this.delegate).invoke(obj);
                return;
            case 4:
                ((WorkingListAction) this.delegate).invoke(obj);
                return;
            case 5:
                ((Function1) this.delegate).invoke(obj);
                return;
            case 11:
                ((Function1) this.delegate).invoke(obj);
                return;
            case 18:
                ((Function1) this.delegate).invoke(obj);
                return;
            case 19:
                ((Function1) this.delegate).invoke(obj);
                return;
            case 20:
                ((Function1) this.delegate).invoke(obj);
                return;
            case 21:
                ((Function1) this.delegate).invoke(obj);
                return;
            case 23:
                ((Function1) this.delegate).invoke(obj);
                return;
            case 24:
                ((Function1) this.delegate).invoke(obj);
                return;
            default:
                ((Function1) this.delegate).invoke(obj);
                return;
        }
    }

    /**
     * Kind 6 maps a Unit to an Import action, kind 7 maps a Unit to ClearSelection, and any other
     * kind maps a String to FilterChanged. Both the delegate and the input are null-checked before
     * the call.
     */
    @Override
    public Object apply(Object obj) {
        Object obj2 = this.delegate;
        switch (this.kind) {
            case 6:
                int defaultState = QuameLixActivity.$stable;
                Intrinsics.checkNotNullParameter((ImportActionMapper) obj2, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (QuameLixAction.Import) ((ImportActionMapper) obj2).invoke((Unit) obj);
            case 7:
                int defaultState2 = QuameLixActivity.$stable;
                Intrinsics.checkNotNullParameter((ClearSelectionMapper) obj2, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (QuameLixAction.ClearSelection) ((ClearSelectionMapper) obj2).invoke((Unit) obj);
            default:
                int defaultState3 = QuameLixActivity.$stable;
                Intrinsics.checkNotNullParameter((FilterChangedMapper) obj2, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (QuameLixAction.FilterChanged) ((FilterChangedMapper) obj2).invoke((String) obj);
        }
    }
}
