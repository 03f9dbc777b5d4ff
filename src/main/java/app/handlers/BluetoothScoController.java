/*
 * Holds the Android audio and Bluetooth services, the event sources and the settings controller
 * that the headset handlers share, and tracks SCO through two flags. startSco runs a timed
 * sequence of nine ticks on the settings controller's schedulers and marks SCO as started. stopSco
 * asks AudioManager to stop Bluetooth SCO and clears the flag only if that call succeeds. Handler
 * lambdas in this package read and write scoStarted and reconnectPending from stream callbacks,
 * which is why both are volatile.
 */
package app.handlers;

import android.bluetooth.BluetoothManager;
import android.media.AudioManager;

import app.analytics.GatheringReporter;
import app.analytics.events.ErrorReport;
import app.lambdas.MultiStepLambda;
import app.onboarding.MultiCallback;
import app.reactive.DataSourceProvider;
import app.reactive.RxUtils;
import app.shared.DataHolder2;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.internal.operators.flowable.FlowableIntervalRange;
import io.reactivex.internal.operators.flowable.FlowableObserveOn;

public final class BluetoothScoController {
    public final AudioManager audioManager;
    public final BluetoothManager bluetoothManager;
    public final DataHolder2 profileProxy;

    public final DeviceContextHolder deviceSource;
    public final ContextHolder headsetSource;

    public final MultiCallback adapterHolder;
    public final AudioSettingsController scoController;

    public final GatheringReporter interactions;

    /**
     * Set true at the end of startSco and false only after stopBluetoothSco returns, so a failed
     * stop leaves it true.
     */
    public volatile boolean scoStarted;
    /**
     * Set by AudioConnectedHandler and read by HeadsetAudioStarter to decide whether an audio
     * disconnect forces a restart.
     */
    public volatile boolean reconnectPending;

    public final EventSubjectHolder eventHolder;

    /**
     * Only interactions and bluetoothPermissionProvider are null-checked here; the latter is kept
     * as eventHolder.
     */
    public BluetoothScoController(AudioManager audioManager, DataHolder2 profileProxy, ContextHolder headsetSource, DeviceContextHolder deviceSource, MultiCallback adapterHolder, AudioSettingsController scoController, GatheringReporter interactions, BluetoothManager bluetoothManager, EventSubjectHolder bluetoothPermissionProvider) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        Intrinsics.checkNotNullParameter(bluetoothPermissionProvider, "bluetoothPermissionProvider");
        this.audioManager = audioManager;
        this.profileProxy = profileProxy;
        this.headsetSource = headsetSource;
        this.deviceSource = deviceSource;
        this.adapterHolder = adapterHolder;
        this.scoController = scoController;
        this.interactions = interactions;
        this.bluetoothManager = bluetoothManager;
        this.eventHolder = bluetoothPermissionProvider;
    }

    public final void startSco(boolean force) {
        // Without force, calls made while scoStarted is true do nothing; force restarts the
        // sequence regardless.
        if (!this.scoStarted || force) {
            AudioSettingsController audioSettingsController = this.scoController;
            // Cleared before the new subscription is added, so the earlier run's subscription is
            // not kept next to this one.
            audioSettingsController.subject.clear();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            DataSourceProvider schedulers = audioSettingsController.repository;
            io.reactivex.Scheduler scheduler = schedulers.getPrimary();
            int bufferSize = io.reactivex.Flowable.bufferSize();
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(unit, "unit is null");
            // Emits the values 1 through 9, the first after 200 ms and then one every 500 ms, so
            // the last arrives at 200 + 8 × 500 = 4200 ms and the flow completes; the ticks are
            // then delivered on the cache scheduler.
            io.reactivex.Flowable attempts = new FlowableIntervalRange(1L, 9L, Math.max(0L, 200L), Math.max(0L, 500L), unit, scheduler)
                    .observeOn(schedulers.getCache(), false, io.reactivex.Flowable.bufferSize());
            SwitchAdapter onComplete = new SwitchAdapter(1, audioSettingsController);
            io.reactivex.functions.Consumer emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
            // SwitchAdapter(1) sits in the onComplete slot, so it runs once after the ninth tick,
            // not on each tick.
            io.reactivex.Flowable flow = new io.reactivex.internal.operators.flowable.FlowableDoOnEach<>(attempts, emptyConsumer, emptyConsumer, onComplete, io.reactivex.internal.functions.Functions.EMPTY_ACTION);
            MultiStepLambda step = new MultiStepLambda(17, audioSettingsController);
            // Each tick is handed to MultiStepLambda(17) through SwitchAdapter(2); keeping the
            // disposable in subject lets a later clear end the run early.
            io.reactivex.disposables.Disposable subscribe = flow.subscribe(new SwitchAdapter(2, step));
            RxUtils.addDisposable(audioSettingsController.subject, subscribe);
            this.scoStarted = true;
        }
    }

    public final void stopSco(boolean force) {
        if (this.scoStarted || force) {
            try {
                this.audioManager.stopBluetoothSco();
                this.scoStarted = false;
            } catch (Exception e) {
                // An exception from stopBluetoothSco is reported as BLUETOOTH_SCO_ERROR instead of
                // reaching the caller.
                this.interactions.buildIssueReport(new ErrorReport(ErrorReport.EventType.BLUETOOTH_SCO_ERROR, null, e));
            }
        }
    }
}
