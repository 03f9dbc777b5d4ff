/*
 * Lists the session teardown steps as enum constants, each holding an AbstractBusyGate whose
 * start(Context) undoes one piece of session state: cancelling syncs, disabling components,
 * stopping services, disposing Rx subscriptions or clearing caches. Constants declared without an
 * argument get a NoOpShutdownHandler, whose start does nothing. The five SessionLocks and
 * ConcurrencyGate methods all forward to the held gate, which is the gate ShutdownCoordinator
 * blocks and acquires. Several handlers reverse a branch of IndexedShutdownAction and leave its
 * guard field null or its flag false, so that branch can run again.
 */
package app.session;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.selratia.base.voice.QueryParams;
import animation.listeners.MiscUtils;
import app.alarms.AlarmChangeObserver;
import app.alarms.NotificationShowerTrigger;
import app.calllog.CallLogModule;
import app.injection.AppComponent;
import app.sync4.ChangesProcessingScheduler;
import app.voice.VoiceServices;
import com.selratia.base.BaseApplication;
import com.selratia.base.BaseLinkDispatcherActivity;
import com.selratia.base.contacts.vcards.VCardEvvaToActivity;
import com.selratia.base.contacts.vcards.VCardLeadImportActivity;
import com.selratia.base.quamelix.importhandlers.QuameLixService;
import com.selratia.base.notifications.alarms.AlarmNotificationsBroadcastReceiver;
import com.selratia.base.ui.emails.ComposeEmailActivity;
import com.selratia.base.ui.files.BasePullDocument;
import com.selratia.base.ui.files.ImportDocumentActivity;
import com.selratia.base.util.ConnectivityBroadcastManager;
import com.selratia.base.util.ConnectivityReceiver;
import com.selratia.base.util.CursorReader;
import com.selratia.base.voice.GsmCallReceiver;
import com.selratia.base.voice.call_overlay.GsmCallOverlayService;
import com.selratia.base.voice.recording_player.service.RecordingPlayerService;
import counters.ActionableItemsCounter;
import io.reactivex.disposables.Disposable;
import app.features.BooleanMetadataStorer;
import translations.Language;
import app.perf.log.Preconditions;
import notificationqueue.NotificationsChangesQueue;
import smartlinks.SmartLinksCache;

import java.util.Arrays;
import java.util.List;

public enum ShutdownTask implements SessionLocks, ConcurrencyGate {

  /**
   * Constants with empty parentheses use the no-argument constructor and so get a
   * NoOpShutdownHandler.
   */
  FILES_DOWNLOAD_SHUTDOWN_HANDLER(),
  UPLOAD_NOTIFICATIONS_SHUTDOWN_HANDLER(),
  DOWNLOAD_NOTIFICATIONS_SHUTDOWN_HANDLER(),
  ATTACH_FILE_FROM_REPO_SHUTDOWN_HANDLER(),

  SYNC_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      AppComponent component = BaseApplication.instance.appComponent;
      // With no signed-in account there is nothing to cancel, so the step is skipped; otherwise
      // syncs for the sync job scheduler's authority are cancelled.
      Account account = component.accountHelper().getAccount();
      if (account != null) {
        ContentResolver.cancelSync(account, component.syncJobScheduler().authority);
      }
    }
  }),

  VOICE_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      AppComponent component = BaseApplication.instance.appComponent;
      VoiceServices voiceServices = component.networkMonitor();
      // Both voice stores are cleared before the deal repository is stopped.
      voiceServices.primaryStore.clear();
      voiceServices.secondaryStore.clear();
      component.dealRepository().stop();
    }
  }),
  FILE_IMPORT_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      // Disables both import components unconditionally, whereas IndexedShutdownAction case 0
      // enables them only when an account exists.
      CursorReader.setComponentsEnabled(context, false, ImportDocumentActivity.class, BasePullDocument.class);
    }
  }),

  GSM_CALL_RECEIVER_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      CallLogModule syncController = BaseApplication.instance.appComponent.callLogModule();
      List<Class<?>> componentsToEnable = Arrays.<Class<?>>asList(GsmCallReceiver.class);
      // Uses the call log module's own context rather than the one passed in, and turns the
      // one-element list into the array the varargs parameter expects.
      CursorReader.setComponentsEnabled(syncController.context, false, componentsToEnable.toArray(new Class<?>[]{}));
    }
  }),
  ANDROID_CALL_LOG_OBSERVER_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      MiscUtils.setSyncEnabled(false);
    }
  }),
  VCARD_IMPORT_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      // Two separate calls, one per vCard activity; together they undo IndexedShutdownAction case
      // 3's component update.
      CursorReader.setComponentsEnabled(context, false, VCardEvvaToActivity.class);
      CursorReader.setComponentsEnabled(context, false, VCardLeadImportActivity.class);
    }
  }),
  BASE_LINK_DISPATCHER_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      // Disables the link dispatcher that IndexedShutdownAction case 4 enables when an account
      // exists.
      CursorReader.setComponentsEnabled(context, false, BaseLinkDispatcherActivity.class);
    }
  }),
  GSM_CALL_OVERLAY_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      GsmCallOverlayService.stopOverlayService(context);
    }
  }),
  DELETE_ALL_FILES_SHUTDOWN_HANDLER(),
  FILES_CLEANUP_SHUTDOWN_HANDLER(),
  EMAIL_COMPOSE_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      // DONT_KILL_APP lets the component be disabled without the system stopping the running app
      // process.
      context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, ComposeEmailActivity.class),
              PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
              PackageManager.DONT_KILL_APP);
    }
  }),
  SCAN_UNMATCHED_APPOINTMENT_INVITATIONS_SHUTDOWN_HANDLER(),
  NOTIFICATION_ALARM_SCHEDULER_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      AlarmChangeObserver alarmChangeObserver = BaseApplication.instance.appComponent.alarmChangeObserver();
      // Dispose and then null the handle; the null is what lets IndexedShutdownAction case 5
      // subscribe again, and when no handle exists only the null assignment runs.
      Disposable subscription = alarmChangeObserver.subscription;
      if (subscription != null) {
        subscription.dispose();
      }
      alarmChangeObserver.subscription = null;
    }
  }),
  NOTIFICATION_CREATOR_SERVICE_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      Intent intent = new Intent(context, AlarmNotificationsBroadcastReceiver.class);
      // FLAG_NO_CREATE returns the existing PendingIntent for this receiver and request code 0, or
      // null without creating one. FLAG_IMMUTABLE matches the mutability the platform requires on
      // newer APIs.
      PendingIntent pendingIntent =
              PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
      // Null means no alarm with this intent is pending, so there is nothing to cancel.
      if (pendingIntent != null) {
        BaseApplication.instance.appComponent.alarmManager().cancel(pendingIntent);
      }
    }
  }),
  NOTIFICATIONS_CHANGES_PROCESSOR_QUEUE_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      NotificationsChangesQueue changesQueue = BaseApplication.instance.appComponent.preferencesStore();
      // Counterpart of IndexedShutdownAction case 7: dispose any running pipeline and reset the
      // field so the next startup builds a fresh one.
      Disposable subscription = changesQueue.subscription;
      if (subscription != null) {
        subscription.dispose();
      }
      changesQueue.subscription = null;
    }
  }),
  TELEPHONY_INTEGRATION_SERVICE_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      BaseApplication.instance.appComponent.telephonyIntegrationManager().disableSmsReceiver();
    }
  }),
  PHONE_NUMBER_MAPPING_SUGGESTION_INVALIDATOR_SHUTDOWN_HANDLER(),

  NOTIFICATIONS_SHOWER_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      NotificationShowerTrigger notificationShowerTrigger = BaseApplication.instance.appComponent.notificationShowerTrigger();
      // Counterpart of IndexedShutdownAction case 6; the null reset reopens that branch's guard.
      Disposable subscription = notificationShowerTrigger.subscription;
      if (subscription != null) {
        subscription.dispose();
      }
      notificationShowerTrigger.subscription = null;
    }
  }),
  NOTIFICATIONS_ACTIONS_SERVICE_SHUTDOWN_HANDLER(),
  ACTIONABLE_ITEMS_COUNTER_SERVICE_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      ActionableItemsCounter actionableItemsCounter = BaseApplication.instance.appComponent.keyValueStore();
      // Counterpart of IndexedShutdownAction case 1; the null reset reopens that branch's guard.
      Disposable subscription = actionableItemsCounter.subscription;
      if (subscription != null) {
        subscription.dispose();
      }
      actionableItemsCounter.subscription = null;
    }
  }),
  DATA_GATHERING_SYNC_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      AppComponent component = BaseApplication.instance.appComponent;
      // Same as SYNC_SHUTDOWN_HANDLER but for the sync runner's authority; it is skipped when no
      // account is signed in.
      Account account = component.accountHelper().getAccount();
      if (account != null) {
        ContentResolver.cancelSync(account, component.syncRunner().authority);
      }
    }
  }),
  NETWORK_STATE_CHANGE_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      ConnectivityBroadcastManager connectivityManager = BaseApplication.instance.appComponent.stringResolver();
      // Takes the same lock as IndexedShutdownAction case 13, so a concurrent registration cannot
      // slip between clearing listeners and unregistering.
      synchronized (connectivityManager) {
        // Listeners are cleared even when the receiver was never registered.
        connectivityManager.listeners.clear();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, hence the flag check. Resetting the flag to false lets case 13 register
        // again.
        if (connectivityManager.registered) {
          ConnectivityReceiver receiver = connectivityManager.receiver;
          connectivityManager.context.unregisterReceiver(receiver);
          connectivityManager.registered = false;
        }
      }
    }
  }),
  FCM_SHUTDOWN_HANDLER(),

  RECORDING_PLAYER_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      // stopService returns false without error when the service is not running, so this step is
      // harmless when nothing is playing.
      context.stopService(new Intent(context, RecordingPlayerService.class));
    }
  }),
  HYBRID_CACHE_INVALIDATOR_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      // clear() unsubscribes the two refresh subscriptions from IndexedShutdownAction case 14 but
      // keeps the composite usable; unsubscribe() would leave it closed, and anything added at the
      // next startup would be unsubscribed immediately.
      BaseApplication.instance.appComponent.pipelineDashboardCaches().pendingSubject.clear();
    }
  }),
  DEBUG_UTILS_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      BaseApplication.instance.appComponent.ioScheduler();
    }
  }),
  SYNC_RETRY_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      // Cancels the retry work held by the job scheduler.
      BaseApplication.instance.appComponent.jobScheduler().cancel();
    }
  }),
  DOCUMENT_OPERATIONS_RESTART_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      QueryParams queryParams = BaseApplication.instance.appComponent.databaseHelper();
      // Counterpart of IndexedShutdownAction case 11; the null reset lets that case subscribe
      // again.
      Disposable subscription = queryParams.subscription;
      if (subscription != null) {
        subscription.dispose();
      }
      queryParams.subscription = null;
    }
  }),
  CHANGES_PROCESSING_SCHEDULER_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      ChangesProcessingScheduler changesProcessingScheduler = BaseApplication.instance.appComponent.changesProcessingScheduler();
      // Counterpart of IndexedShutdownAction case 17; after this, the 100 ms debounced pipeline is
      // rebuilt only when that case runs again.
      Disposable subscription = changesProcessingScheduler.subscription;
      if (subscription != null) {
        subscription.dispose();
      }
      changesProcessingScheduler.subscription = null;
    }
  }),
  CHANGES_PROCESSING_SERVICE_SHUTDOWN_HANDLER(),

  CONTACTS_IMPORT_SHUTDOWN_HANDLER(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      // Stops the contacts import service; stopping a service that is not running has no effect.
      context.stopService(new Intent(context, QuameLixService.class));
    }
  }),
  SMART_LINKS_CACHE_INVALIDATOR(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      // Drops the cached smart links value so the next reader does not see data from the ended
      // session.
      SmartLinksCache.Store.cached.set(null);
    }
  }),
  SBG_CUSTOM_LANGUAGE_INVALIDATOR(new AbstractBusyGate() {
    @Override
    public final void start(Context context) {
      // The language is reset to the device default only while the custom language feature is on;
      // with it off the current language setting is left as it is.
      if (BaseApplication.instance.appComponent.featureGate().isEnabled2(BooleanMetadataStorer.Feature2.SBG_CUSTOM_LANGUAGE)) {
        Preconditions.changeLanguage(context, Language.DEVICE_DEFAULT);
      }
    }
  });


  /**
   * Never null: it is either the gate passed to the constructor or a NoOpShutdownHandler.
   */
  private final AbstractBusyGate mShutdownHandler;

  ShutdownTask(AbstractBusyGate shutdownHandler) {
    mShutdownHandler = shutdownHandler;
  }

  ShutdownTask() {
    mShutdownHandler = new NoOpShutdownHandler();
  }

  /**
   * release, tryAcquire, acquire, block and unblock all forward to the held gate, so a constant's
   * locking behaviour is exactly that gate's.
   */
  @Override
  public final void release() {
    mShutdownHandler.release();
  }

  @Override
  public final boolean tryAcquire() {
    return mShutdownHandler.tryAcquire();
  }

  @Override
  public final void acquire() throws InterruptedException {
    mShutdownHandler.acquire();
  }

  /**
   * ShutdownCoordinator calls this for every step before acquiring any of them.
   */
  @Override
  public final void block(Context context, Class<?> rootActivity) {
    mShutdownHandler.block(context, rootActivity);
  }

  @Override
  public final void unblock(Class<?> rootActivity) {
    mShutdownHandler.unblock(rootActivity);
  }
}
