/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. onCreate builds every handler from
 * the application's injection components and puts them in a fixed order: sync trigger, call
 * invite, notification presenter, then the unsupported-message handler. onMessageReceived offers
 * each message to the handlers in that order and dispatches it to the first whose unwrap returns
 * non-null, reporting any exception as an error event. onNewToken passes a new token to the
 * registrar kept in tokenHandler, but only while a shutdown permit can be acquired.
 */
package com.selratia.base.fcm;

import kotlin.collections.CollectionsKt;
import android.app.NotificationManager;
import android.content.Context;

import app.analytics.GatheringReporter;


import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.ServiceComponentImpl;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.util.HasId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import app.analytics.events.ErrorReport;

import app.injection.SingletonProviders;

import notifications.fcm.NotificationPresenter;

import app.notifications2.ContentTokenRegistrar;
import app.notifications2.InteractionsHolder;
import app.notifications2.MessageHandler;
import app.notifications2.SyncTriggerHandler;
import app.notifications2.TokenProvider;
import app.notifications2.TokenRegistrar;
import app.notifications2.UnsupportedMessageHandler;

import app.shared.DataHolder2;

import app.session.ShutdownTask;

import checks.Preconditions;

import app.voice.CallInviteManager;
import app.voice.CallInviteProcessor;
import app.voice.IncomingCallTypes;
import app.voice.TwilioInviteMessageHandler;

import java.util.List;

public final class FcmMessageReceiverService extends FirebaseMessagingService {

    public InteractionsHolder dispatcher;
    public DataHolder2 tokenHandler;
    public SyncTriggerHandler syncTriggerHandler;
    public UnsupportedMessageHandler unknownFcmMessageHandler;
    public NotificationPresenter firebaseNotificationHandler;
    public TwilioInviteMessageHandler callInviteFcmHandler;
    /**
     * The first handler that accepts a message wins, so the order set in onCreate decides who
     * handles overlapping messages.
     */
    public List<? extends MessageHandler<?>> handlers;

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // The raw MessageHandler type lets the unwrapped Object go to dispatch without a cast to
        // each handler's type parameter.
        for (MessageHandler handler : handlers) {
            try {
                Object message = handler.unwrap(remoteMessage);
                if (message == null) {
                    // this handler does not accept the message, try the next one
                    continue;
                }
                handler.dispatch(message);
            } catch (Throwable err) {
                // Errors from either unwrap or dispatch end up here and are reported together with
                // the message's data map.
                dispatcher.interactions.report(new ErrorReport(ErrorReport.EventType.FCM_HANDLING_ERROR, remoteMessage.getData(), err));
            }
            // The loop stops after a dispatch or a caught error, so a handler that throws ends
            // processing and later handlers never see the message.
            break;
        }
    }

    @Override
    public final void onNewToken(String newToken) {
        // If the permit cannot be acquired, the token is dropped with no retry; the finally block
        // releases the permit only on the path where it was acquired.
        if (ShutdownTask.FCM_SHUTDOWN_HANDLER.tryAcquire()) {
            try {
                ((TokenRegistrar) tokenHandler.first).registerToken(newToken);
            } catch (Exception ignore) {
                // registration failures are ignored
            } finally {
                ShutdownTask.FCM_SHUTDOWN_HANDLER.release();
            }
        }
    }


    @Override
    public final void onCreate() {
        super.onCreate();
        // Both message callbacks read the fields set here, so all of them must be assigned before
        // onCreate returns.
        ServiceComponentImpl component = BaseApplication.serviceComponent(this);
        ApplicationComponentImpl appComponent = component.appComponent;
        GatheringReporter reporter = appComponent.interactionsProvider.get();
        dispatcher = new InteractionsHolder(reporter);
        SingletonModule singletonModule = appComponent.singletonModule;
        Gson gson = SingletonProviders.provideGson(singletonModule);
        syncTriggerHandler = new SyncTriggerHandler(gson, appComponent.accountManagerProvider.get(), appComponent.notificationChannels(), appComponent.interactionsProvider.get(), appComponent.getSyncController());
        unknownFcmMessageHandler = new UnsupportedMessageHandler(appComponent.interactionsProvider.get());
        IncomingCallTypes incomingCallTypes = new IncomingCallTypes();
        CallInviteManager callInviteManager = appComponent.callProvider.get();
        GatheringReporter callReporter = appComponent.interactionsProvider.get();
        HasId currentUserIdProvider = singletonModule.providerCurrentUserIdProvider();
        // This fails fast at service creation instead of when a call invite arrives.
        Preconditions.checkNotNull(currentUserIdProvider);
        callInviteFcmHandler = new TwilioInviteMessageHandler(incomingCallTypes, new CallInviteProcessor(callInviteManager, callReporter, currentUserIdProvider));
        Context context = appComponent.getContext();
        NotificationManager notificationManager = appComponent.getNotificationManager();
        firebaseNotificationHandler = new NotificationPresenter(notificationManager, context);
        TokenRegistrar tokenRegistrar = appComponent.fcmModule.provideFcmTokenRegistry(
                new ContentTokenRegistrar(appComponent.getContentResolver()));
        Preconditions.checkNotNull(tokenRegistrar);
        tokenHandler = new DataHolder2(tokenRegistrar, ApplicationComponentImpl.createFcmClient(appComponent));
        // The unsupported-message handler goes last so that the specific handlers get the first
        // chance to unwrap a message.
        handlers = CollectionsKt.listOf(new MessageHandler<?>[]{syncTriggerHandler,
                callInviteFcmHandler,
                firebaseNotificationHandler,
                unknownFcmMessageHandler});
    }
}
