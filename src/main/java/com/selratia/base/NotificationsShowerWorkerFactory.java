/*
 * Builds a NotificationsShowerWorker for androidx.work and assembles a SystemNotificationsShower
 * out of notifiers for each kind of notification. The caller supplies the context and
 * WorkerParameters. Everything else comes from the application component held by the
 * SwitchingProvider, either through its providers or its getter methods. EventNotifier,
 * EmailSentimentNotifier and ReassignmentNotifier are built new on each create call. The task and
 * appointment reminder notifiers come from providers.
 */
package com.selratia.base;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.alarms.SystemNotificationsShower;
import app.analytics.GatheringReporter;
import app.injection.SingletonProviders;
import mentions.MentionResolver;
import app.permission2.ResourceListParser;
import notifications.NotificationStateStore;

import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.notifications.ContentResolverHolder;
import com.selratia.base.notifications.SyncTracer;
import com.selratia.base.notifications.UnseenNotifications;
import com.selratia.base.notifications.alarms.NotificationsShowerWorker;
import com.selratia.base.notifications.system.AppointmentReminderNotification;
import com.selratia.base.notifications.system.EmailSentimentNotifier;
import com.selratia.base.notifications.system.EventNotifier;
import com.selratia.base.notifications.system.ReassignmentErrorKey;
import com.selratia.base.notifications.system.ReassignmentNotifier;
import com.selratia.base.notifications.system.TaskReminderNotifier;
import app.session.TaskTracker;

public final class NotificationsShowerWorkerFactory implements app.alarms.NotificationsShowerWorkerFactory {
    public final ApplicationComponentImpl.SwitchingProvider holder;

    public NotificationsShowerWorkerFactory(ApplicationComponentImpl.SwitchingProvider switchingProvider) {
        this.holder = switchingProvider;
    }

    @Override // app.alarms.NotificationsShowerWorkerFactory
    public final NotificationsShowerWorker create(Context context, WorkerParameters workerParameters) {
        ApplicationComponentImpl.SwitchingProvider switchingProvider = this.holder;
        // These first two trackers go to the worker itself. The notifiers below get their trackers
        // through separate get calls.
        TaskTracker gatheringReporter = switchingProvider.component.recordingProvider.get();
        ApplicationComponentImpl applicationComponentImpl = switchingProvider.component;
        GatheringReporter interactionsTracker = applicationComponentImpl.interactionsProvider.get();
        Context context2 = applicationComponentImpl.getContext();
        ContentResolver contentResolver = applicationComponentImpl.getContentResolver();
        NotificationStateStore voiceSettingsStore = applicationComponentImpl.notificationsStoreProvider.get();
        // The event notifier's UnseenNotifications reads notification state through the content
        // resolver and the notifications store.
        UnseenNotifications unseenNotifications = new UnseenNotifications(contentResolver, voiceSettingsStore);
        SyncTracer notificationChannels = applicationComponentImpl.notificationChannels();
        GatheringReporter interactionsTracker2 = applicationComponentImpl.interactionsProvider.get();
        MentionResolver mentionResolver = applicationComponentImpl.reminderStateProvider.get();
        NotificationManager notificationManager = applicationComponentImpl.getNotificationManager();
        EventNotifier eventNotifier = new EventNotifier(context2, unseenNotifications, notificationChannels, interactionsTracker2, mentionResolver, notificationManager);
        TaskReminderNotifier taskReminderNotifier = applicationComponentImpl.systemNotificationsProvider.get();
        AppointmentReminderNotification appointmentReminderNotification = applicationComponentImpl.systemNotificationsStoreProvider.get();
        Context context3 = applicationComponentImpl.getContext();
        ContentResolver contentResolver2 = applicationComponentImpl.getContentResolver();
        NotificationStateStore voiceSettingsStore2 = applicationComponentImpl.notificationsStoreProvider.get();
        UnseenNotifications unseenNotifications2 = new UnseenNotifications(contentResolver2, voiceSettingsStore2);
        SyncTracer notificationChannels2 = applicationComponentImpl.notificationChannels();
        GatheringReporter interactionsTracker3 = applicationComponentImpl.interactionsProvider.get();
        MentionResolver mentionResolver2 = applicationComponentImpl.reminderStateProvider.get();
        NotificationManager notificationManager2 = applicationComponentImpl.getNotificationManager();
        // This notifier takes the same kinds of arguments as EventNotifier, but each argument
        // comes from a new lookup. That includes its own UnseenNotifications, so the two notifiers
        // share no unseen-notifications object.
        EmailSentimentNotifier emailSentimentNotifier = new EmailSentimentNotifier(context3, unseenNotifications2, notificationChannels2, interactionsTracker3, mentionResolver2, notificationManager2);
        // These public fields are written after construction, so any values the constructor stored
        // in them are replaced.
        emailSentimentNotifier.largeIcon = null;
        emailSentimentNotifier.context3 = context3;
        SingletonModule singletonModule = applicationComponentImpl.singletonModule;
        // MicroOrm and Gson come from SingletonProviders through the component's singleton module.
        // The ORM feeds the name lookup and Gson feeds the ResourceListParser.
        org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(singletonModule);
        ContentResolver contentResolver3 = applicationComponentImpl.getContentResolver();
        ReassignmentNotifier.NameLookup nameLookup = new ReassignmentNotifier.NameLookup(contentResolver3, microOrm);
        Context context4 = applicationComponentImpl.getContext();
        androidx.core.app.NotificationManagerCompat notificationCompat = applicationComponentImpl.getNotificationCompat();
        // The reassignment error key uses NotificationManagerCompat, while the event and email
        // notifiers use the platform NotificationManager.
        ReassignmentErrorKey reassignmentErrorKey = new ReassignmentErrorKey(context4, notificationCompat);
        NotificationStateStore voiceSettingsStore3 = applicationComponentImpl.notificationsStoreProvider.get();
        ResourceListParser permissionErrorGsonParser = new ResourceListParser(SingletonProviders.provideGson(singletonModule));
        // The reassignment notifier is built from the name lookup, the error key, a third read of
        // the notifications store and the Gson-backed parser.
        ReassignmentNotifier reassignmentNotifier = new ReassignmentNotifier(nameLookup, reassignmentErrorKey, voiceSettingsStore3, permissionErrorGsonParser);
        ContentResolver contentResolver4 = applicationComponentImpl.getContentResolver();
        ContentResolverHolder contentResolverHolder = new ContentResolverHolder(contentResolver4);
        ContentResolver contentResolver5 = applicationComponentImpl.getContentResolver();
        // The shower receives the five notifiers plus two separate getContentResolver results, one
        // wrapped in a ContentResolverHolder and one passed as is.
        SystemNotificationsShower systemNotificationsShower = new SystemNotificationsShower(eventNotifier, taskReminderNotifier, appointmentReminderNotification, emailSentimentNotifier, reassignmentNotifier, contentResolverHolder, contentResolver5);
        // The worker gets the caller's context and parameters, the two trackers read at the top
        // and the shower assembled above.
        return new NotificationsShowerWorker(context, workerParameters, gatheringReporter, interactionsTracker, systemNotificationsShower);
    }
}
