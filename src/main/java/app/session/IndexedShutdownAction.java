/*
 * Runs one of eighteen numbered actions, chosen by the index given at construction, against
 * singletons reached through BaseApplication.instance.appComponent. Several cases build a
 * long-lived Rx pipeline and store its handle on the owning object. The null check before each one
 * makes a repeat call do nothing, and the matching ShutdownTask handler disposes the handle and
 * sets it back to null so the next call here builds it again. Other cases set components from the
 * account state, register a connectivity receiver, log a start event or delete old event log rows.
 */
package app.session;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import com.selratia.base.voice.QueryParams;
import app.alarms.AlarmChangeObserver;
import app.alarms.NotificationShowerTrigger;
import app.analytics.events.DiagnosticsEvent;
import app.callbacks.CallbackDispatcher;
import app.calllog.CallEvent;
import app.calllog.HealthCheckStore;
import app.currency2.CurrencyActionFunction;
import app.email.ComposerToggle;
import app.injection.AppComponent;
import app.lambdas.MultiStepLambda;
import app.reactive.CompositeAdapter;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;
import app.sync4.ChangesProcessingScheduler;
import app.today.widget.CacheRefreshAction;
import app.today.widget.PipelineDashboardCaches;
import app.today.widget.TodayWidgetRepository;
import app.visits.geo.ActionAdapter;
import contacts.vcard.VCardImportToggle;
import com.selratia.base.BaseApplication;
import com.selratia.base.BaseLinkDispatcherActivity;
import com.selratia.base.engage.enrollment.LambdaAdapter;
import com.selratia.base.files.UriLastSegment;
import com.selratia.base.notifications.local.LocalNotificationTransformer;
import com.selratia.base.notifications.local.NotificationRequestRelay;
import com.selratia.base.notifications.local.NotificationWorkMapper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.files.BasePullDocument;
import com.selratia.base.ui.files.ImportDocumentActivity;
import com.selratia.base.util.AccountHelper.AccountCheck;
import com.selratia.base.util.ConnectionStateListener;
import com.selratia.base.util.ConnectivityBroadcastManager;
import com.selratia.base.util.ConnectivityReceiver;
import com.selratia.base.util.CursorReader;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.base.Supplier;
import counters.ActionableItemsCounter;
import app.crashreport.SessionSynchronizer;
import io.reactivex.Flowable;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableFromIterable;
import io.reactivex.internal.operators.flowable.FlowableHide;
import io.reactivex.internal.functions.Functions;
import kotlin.Unit;
import app.handlers.SwitchAdapter;
import notificationqueue.NotificationsChangesQueue;
import rx.Observable;
import rx.Subscription;
import contentops.DeleteBuilder;
import sessions.SessionTimes;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.joda.time.Instant;

/**
 * A single class stands for every action; callers pick the behaviour only through the index.
 */
public final class IndexedShutdownAction implements ShutdownAction {

    /**
     * Fixed at construction. Values 0 to 17 each have their own branch, and every other value,
     * negative ones included, runs the default branch.
     */
    public final int index;

    public IndexedShutdownAction(int index) {
        this.index = index;
    }

    @Override
    public final void handleShutdown(Context context) {
        // Every case ends in a return, so exactly one branch runs per call and none falls through
        // into the next.
        switch (this.index) {
            case 0:
                // The two file import components are set to the result of hasAccount(), so with no
                // account this call disables them rather than leaving them as they were.
                CursorReader.setComponentsEnabled(context, AccountCheck.hasAccount(), ImportDocumentActivity.class, BasePullDocument.class);
                return;
            case 1:
                ActionableItemsCounter actionableItemsCounter = BaseApplication.instance.appComponent.keyValueStore();
                // A non-null subscription means the pipeline is already running, so a second call
                // leaves it alone; ACTIONABLE_ITEMS_COUNTER_SERVICE_SHUTDOWN_HANDLER disposes it
                // and nulls the field, which lets this branch subscribe again.
                if (actionableItemsCounter.subscription == null) {
                    // switchMap drops the inner stream of the previous item whenever itemsSource
                    // emits again, so only the latest source value is worked on. Results are then
                    // delivered on the secondary scheduler with a buffer of 1 and errors not
                    // delayed.
                    actionableItemsCounter.subscription = ObservableExtensionsKt.subscribeTo(actionableItemsCounter.itemsSource.observe().switchMap(new SwitchAdapter(3, new MultiStepLambda(20, actionableItemsCounter))).observeOn(actionableItemsCounter.schedulers.getSecondary(), false, 1), new SwitchAdapter(4, actionableItemsCounter));
                    return;
                }
                return;
            case 2:
                ComposerToggle.updateComposerState(context);
                return;
            case 3:
                VCardImportToggle.updateImportActivities(context);
                return;
            case 4:
                CursorReader.setComponentsEnabled(context, AccountCheck.hasAccount(), BaseLinkDispatcherActivity.class);
                return;
            case 5:
                AlarmChangeObserver alarmChangeObserver = BaseApplication.instance.appComponent.alarmChangeObserver();
                // Same guard as case 1; NOTIFICATION_ALARM_SCHEDULER_SHUTDOWN_HANDLER resets the
                // field to null so this block can run again.
                if (alarmChangeObserver.subscription == null) {
                    Iterable<Uri> iterable = AlarmChangeObserver.WATCHED_URIS;
                    // Presized to the number of watched Uris when WATCHED_URIS is a Collection,
                    // otherwise to 10; the size only affects the initial capacity.
                    ArrayList uriChangeStreams = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (Uri uri : iterable) {
                        // One change stream per watched Uri; FlowableHide wraps each so the merge
                        // below sees only a plain Flowable.
                        uriChangeStreams.add(new FlowableHide(alarmChangeObserver.dataSource.observeUris(new Uri[]{uri}, true)));
                    }
                    int bufferSize = Flowable.bufferSize();
                    // flatMap over the identity function subscribes to every per-Uri stream and
                    // interleaves their items, with both the concurrency limit and the prefetch
                    // set to Flowable's default buffer size.
                    Flowable mergedUriChanges = new FlowableFromIterable(uriChangeStreams).flatMap(Functions.identity(), false, bufferSize, bufferSize);
                    // Uri changes and items pushed to the subject are combined. startWith adds one
                    // initial signal so the callback runs even if nothing changes. The 5 second
                    // debounce on the primary clock collapses bursts: with the initial signal at 0
                    // s and changes at 2 and 4 s, a single callback fires at about 9 s.
                    alarmChangeObserver.subscription = Flowable.merge(mergedUriChanges, new FlowableHide(alarmChangeObserver.subject)).startWith(Unit.INSTANCE).debounce(5L, TimeUnit.SECONDS, alarmChangeObserver.clock.getPrimary()).subscribe(new CallbackDispatcher(23, new CurrencyActionFunction(8, alarmChangeObserver)));
                    return;
                }
                return;
            case 6:
                NotificationShowerTrigger notificationShowerTrigger = BaseApplication.instance.appComponent.notificationShowerTrigger();
                // NOTIFICATIONS_SHOWER_SHUTDOWN_HANDLER disposes this handle and nulls it, which
                // is what lets this guard pass again.
                if (notificationShowerTrigger.subscription == null) {
                    // Same shape as case 5 with a 1 second window: signals at 0.0, 0.5 and 0.8 s
                    // give one callback at about 1.8 s, and the startWith signal guarantees a
                    // first run.
                    Flowable debouncedShowRequests = notificationShowerTrigger.showRequests.startWith(Unit.INSTANCE).debounce(1L, TimeUnit.SECONDS, notificationShowerTrigger.clock.getPrimary());
                    notificationShowerTrigger.subscription = new FlowableHide(debouncedShowRequests).subscribe(new CallbackDispatcher(24, new CurrencyActionFunction(9, notificationShowerTrigger)));
                    return;
                }
                return;
            case 7:
                NotificationsChangesQueue changesQueue = BaseApplication.instance.appComponent.preferencesStore();
                if (changesQueue.subscription == null) {
                    // A burst of changes within 1 second reaches the queue's handler once;
                    // NOTIFICATIONS_CHANGES_PROCESSOR_QUEUE_SHUTDOWN_HANDLER disposes and nulls
                    // this handle.
                    Flowable debouncedChanges = changesQueue.changes.startWith(Unit.INSTANCE).debounce(1L, TimeUnit.SECONDS, changesQueue.clock.getPrimary());
                    changesQueue.subscription = new FlowableHide(debouncedChanges).subscribe(new ActionAdapter(10, new CurrencyActionFunction(3, changesQueue)));
                    return;
                }
                return;
            case 8:
                NotificationRequestRelay notificationRequestRelay = BaseApplication.instance.appComponent.localNotifications();
                if (notificationRequestRelay.subscription == null) {
                    // Requests are debounced for 1 second on the work scheduler. Each surviving
                    // request is turned into work by NotificationWorkMapper and passed to a
                    // consumer bound to the relay.
                    notificationRequestRelay.subscription = ObservableExtensionsKt.subscribeTo(notificationRequestRelay.requests.debounce(1L, TimeUnit.SECONDS, notificationRequestRelay.workScheduler.getPrimary()).map(new LocalNotificationTransformer(1, new NotificationWorkMapper(1))), new LocalNotificationTransformer(2, notificationRequestRelay));
                }
                // This sits outside the guard, so every call submits one BuildRequest whether the
                // subscription was just created or already existed.
                notificationRequestRelay.submit(NotificationRequestRelay.NotificationRequest.BuildRequest.INSTANCE);
                return;
            case 9:
                AppComponent appComponent = BaseApplication.instance.appComponent;
                // The report is built for the current user, with a diagnostics event that wraps
                // the notification channels.
                appComponent.getCurrentUser().buildSystemReport(new DiagnosticsEvent(6, appComponent.notificationChannels()));
                return;
            case 10:
                BaseApplication.instance.appComponent.networkClient().start();
                return;
            case 11:
                QueryParams queryParams = BaseApplication.instance.appComponent.databaseHelper();
                if (queryParams.subscription == null) {
                    queryParams.subscription = ObservableExtensionsKt.subscribeTo(queryParams.observableProvider.observable().observeOn(queryParams.schedulerProvider.getPrimary(), false, Flowable.bufferSize()).map(new LambdaAdapter(20, UriLastSegment.IDENTITY)), new LambdaAdapter(21, queryParams));
                    return;
                }
                return;
            case 12:
                AppComponent appComponent2 = BaseApplication.instance.appComponent;
                // The start event is written only when this check passes; otherwise the case does
                // nothing.
                if (appComponent2.uriMatcher().isEnabled()) {
                    HealthCheckStore healthCheckStore = appComponent2.healthCheckStore();
                    CallEvent callEvent = new CallEvent();
                    callEvent.kind = CallEvent.CallEventKind.BASE_APPLICATION_START;
                    // Stamped with the current time at the moment this case runs, not with any
                    // earlier start time.
                    callEvent.timestamp = new Instant();
                    healthCheckStore.insert(callEvent);
                    return;
                }
                return;
            case 13:
                AppComponent appComponent3 = BaseApplication.instance.appComponent;
                ConnectivityBroadcastManager stringResolver = appComponent3.stringResolver();
                ConnectionStateListener listener = appComponent3.timeProvider();
                // NETWORK_STATE_CHANGE_SHUTDOWN_HANDLER takes the same lock. Adding a listener and
                // checking or setting registered therefore cannot interleave with a shutdown that
                // clears listeners and unregisters.
                synchronized (stringResolver) {
                    stringResolver.listeners.add(listener);
                    // The flag keeps the receiver registered at most once, however many listeners
                    // are added. It is set only after registerReceiver returns, so a failed
                    // registration leaves it false.
                    if (!stringResolver.registered) {
                        ConnectivityReceiver receiver = stringResolver.receiver;
                        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                        Context receiverContext = stringResolver.context;
                        // From API 33 on, registerReceiver takes an export flag.
                        // RECEIVER_NOT_EXPORTED stops other apps from sending to this receiver,
                        // while the system can still deliver the connectivity broadcast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            receiverContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                        } else {
                            receiverContext.registerReceiver(receiver, filter);
                        }
                        stringResolver.registered = true;
                    }
                }
                return;
            case 14:
                PipelineDashboardCaches pipelineDashboardCaches = BaseApplication.instance.appComponent.pipelineDashboardCaches();
                Set set = TodayWidgetRepository.SUPPORTED_MODEL_TYPES;
                // Each emission for the supported model types triggers a cache refresh through the
                // action built with 0.
                Observable syncedModels = pipelineDashboardCaches.syncedModelsObserver.syncModels(set);
                Subscription syncedModelsSubscription = syncedModels.subscribe(new CacheRefreshAction(pipelineDashboardCaches, 0)::invoke);
                // Both subscriptions are kept in this composite so that
                // HYBRID_CACHE_INVALIDATOR_SHUTDOWN_HANDLER can end them together with one
                // clear().
                CompositeSubscription rxSubscription = pipelineDashboardCaches.pendingSubject;
                RxUtils.addSubscription(rxSubscription, syncedModelsSubscription);
                // Sync state changes trigger a refresh through the action built with 1.
                Observable refreshTriggers = pipelineDashboardCaches.hybridCenterRefreshTriggers.observeSyncState();
                RxUtils.addSubscription(rxSubscription, refreshTriggers.subscribe(new CacheRefreshAction(pipelineDashboardCaches, 1)::invoke));
                return;
            case 15:
                BaseApplication.instance.appComponent.ioScheduler();
                return;
            case 16:
                Long[] selectionArgs = new Long[1];
                SessionSynchronizer eventLogStore = BaseApplication.instance.appComponent.httpClient();
                Uri uri = UriQueryUtils.withPreventInstantSync(ProviderContract.EventLog.CONTENT_URI);
                DeleteBuilder deleteBuilder = new DeleteBuilder(uri);
                // The cutoff is the store clock's current time moved back two days, in epoch
                // milliseconds, normally 172,800,000 ms earlier. With now at 1,000,000,000,000 the
                // bound is 999,827,200,000.
                selectionArgs[0] = eventLogStore.clock.now().minusDays(2).getMillis();
                // The single placeholder binds selectionArgs[0], which is why the array is filled
                // first. The comparison is strictly less than, so a row stamped exactly at the
                // cutoff is kept.
                deleteBuilder.selection.add("timestamp< ?", selectionArgs);
                RxUtils.subscribeCompletable(eventLogStore.insertSession(deleteBuilder));
                return;
            case 17:
                ChangesProcessingScheduler changesProcessingScheduler = BaseApplication.instance.appComponent.changesProcessingScheduler();
                if (changesProcessingScheduler.subscription == null) {
                    // Change signals are debounced by 100 ms on the change source's primary
                    // scheduler: signals at 0, 50 and 120 ms give one call at about 220 ms.
                    // CHANGES_PROCESSING_SCHEDULER_SHUTDOWN_HANDLER disposes and nulls this handle
                    // so the guard lets it start again.
                    changesProcessingScheduler.subscription = ObservableExtensionsKt.subscribeTo(changesProcessingScheduler.changeSignal.debounce(100L, TimeUnit.MILLISECONDS, changesProcessingScheduler.changeSource.getPrimary()), new CompositeAdapter(23, changesProcessingScheduler));
                    return;
                }
                return;
            // Reached by any index above 17 or below 0. It reads the stored last session time and
            // passes it to SessionTimes.record.
            default:
                Supplier<SessionPreferences> sessionSupplier = SessionPreferences.sessionSupplier;
                SessionPreferences.Provider.get();
                long lastSession = SessionPreferences.lastSessionTime();
                SessionTimes.record(lastSession);
                return;
        }
    }
}
