/*
 * Handles intents sent when the user opens or dismisses a foreground notification, one at a time
 * on the IntentService worker thread. onCreate wires in analytics and the click-action handler.
 * For an open, onHandleIntent tracks the event, then looks up the named click action and performs
 * it; for a dismiss it only tracks the event.
 */
package com.selratia.base.fcm.firebase;

import kotlin.collections.CollectionsKt;
import android.app.IntentService;
import android.content.Intent;
import android.os.BaseBundle;


import com.selratia.base.BaseApplication;
import com.selratia.base.ServiceComponentImpl;
import com.selratia.base.util.CursorHelpers;

import app.perf.log.Preconditions;

import notifications.fcm.NotificationActions;

import analytics.Analytics;
import analytics.AnalyticsEvent;

public final class FirebaseNotificationService extends IntentService {

    public CursorHelpers serviceUtils;
    public Analytics analytics;
    public NotificationActions firebaseClickActionHandler;
    public static final int DEFAULT_ID = 0;

    public FirebaseNotificationService() {
        super("FirebaseNotificationService");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ServiceComponentImpl component = BaseApplication.serviceComponent(this);
        serviceUtils = new CursorHelpers();
        analytics = component.appComponent.analyticsProvider.get();
        firebaseClickActionHandler = new NotificationActions(new Preconditions());
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // The platform can deliver a null intent to an IntentService; nothing is done in that
        // case.
        if (intent == null) return;
        com.selratia.base.util.CursorReader.useCrashConsumingHandler();
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "content_action": {
                    BaseBundle extras = intent.getExtras();
                    // If the extras or the click-action key are missing, the default foreground
                    // action name is used.
                    String clickAction = extras == null ? null : extras.getString("click_action_extra");
                    if (clickAction == null) {
                        clickAction = "default_foreground_click_action";
                    }
                    this.analytics.track(new AnalyticsEvent.EventName("foreground_notification_open"), null);
                    // Only the store action and the default click action are candidates. A name
                    // that matches neither gives null, so nothing is performed, but the open event
                    // has already been tracked.
                    NotificationActions.NotificationAction foundAction = NotificationActions.findActionByName(clickAction,
                            CollectionsKt.listOf(new NotificationActions.NotificationAction[]{
                                    new NotificationActions.NotificationAction.GoToStoreAction(firebaseClickActionHandler.navigator, true),
                                    NotificationActions.NotificationAction.DefaultClickAction.INSTANCE}));
                    if (foundAction != null) {
                        foundAction.perform(FirebaseNotificationService.this);
                    }
                    break;
                }
                // A dismiss only records analytics; any other action string is ignored.
                case "delete_action":
                    this.analytics.track(new AnalyticsEvent.EventName("foreground_notification_dismiss"), null);
                    break;
            }
        }
    }
}
