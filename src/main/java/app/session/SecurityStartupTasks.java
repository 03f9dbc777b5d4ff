/*
 * Builds, once when the class is initialized, an ordered immutable list of actions that each take
 * a Context. The five anonymous actions each check one permission type. When it is missing while
 * its feature is still on, they switch the feature off and call notifyRevokedPermissions, which
 * posts a notice linking to the matching settings screen. Some of them also enable or sync the
 * feature when the permission is held. Everything they touch comes from
 * BaseApplication.instance.appComponent, which the static block itself already needs to build
 * VerifyAppsTask. The list ends with two duration-based tasks, the last throttled to at most one
 * run per day.
 */
package app.session;

import android.app.NotificationManager;
import android.content.Context;

import app.calllog.CallLogModule;
import app.calllog.CombinedTimestampStore;
import app.dispatch.CallbackDispatcher;
import telephony.overlay.CallOverlayPermissionView;
import telephony.overlay.PermissionStateHost;
import app.functions.IndexedCombiner;
import app.lambdas.MultiStepLambda;
import app.onboarding.VoiceConfigStore;
import permissions.PermissionType;
import app.reactive.CompositeAdapter;
import app.shared.DataHolder2;
import animation.listeners.MiscUtils;
import app.voice.CallbackAdapter;
import app.voice.VoiceDependencies;
import app.voice.VoicePreferences;
import app.voice.VoiceSyncInputs;
import app.voice.VoiceSyncManager;

import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.notifications.PermissionsRevokedNotifier;
import com.selratia.base.ui.things.edit.model.CleanupAction;
import com.selratia.base.ui.voice.VoiceUserChecks;
import com.selratia.base.util.AccountHelper;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.voice.GsmCallReceiver;
import com.google.common.collect.ImmutableList;
import contactsettings.ContactsSettings;
import location.api.FragmentInjector;
import rx.internal.operators.OperatorOnBackpressureLatest;
import rx.internal.operators.OperatorDistinctUntilChanged;

import org.joda.time.Duration;

public final class SecurityStartupTasks {
    /**
     * Raw-typed list that keeps the order in which the static block adds actions; it is assigned
     * once there and cannot be changed afterwards.
     */
    public static final ImmutableList tasks;

    static {
        ImmutableList.Builder builder = new ImmutableList.Builder<>();
        // Voice: reconciles the voice setting with its permission. Then, whenever a user id is
        // present, it starts a sync subscription on the voice sync manager, whatever the
        // permission result was.
        builder.add(new ShutdownAction() {
            @Override
            public final void handleShutdown(Context context) {
                VoicePreferences voicePreferences = BaseApplication.instance.appComponent.sessionStore();
                if (FragmentInjector.hasPermissions(PermissionType.VOICE, context)) {
                    VoiceConfigStore configStore = BaseApplication.instance.appComponent.sharedState();
                    // The flag makes this a one-time default: after markConfigured, later runs
                    // leave the voice setting as it is.
                    if (!configStore.configured) {
                        voicePreferences.setVoiceEnabled(true);
                        configStore.markConfigured();
                    }
                } else if (voicePreferences.sharedPreferences.getBoolean("voice_enabled", false)) {
                    voicePreferences.setVoiceEnabled(false);
                    SecurityStartupTasks.notifyRevokedPermissions(PermissionType.VOICE);
                }
                VoiceSyncManager voiceSyncManager = BaseApplication.instance.appComponent.voiceSyncManager();
                String userId = voiceSyncManager.userIdProvider.get();
                // A null user id skips the whole sync setup, so nothing is cancelled or
                // subscribed.
                if (userId != null) {
                    ((NotificationManager) voiceSyncManager.notifications.service.delegate).cancel(20160530);
                    VoiceSyncInputs inputs = voiceSyncManager.inputs;
                    DataHolder2 holder = inputs.holder;
                    rx.Observable dependencies = ((VoiceDependencies) ((DataHolder2) holder.first).first).observe();
                    MultiStepLambda step = new MultiStepLambda(8, holder);
                    // combineLatest emits nothing until both the dependency stream and the
                    // settings stream have emitted, then emits on each change of either. switchMap
                    // drops the inner stream of an earlier dependency value when a new one
                    // arrives. The backpressure operator keeps only the newest value when
                    // downstream falls behind.
                    rx.Observable combined = rx.Observable.combineLatest(dependencies.switchMap(new CallbackAdapter(16, step)), inputs.settingsSource.store.observe(), new IndexedCombiner(23)).lift(OperatorOnBackpressureLatest.instance());
                    int bufferSize = rx.internal.util.RxRingBuffer.SIZE;
                    // Work is moved onto the new-thread scheduler before delivery; the
                    // CleanupAction runs against the sync manager when the stream ends.
                    rx.Observable pipeline = combined.observeOn(rx.schedulers.Schedulers.newThread(), bufferSize).lift(OperatorDistinctUntilChanged.instance()).doOnUnsubscribe(new CleanupAction(6, voiceSyncManager));
                    // Receives each combined value that differs from the one before, since
                    // distinctUntilChanged drops consecutive equal values, with the manager and
                    // this user id bound at subscription time.
                    CallbackDispatcher onNext = new CallbackDispatcher(26, voiceSyncManager, userId);
                    // keeps the subscribing call site for error reports
                    Throwable origin = new Throwable();
                    // Errors go to the CompositeAdapter method, which holds the Throwable created
                    // above.
                    rx.Subscription subscription = pipeline.subscribe(onNext, new CompositeAdapter(12, origin)::callAction);
                    // The manager's subscription set owns the subscription; each run with a user
                    // id adds one more, and unsubscribing it triggers the CleanupAction.
                    voiceSyncManager.subscriptions.add(subscription);
                }
            }
        });
        builder.add(new IndexedShutdownAction(0));
        // Call overlay: disables the overlay only while it is still enabled, so the revoked notice
        // is posted once, then sets the GSM call receiver's enabled state on every run.
        builder.add(new ShutdownAction() {
            @Override
            public final void handleShutdown(Context context) {
                if (!FragmentInjector.hasPermissions(PermissionType.CALL_OVERLAY, context)) {
                    CallOverlayPermissionView overlayView = BaseApplication.instance.appComponent.callOverlayPermissionView();
                    if (overlayView.isEnabled()) {
                        overlayView.setEnabled(false);
                        SecurityStartupTasks.notifyRevokedPermissions(PermissionType.CALL_OVERLAY);
                    }
                }
                BaseApplication.instance.appComponent.voiceUserChecks();
                boolean isCallActionsEnabled = VoiceUserChecks.isCallActionsEnabled();
                CallLogModule callLogModule = BaseApplication.instance.appComponent.callLogModule();
                // Non-short-circuit &, so both checks run; the receiver is enabled only when call
                // actions are enabled and an account exists, and disabled otherwise.
                boolean receiverEnabled = isCallActionsEnabled & AccountHelper.AccountCheck.hasAccount();
                Class[] receivers = {GsmCallReceiver.class};
                Context moduleContext = callLogModule.context;
                CursorHelpers.setComponentsEnabled(moduleContext, receiverEnabled, receivers);
            }
        });
        builder.add(new ShutdownAction() {

            // True only when call actions are enabled, an account exists and the call logging
            // feature is on; & evaluates every check even after one is false.
            public static Boolean isCallLoggingAllowed() {
                boolean hasAccount = AccountHelper.AccountCheck.hasAccount();
                BaseApplication.instance.appComponent.voiceUserChecks();
                return Boolean.valueOf(VoiceUserChecks.isCallActionsEnabled() & hasAccount & BaseApplication.instance.appComponent.callLoggingFeature().isEnabled());
            }

            @Override
            public final void handleShutdown(Context context) {
                // Permission held: sync follows isCallLoggingAllowed, then older timestamps are
                // trimmed, and the return skips the revoked path below.
                if (FragmentInjector.hasPermissions(PermissionType.CALL_LOGGING, context)) {
                    MiscUtils.setSyncEnabled(isCallLoggingAllowed());
                    CombinedTimestampStore timestampStore = BaseApplication.instance.appComponent.calendarSyncer();
                    // Holding the store's monitor keeps the oldest-call read and the delete
                    // together against other code that synchronizes on the same store.
                    synchronized (timestampStore) {
                        timestampStore.deleteBefore(timestampStore.oldestCall().get());
                    }
                    return;
                }
                // Permission missing: isCallLoggingAllowed serves as the test that the feature is
                // on, so disabling, notifying and reporting happen only while it is true.
                if (isCallLoggingAllowed()) {
                    BaseApplication.instance.appComponent.callLogSettings().setCallLogging(false);
                    SecurityStartupTasks.notifyRevokedPermissions(PermissionType.CALL_LOGGING);
                    BaseApplication.instance.appComponent.defaultDialerHelper().reportStateChange(PermissionType.CALL_LOGGING, PermissionStateHost.PermissionState.FEATURE_DISABLED_DUE_TO_REVOKED_PERMISSIONS);
                }
                // Reached on every missing-permission run, so sync is turned off even when the
                // feature was already off.
                MiscUtils.setSyncEnabled(false);
            }
        });
        builder.add(new IndexedShutdownAction(2));
        builder.add(new IndexedShutdownAction(3));
        builder.add(new IndexedShutdownAction(4));
        builder.add(new ShutdownAction() {
            @Override
            public final void handleShutdown(Context context) {
                // Telephony: a held permission enables the SMS receiver and sync on each run;
                // otherwise an opted-in flag, read with false as default, is cleared and reported.
                if (FragmentInjector.hasPermissions(PermissionType.TELEPHONY_INTEGRATION, context)) {
                    BaseApplication.instance.appComponent.telephonyIntegrationManager().enableSmsReceiverAndSync();
                } else if (BaseApplication.instance.appComponent.telephonyOptInStore().preferences.getBoolean("telephony_integration_opted_in", false)) {
                    BaseApplication.instance.appComponent.settingsUpdater().setTelephonyIntegrationOptedIn(false);
                    SecurityStartupTasks.notifyRevokedPermissions(PermissionType.TELEPHONY_INTEGRATION);
                }
            }
        });
        builder.add(new IndexedShutdownAction(5));
        builder.add(new IndexedShutdownAction(1));
        builder.add(new IndexedShutdownAction(6));
        builder.add(new IndexedShutdownAction(7));
        builder.add(new IndexedShutdownAction(8));
        builder.add(new IndexedShutdownAction(9));
        builder.add(new IndexedShutdownAction(10));
        builder.add(new IndexedShutdownAction(12));
        builder.add(new IndexedShutdownAction(13));
        builder.add(new IndexedShutdownAction(11));
        builder.add(new IndexedShutdownAction(14));
        builder.add(new IndexedShutdownAction(15));
        builder.add(new IndexedShutdownAction(16));
        builder.add(new IndexedShutdownAction(18));
        builder.add(new IndexedShutdownAction(17));
        builder.add(new ShutdownAction() {
            @Override
            public final void handleShutdown(Context context) {
                // Contacts: a held permission needs no action; only a missing one with the
                // integration still enabled disables it and notifies.
                if (FragmentInjector.hasPermissions(PermissionType.CONTACTS_INTEGRATION, context)) {
                    return;
                }
                if (BaseApplication.instance.appComponent.contactsIntegration().isEnabled()) {
                    new ContactsSettings(context).setEnabled(false);
                    SecurityStartupTasks.notifyRevokedPermissions(PermissionType.CONTACTS_INTEGRATION);
                }
            }
        });
        builder.add(new SecurityProviderInstaller(Duration.standardSeconds(10L), "security_startup"));
        // Throttled under its own key with the interval from Duration.standardDays(1L).
        builder.add(new VerifyAppsTask(Duration.standardDays(1L), "verify_apps_checker"));
        tasks = builder.build();
    }

    /**
     * Posts the revoked notice for one of five permission types. Each case passes its message, a
     * distinct integer from 1 to 5 and a pending intent for the matching settings screen; only
     * CALL_LOGGING passes the type into that intent.
     */
    public static void notifyRevokedPermissions(PermissionType usage) {
        PermissionsRevokedNotifier notifier = BaseApplication.instance.appComponent.permissionsRevokedNotifier();
        switch (usage) {
            case VOICE:
                notifier.showRevokedNotifications(R.string.voice_disabled_revoked_permissions_v2, 1, notifier.createSettingsPendingIntent(R.id.settings_voice, null));
                return;
            case CALL_LOGGING:
                notifier.showRevokedNotifications(R.string.call_logging_disabled_revoked_permissions, 2, notifier.createSettingsPendingIntent(R.id.settings_calls_and_text, usage));
                return;
            case TELEPHONY_INTEGRATION:
                notifier.showRevokedNotifications(R.string.telephony_integration_disabled_revoked_permissions, 3, notifier.createSettingsPendingIntent(R.id.settings_calls_and_text, null));
                return;
            case CONTACTS_INTEGRATION:
                notifier.showRevokedNotifications(R.string.contacts_integration_disabled_revoked_permissions, 4, notifier.createSettingsPendingIntent(R.id.settings_android_phonebook, null));
                return;
            case CALL_OVERLAY:
                notifier.showRevokedNotifications(R.string.call_overlay_disabled_revoked_permissions, 5, notifier.createSettingsPendingIntent(R.id.settings_calls_and_text, null));
                return;
            // Any other PermissionType throws UnsupportedOperationException, so callers may pass
            // only these five.
            default:
                throw new UnsupportedOperationException();
        }
    }
}
