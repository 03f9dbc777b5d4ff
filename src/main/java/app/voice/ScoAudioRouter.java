/*
 * Rx callbacks that route call audio toward a Bluetooth headset. call hands each VoiceCall to the
 * ScoController, and call_2 maps a call state to an RxJava 1 stream of the AudioOutputSelector's
 * results. While the call is CONNECTED or CONNECTING, headset events from the
 * BluetoothScoController reach the selector through RxJava 2 Flowables, which RxJavaInterop
 * converts back. Consecutive equal values are dropped both before the headset lookup and after
 * selection.
 */
package app.voice;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import android.bluetooth.BluetoothManager;

import app.handlers.BluetoothScoController;
import app.handlers.EventSubjectHolder;
import app.handlers.HeadsetStateFlow;
import app.lambdas.MultiStepLambda;
import com.selratia.base.util.Optional;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ScoAudioRouter implements rx.functions.Action1 {

    public final ScoController controller;

    public ScoAudioRouter(ScoController controller) {
        this.controller = controller;
    }

    @Override
    public void call(Object obj) {
        controller.attach((VoiceCall) obj);
    }

    public Object call_2(Object obj) {
        CallState.State callState = (CallState.State) obj;
        ScoController scoController = this.controller;
        // getClass() throws NullPointerException right here when controller is null.
        scoController.getClass();
        rx.Observable observable;
        // Any other state returns rx.internal.operators.EmptyObservableHolder.instance() and never touches Bluetooth.
        if (callState != CallState.State.CONNECTED && callState != CallState.State.CONNECTING) {
            observable = rx.internal.operators.EmptyObservableHolder.instance();
        } else {
            final AudioOutputSelector audioOutputSelector = scoController.selector;
            final BluetoothScoController bluetoothController = audioOutputSelector.audioRouter;
            // An identity key plus an equals comparer make both FlowableDistinctUntilChanged
            // stages behave like distinctUntilChanged().
            final io.reactivex.functions.Function keySelector = io.reactivex.internal.functions.Functions.identity();
            final io.reactivex.functions.BiPredicate comparer = io.reactivex.internal.functions.ObjectHelper.equalsPredicate();
            final BluetoothManager bluetoothManager = bluetoothController.bluetoothManager;
            io.reactivex.Flowable headsetState;
            // Without a BluetoothManager or an adapter there are no headset events, so the headset
            // flow emits a single Absent.
            if (bluetoothManager != null && bluetoothManager.getAdapter() != null) {
                final EventSubjectHolder eventHolder = bluetoothController.eventHolder;
                // startWith(Unit) runs a first check immediately instead of waiting for the first
                // Bluetooth event.
                final io.reactivex.Flowable<Unit> events = eventHolder.events.startWith(Unit.INSTANCE);
                final MultiStepLambda eventLambda = new MultiStepLambda(16, eventHolder);
                final io.reactivex.Flowable mappedEvents = events.map(new CallbackAdapter(28, eventLambda));
                final io.reactivex.Flowable distinctEvents = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(mappedEvents, keySelector, comparer);
                final HeadsetStateFlow headsetStateFlow = new HeadsetStateFlow(bluetoothController);
                // switchMap keeps only the HeadsetStateFlow for the latest distinct event and
                // cancels the previous one.
                headsetState = distinctEvents.switchMap(new CallbackAdapter(16, headsetStateFlow));
                Intrinsics.checkNotNullExpressionValue(headsetState, "switchMap(...)");
            } else {
                headsetState = io.reactivex.Flowable.just(Optional.Absent.INSTANCE);
            }
            // Prepending Absent gives the selector a value before any headset result arrives, so
            // subscribers get an output at once.
            final io.reactivex.Flowable headsetStateWithDefault = headsetState.startWith(Optional.Absent.INSTANCE);
            final MultiStepLambda selectorLambda = new MultiStepLambda(6, audioOutputSelector);
            final io.reactivex.Flowable mappedState = headsetStateWithDefault.map(selectorLambda::invoke);
            // Example without Bluetooth: Absent and then Absent reach the selector, and if it maps
            // both to equal outputs, only the first passes.
            observable = RxJavaInterop.toV1Observable(new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(mappedState, keySelector, comparer));
        }
        return observable;
    }
}
