/*
 * Turns the Bluetooth permission flag into a stream of optional DeviceState values. When
 * permission is granted, it merges headset profile broadcasts, manager-based device events and
 * adapter state changes into one shared event stream and splits it by event kind. DeviceConnected
 * starts SCO, AudioConnected marks a reconnect as pending, AudioDisconnected may force a restart,
 * and DeviceDisconnected passes only when it matches the latest AudioConnected device. The
 * branches are then merged back, repeats are dropped, and each event is mapped to a DeviceState.
 */
package app.handlers;

import android.bluetooth.BluetoothManager;

import app.loaders.VisitNotifier;
import app.reactive.RxUtils;
import app.shared.DataHolder2;

import com.selratia.base.files.downloader.RemovalRequest;
import com.selratia.base.util.Optional;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.internal.operators.flowable.FlowableWithLatestFrom;
import io.reactivex.internal.operators.flowable.FlowableRefCount;

/* Builds the Bluetooth headset device state stream once the Bluetooth permission is granted. */
public final class HeadsetStateFlow extends Lambda implements Function1 {

    public final BluetoothScoController manager;

    public HeadsetStateFlow(BluetoothScoController manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean permissionGranted = (Boolean) obj;
        Intrinsics.checkNotNullParameter(permissionGranted, "bluetoothPermissionGranted");
        io.reactivex.Flowable publishReplay;
        // Without permission, no source is created and the result is a one-item stream holding
        // Absent.
        if (permissionGranted) {
            BluetoothScoController btScoController = this.manager;
            DataHolder2 dataHolder2 = btScoController.profileProxy;
            String[] audioActions = {"android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED"};
            VisitNotifier profileNotifier = (VisitNotifier) dataHolder2.first;
            RemovalRequest headsetRequest = new RemovalRequest(profileNotifier,
                    "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED", audioActions, 2);
            io.reactivex.BackpressureStrategy latest = io.reactivex.BackpressureStrategy.LATEST;
            io.reactivex.Flowable headsetEvents = io.reactivex.Flowable.create(headsetRequest, latest);
            BluetoothStateMapper stateListener = new BluetoothStateMapper(dataHolder2);
            io.reactivex.Flowable map = headsetEvents.map(new SwitchAdapter(0, stateListener));
            DeviceContextHolder observe = btScoController.deviceSource;
            BluetoothManager bluetoothManager = btScoController.bluetoothManager;
            Intrinsics.checkNotNullParameter(bluetoothManager, "bluetoothManager");
            io.reactivex.Flowable source = io.reactivex.Flowable.create(new ActionDispatcher(1, bluetoothManager, observe), latest);
            String[] noExtraActions = new String[0];
            VisitNotifier adapterNotifier = (VisitNotifier) btScoController.adapterHolder.delegate;
            // Because of switchMap, each new adapter state cancels the inner stream that
            // BluetoothStateFunction built for the previous one.
            io.reactivex.Flowable switchMap = io.reactivex.Flowable.create(new RemovalRequest(adapterNotifier,
                    "android.bluetooth.adapter.action.STATE_CHANGED", noExtraActions, 2), latest)
                    .switchMap(BluetoothStateFunction.INSTANCE::invoke);
            Intrinsics.checkNotNullExpressionValue(switchMap, "switchMap(...)");
            ContextHolder headsetSource = btScoController.headsetSource;
            // This stream is not merged into events; it serves only as the side input paired with
            // each AudioDisconnected.
            io.reactivex.Flowable headsets = io.reactivex.Flowable.create(new ActionDispatcher(0, bluetoothManager, headsetSource), latest);
            io.reactivex.Flowable merged = io.reactivex.Flowable.merge(map, source);
            io.reactivex.Flowable mergeWith = io.reactivex.Flowable.merge(merged, switchMap);
            Intrinsics.checkNotNullExpressionValue(mergeWith, "mergeWith(...)");
            // The helper's result is typed FlowableRefCount at the next line, so the branches
            // below share one upstream subscription rather than each opening the sources again.
            io.reactivex.Flowable events = RxUtils.applyCacheWithSchedulers(mergeWith);
            FlowableRefCount deviceConnected = RxUtils.applyCacheWithSchedulers(
                    events.filter(EventSelector.DEVICE_CONNECTED_FILTER).map(EventSelector.DEVICE_CONNECTED_CAST));
            StopScoHandler stopScoHandler = new StopScoHandler(btScoController);
            io.reactivex.functions.Consumer onDeviceConnected = stopScoHandler::invoke;
            io.reactivex.functions.Consumer emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
            io.reactivex.functions.Action emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
            io.reactivex.internal.operators.flowable.FlowableDoOnEach connectedHandled = new io.reactivex.internal.operators.flowable.FlowableDoOnEach<>(deviceConnected, onDeviceConnected, emptyConsumer, emptyAction, emptyAction);
            io.reactivex.Flowable audioDisconnected = events.filter(EventSelector.AUDIO_DISCONNECTED_FILTER)
                    .map(EventSelector.AUDIO_DISCONNECTED_CAST);
            io.reactivex.functions.BiFunction pairer = EventHeadsetPairer.PAIRER::invoke;
            // withLatestFrom drops any AudioDisconnected that arrives before the headset stream
            // has emitted, so no restart check happens for it.
            FlowableWithLatestFrom withHeadset = new FlowableWithLatestFrom<>(audioDisconnected, pairer, headsets);
            HeadsetAudioStarter audioStarter = new HeadsetAudioStarter(btScoController);
            io.reactivex.functions.Consumer onAudioDisconnected = audioStarter::invoke;
            io.reactivex.Flowable disconnectedHandled = new io.reactivex.internal.operators.flowable.FlowableDoOnEach<>(withHeadset, onAudioDisconnected, emptyConsumer, emptyAction, emptyAction)
                    .map(AudioDisconnectedSelector.SELECTOR::invoke);
            io.reactivex.Flowable audioConnected = events.filter(EventSelector.AUDIO_CONNECTED_FILTER).map(EventSelector.AUDIO_CONNECTED_CAST);
            AudioConnectedHandler audioConnectedHandler = new AudioConnectedHandler(btScoController);
            io.reactivex.functions.Consumer onAudioConnected = audioConnectedHandler::invoke;
            // AudioConnectedHandler runs only through this branch, which is subscribed as the
            // matcher's side input; the AudioConnected events themselves reach the output through
            // the unfiltered events branch.
            io.reactivex.internal.operators.flowable.FlowableDoOnEach audioConnectedHandled = new io.reactivex.internal.operators.flowable.FlowableDoOnEach<>(audioConnected, onAudioConnected, emptyConsumer, emptyAction, emptyAction);
            io.reactivex.Flowable deviceDisconnected = events.filter(EventSelector.DEVICE_DISCONNECTED_FILTER)
                    .map(EventSelector.DEVICE_DISCONNECTED_CAST);
            io.reactivex.functions.BiFunction matcher = DisconnectMatcher.MATCHER::invoke;
            // Names that differ give Absent, which is filtered out, and present values are
            // unwrapped; a disconnect that arrives before any AudioConnected is dropped by
            // withLatestFrom.
            io.reactivex.Flowable matchedDisconnects = new FlowableWithLatestFrom<>(deviceDisconnected, matcher, audioConnectedHandled)
                    .filter(e -> (Boolean) NotAudioConnectedFilter.NOT_AUDIO_CONNECTED.invoke(e))
                    .map(DeviceDisconnectedExtractor.EXTRACTOR::invoke);
            // StateMapper.FILTER passes every event except DeviceDisconnected, so disconnects
            // arrive only through the matched branch, while DeviceConnected and AudioDisconnected
            // can arrive both directly and through their handler branches.
            io.reactivex.Flowable merge = io.reactivex.Flowable.merge(events.filter(e -> (Boolean) StateMapper.FILTER.invoke(e)), connectedHandled,
                    disconnectedHandled, matchedDisconnects);
            Intrinsics.checkNotNullExpressionValue(merge, "merge(...)");
            io.reactivex.functions.Function identity = io.reactivex.internal.functions.Functions.identity();
            io.reactivex.functions.BiPredicate equality;
            // Consecutive equal events, such as the same DeviceConnected arriving from two
            // branches, collapse to one.
            io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged distinct = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(merge, identity, equality = io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
            SwitchAdapter controllerMapper = new SwitchAdapter(26, btScoController);
            // SwitchAdapter(26) runs after each distinct event has been passed on, and
            // StateMapper.MAPPER then converts it.
            io.reactivex.Flowable deviceStates = new io.reactivex.internal.operators.flowable.FlowableDoAfterNext<>(distinct, controllerMapper).map(StateMapper.MAPPER::invoke);
            // Drops repeated states: DeviceConnecting(A) followed by DeviceConnected(A) both map
            // to DeviceState(A, false), so only the first is emitted.
            publishReplay = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(deviceStates, identity, equality);
        } else {
            publishReplay = io.reactivex.Flowable.just(Optional.Absent.INSTANCE);
        }
        return publishReplay;
    }
}
