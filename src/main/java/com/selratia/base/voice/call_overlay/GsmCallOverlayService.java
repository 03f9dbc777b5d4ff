/*
 * Runs as a foreground service that shows a caller info overlay during GSM calls. onCreate builds
 * the window and toast controllers, the entity lookup, the adapter, the VoIP warning holder and
 * the schedulers. It then posts the foreground notification and subscribes a ServiceConsumer to
 * gsmCallSubject on the secondary scheduler. Each onStartCommand posts the notification again and
 * pushes the intent's data_key parcel into that subject. The static overlayLock coordinates starts
 * from GsmCallReceiver with stopOverlayService, so a stop requested while a start is still pending
 * is applied at the end of onCreate. onDestroy disposes the subscription and removes the window
 * view and the toast.
 */
package com.selratia.base.voice.call_overlay;

import app.welrorel.MatchedEntityLookup;
import app.welrorel.VoiceCallsHolder;
import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import app.injection.ApplicationComponent;
import notifications.ServiceConsumer;
import app.loaders.VisitNotifier;
import app.overlay.ControllerPair;
import app.overlay.OverlayWindowController;
import app.overlay.ToastController;
import app.overlay.ToastRepeater;
import app.reactive.DataSourceProvider;
import app.reactive.ObservableExtensionsKt;
import app.session.TaskTracker;
import app.voice.CallQueue;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcelable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.GsmCallOverlayInjector;
import com.selratia.base.ServiceComponentImpl;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.util.BooleanPair;
import com.selratia.base.voice.GsmCallReceiverData;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import io.reactivex.processors.PublishProcessor;

import telephony.overlay.CallOverlayPermissionView;

public final class GsmCallOverlayService extends Service {

    /**
     * EmptyOverlay is a single shared instance. MatchedEntityOverlay carries the text, the icon
     * and the VoIP warning flag.
     */
    public abstract static class OverlayModel {

        public static final class EmptyOverlay extends OverlayModel {
            public static final EmptyOverlay INSTANCE = new EmptyOverlay();
        }

        public static final class MatchedEntityOverlay extends OverlayModel {
            public final String additionalInfo;
            public final int iconRes;
            public final String primaryInfo;
            public final String secondaryInfo;
            public final boolean voipWarningPresent;

            /**
             * Only primaryInfo is required. secondaryInfo and additionalInfo may be null, and
             * equals and hashCode handle that.
             */
            public MatchedEntityOverlay(String primaryInfo, String secondaryInfo, int iconRes, boolean voipWarningPresent, String additionalInfo) {
                Intrinsics.checkNotNullParameter(primaryInfo, "primaryInfo");
                this.primaryInfo = primaryInfo;
                this.secondaryInfo = secondaryInfo;
                this.additionalInfo = additionalInfo;
                this.iconRes = iconRes;
                this.voipWarningPresent = voipWarningPresent;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof MatchedEntityOverlay)) {
                    return false;
                }
                MatchedEntityOverlay matchedEntityOverlay = (MatchedEntityOverlay) obj;
                if (!Intrinsics.areEqual(this.primaryInfo, matchedEntityOverlay.primaryInfo)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.secondaryInfo, matchedEntityOverlay.secondaryInfo)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.additionalInfo, matchedEntityOverlay.additionalInfo)) {
                    return false;
                }
                if (this.iconRes != matchedEntityOverlay.iconRes) {
                    return false;
                }
                if (this.voipWarningPresent != matchedEntityOverlay.voipWarningPresent) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                int hashCode = this.primaryInfo.hashCode() * 31;
                String secondary = this.secondaryInfo;
                // Each string field contributes 0 when null before the running value is multiplied
                // by 31 for the next field.
                int hashCode2 = (hashCode + (secondary == null ? 0 : secondary.hashCode())) * 31;
                String additional = this.additionalInfo;
                return Boolean.hashCode(this.voipWarningPresent) + Builders.hashObject(this.iconRes, (hashCode2 + (additional != null ? additional.hashCode() : 0)) * 31, 31);
            }

            @Override
            public String toString() {
                return "MatchedEntityOverlay(primaryInfo=" + this.primaryInfo + ", secondaryInfo=" + this.secondaryInfo + ", additionalInfo=" + this.additionalInfo + ", iconRes=" + this.iconRes + ", voipWarningPresent=" + this.voipWarningPresent + ')';
            }
        }
    }

    public OverlayAdapter adapter;
    public MatchedEntityLookup gsmCallOverlayDataFetcher;
    public Disposable overlaySubscription;
    public VoiceCallsHolder voipWarningHandler;
    public VisitNotifier notificationFactory;
    public ControllerPair gsmCallOverlayController;
    public DataSourceProvider schedulers;
    public TaskTracker backgroundTaskManager;
    /**
     * A PublishProcessor only delivers to current subscribers. onCreate subscribes before any
     * onStartCommand can run, so call data pushed there reaches the consumer.
     */
    public final PublishProcessor<GsmCallReceiverData> gsmCallSubject = PublishProcessor.create();
    /**
     * Shared with GsmCallReceiver, which sets startPending before starting this service. All reads
     * and writes of the flags happen inside synchronized blocks on this object.
     */
    public static final BooleanPair overlayLock = new BooleanPair();

    /**
     * If a start is pending, meaning the service was asked to start but onCreate has not finished,
     * only stopPending is recorded. Otherwise the service is stopped directly.
     */
    public static final void stopOverlayService(Context context) {
        synchronized (overlayLock) {
            if (overlayLock.startPending) {
                overlayLock.stopPending = true;
            } else {
                context.stopService(new Intent(context, GsmCallOverlayService.class));
            }
        }
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Returning null makes the service unbindable; it is only used through start requests.
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        ServiceComponentImpl component = BaseApplication.serviceComponent(this);
        GsmCallOverlayModule overlayModule = new GsmCallOverlayModule();
        ServiceComponentImpl serviceComponentImpl = component;
        ServiceComponentImpl serviceComponent = serviceComponentImpl.self;
        ApplicationComponentImpl applicationComponent = serviceComponentImpl.appComponent;
        GsmCallOverlayInjector injector = new GsmCallOverlayInjector(applicationComponent, serviceComponent, overlayModule);
        Context context = applicationComponent.getContext();
        Context context2 = applicationComponent.getContext();
        SingletonModule module = applicationComponent.singletonModule;
        WindowManager windowManager = module.provideWindowManager(context2);
        dagger.internal.Preconditions.checkNotNullFromProvides(windowManager);
        CallOverlayPermissionView permissionView = applicationComponent.permissionRequestHandler();
        OverlayWindowController windowController = new OverlayWindowController(context, windowManager, permissionView);
        Context context4 = applicationComponent.getContext();
        CallOverlayPermissionView permissionView2 = applicationComponent.permissionRequestHandler();
        // Both the window and the toast controller are kept together so onDestroy can tear both
        // down.
        this.gsmCallOverlayController = new ControllerPair(windowController, new ToastController(context4, permissionView2));
        this.gsmCallOverlayDataFetcher = injector.fetcherProvider.get();
        Resources resources = serviceComponent.serviceModule.provideResources();
        dagger.internal.Preconditions.checkNotNullFromProvides(resources);
        this.adapter = new OverlayAdapter(resources);
        final CallQueue callQueue = applicationComponent.voiceFlagsProvider.get();
        this.voipWarningHandler = new VoiceCallsHolder(callQueue);
        Context context6 = applicationComponent.getContext();
        this.notificationFactory = new VisitNotifier(context6, 1);
        final DataSourceProvider rx2Schedulers = module.provideRx2Schedulers();
        dagger.internal.Preconditions.checkNotNullFromProvides(rx2Schedulers);
        this.schedulers = rx2Schedulers;
        this.backgroundTaskManager = applicationComponent.backgroundTaskManagerProvider.get();
        VisitNotifier notificationFactory = this.notificationFactory;
        if (notificationFactory != null) {
            // startForeground is needed promptly after startForegroundService. Reusing id 1550 in
            // onStartCommand updates the same notification instead of adding another.
            startForeground(1550, notificationFactory.createCallOverlayNotification());
            io.reactivex.Flowable overlayFlowable = this.gsmCallSubject;
            final DataSourceProvider schedulers = this.schedulers;
            if (schedulers == null) {
                Intrinsics.throwUninitializedPropertyAccessException("schedulers");
                throw null;
            }
            // Call data is consumed on the secondary scheduler with Flowable's default buffer
            // size. The disposable is kept for onDestroy.
            this.overlaySubscription = ObservableExtensionsKt.subscribeTo(overlayFlowable.observeOn(schedulers.getSecondary(), false, io.reactivex.Flowable.bufferSize()), new ServiceConsumer(1, this));
            // For example, the receiver sets startPending, the call ends, and stopOverlayService
            // sees startPending and sets stopPending. Here both flags are cleared and stopSelf
            // runs, so a stop that came early is not lost.
            synchronized(GsmCallOverlayService.overlayLock) {
                GsmCallOverlayService.overlayLock.startPending = false;
                if (GsmCallOverlayService.overlayLock.stopPending) {
                    GsmCallOverlayService.overlayLock.stopPending = false;
                    this.stopSelf();
                }
            }
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("notificationFactory");
            throw null;
        }
    }

    @Override // android.app.Service
    public final void onDestroy() {
        Disposable disposable = this.overlaySubscription;
        // The subscription can be null if onCreate failed before subscribing.
        if (disposable != null) {
            disposable.dispose();
        }
        ControllerPair controllerPair = this.gsmCallOverlayController;
        if (controllerPair != null) {
            OverlayWindowController overlayWindowController = controllerPair.windowController;
            View view = overlayWindowController.view;
            // The view is removed from the WindowManager only if one is showing. It is then
            // cleared so the controller no longer holds it.
            if (view != null) {
                overlayWindowController.windowManager.removeView(view);
                overlayWindowController.view = null;
            }
            ToastController toastController = controllerPair.toastController;
            // Hiding the toast means clearing visible, removing the pending hide callback and
            // cancelling any current toast.
            toastController.visible = false;
            Handler handler = toastController.handler;
            ToastRepeater toastRepeater = toastController.hideRunnable;
            if (handler != null && toastRepeater != null) {
                handler.removeCallbacks(toastRepeater);
            }
            Toast toast = toastController.toast;
            if (toast != null) {
                toast.cancel();
            }
            // super.onDestroy is reached only when the controller pair exists; otherwise a named
            // exception is thrown.
            super.onDestroy();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("gsmCallOverlayController");
            throw null;
        }
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        VisitNotifier visitNotifier = this.notificationFactory;
        if (visitNotifier != null) {
            startForeground(1550, visitNotifier.createCallOverlayNotification());
            PublishProcessor<GsmCallReceiverData> subject = this.gsmCallSubject;
            Parcelable data = intent.getParcelableExtra("data_key");
            ((PublishProcessor) subject).onNext(data);
            // 2 is START_NOT_STICKY, so the system does not recreate this service after killing it
            // unless a new start request arrives.
            return 2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("notificationFactory");
        throw null;
    }
}
