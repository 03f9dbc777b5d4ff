/*
 * Switches telephony integration on and off and queues its import work. Each scheduling method
 * checks the opt-in store, puts ImportRequest objects on the SyncRequestQueue, and then starts a
 * foreground service or a unique background job. After feature, permission and call-action checks,
 * enableSmsReceiverAndSync enables SmsReceiver and subscribes two pipelines. One rebuilds
 * phone-number links once contact phone numbers change and sync is idle; the other forwards cancel
 * and idle requests to scheduleIntegrationWork. Both subscriptions are held in the shared
 * CompositeDisposable, which disableSmsReceiver clears.
 */
package com.selratia.base.telephony;

import contentops.DeleteBuilder;
import cursors.SafeCursor;
import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;
import android.os.SystemClock;

import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.phonelookup.CallbackAdapter;
import com.selratia.base.telephony.integration.TelephonyInitialScanService;
import com.selratia.base.telephony.integration.batch.BatchImportService;
import com.selratia.base.ui.voice.VoiceUserChecks;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.CursorReader;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import location.api.FragmentInjector;
import app.analytics.events.PhoneNumberMappingEvent;
import permissions.PermissionType;
import app.analytics.GatheringReporter;
import app.work.BackgroundJobType;
import app.work.OneTimeWorkRequest;
import app.work.WorkScheduler;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import app.telephony.ImportRequest;
import app.telephony.SyncRequestQueue;
import analytics.Analytics;
import analytics.AnalyticsEvent;
import agenda.CursorRowMapper;

public final class TelephonyIntegrationManager {
    public final Context context;
    public final SyncRequestQueue integrationProcessor;
    /**
     * Its isTelephonyIntegrationOptedIn gates every scheduling method.
     */
    public final TelephonyOptInStore featureChecker;
    public final SyncDependencies syncDeps;
    public final PhoneNumberLinkDependencies dependencies;
    public final ContentChangeObservables contactsLookup;
    public final WorkScheduler workScheduler;
    public final Analytics analytics;
    /**
     * Holds the subscriptions made by enableSmsReceiverAndSync. Each successful call adds two
     * more, and only disableSmsReceiver clears them.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;

    public TelephonyIntegrationManager(Context context, SyncRequestQueue syncRequestQueue, TelephonyOptInStore featureChecker, SyncDependencies syncDependencies, PhoneNumberLinkDependencies linkDependencies, ContentChangeObservables contentChangeObservables, WorkScheduler workScheduler, Analytics analytics, VoiceUserChecks voiceUserChecks) {
        Intrinsics.checkNotNullParameter(syncRequestQueue, "telephonyIntegrationProcessor");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.context = context;
        this.integrationProcessor = syncRequestQueue;
        this.featureChecker = featureChecker;
        this.syncDeps = syncDependencies;
        this.dependencies = linkDependencies;
        this.contactsLookup = contentChangeObservables;
        this.workScheduler = workScheduler;
        this.analytics = analytics;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Without the telephony feature, or when FragmentInjector.hasAllOverlayPermissions is false,
     * it returns with the receiver and subscriptions unchanged.
     */
    public final void disableSmsReceiver() {
        Context context = this.context;
        if (!CursorReader.hasPackageFeature(context, "android.hardware.telephony")) {
            return;
        }
        if (!FragmentInjector.hasAllOverlayPermissions(PermissionType.TELEPHONY_INTEGRATION, context)) {
            return;
        }
        CursorReader.setComponentsEnabled(context, false, SmsReceiver.class);
        this.disposables.clear();
    }

    /**
     * The request is built before the opt-in check, but nothing is queued or started unless the
     * user has opted in.
     */
    public final void scheduleBatchImport(ProviderContract.GsmPhoneNumbersContract.EntityType entityType, Map<GsmPhoneNumber, ? extends ContactInfo> numbersWithContacts) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Intrinsics.checkNotNullParameter(numbersWithContacts, "numbersWithContacts");
        ImportRequest.ImportKnownRequest importRequest = new ImportRequest.ImportKnownRequest(entityType, numbersWithContacts);
        if (!this.featureChecker.isTelephonyIntegrationOptedIn()) {
            return;
        }
        this.integrationProcessor.enqueue(importRequest);
        Context context = this.context;
        // ContextCompat uses startForegroundService where the platform requires it, which obliges
        // BatchImportService to call startForeground soon after it starts.
        androidx.core.content.ContextCompat.startForegroundService(context, new Intent(context, BatchImportService.class));
    }

    /**
     * Queues the initial scan, starts TelephonyInitialScanService and records the
     * telephony_initial_scan_started event, all only when the user has opted in.
     */
    public final void startInitialScan() {
        if (!this.featureChecker.isTelephonyIntegrationOptedIn()) {
            return;
        }
        this.integrationProcessor.enqueue(ImportRequest.InitialScanRequest.initialScan);
        Context context = this.context;
        androidx.core.content.ContextCompat.startForegroundService(context, new Intent(context, TelephonyInitialScanService.class));
        this.analytics.track(new AnalyticsEvent.EventName("telephony_initial_scan_started"), null);
    }

    /**
     * The callers' name for startInitialScan: the discovery screen's begin-scan button, after the
     * opt-in is stored.
     */
    public final void scheduleImport() {
        startInitialScan();
    }

    public final void scheduleForNumber(String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        scheduleIntegrationWork(new ImportRequest.ScanPhoneNumberRequest(phoneNumber));
    }

    /**
     * Enqueues every request in order, then asks the scheduler for unique TELEPHONY_INTEGRATION
     * work with the REPLACE policy and a TelephonyIntegrationWorker request. A call with no
     * requests still schedules the work.
     */
    public final void scheduleIntegrationWork(ImportRequest... importRequests) {
        if (!this.featureChecker.isTelephonyIntegrationOptedIn()) {
            return;
        }
        for (ImportRequest importRequest : importRequests) {
            this.integrationProcessor.enqueue(importRequest);
        }
        this.workScheduler.enqueueUniqueWork(BackgroundJobType.TELEPHONY_INTEGRATION, androidx.work.ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest(TelephonyIntegrationWorker.class, null, null, null, null, null, 62));
    }

    /**
     * The checks run in order. Without telephony or permissions it returns with nothing changed;
     * when call actions are disabled, it goes through disableSmsReceiver instead.
     */
    public final void enableSmsReceiverAndSync() {
        Context context = this.context;
        if (!CursorReader.hasPackageFeature(context, "android.hardware.telephony")) {
            return;
        }
        if (!FragmentInjector.hasAllOverlayPermissions(PermissionType.TELEPHONY_INTEGRATION, context)) {
            return;
        }
        if (!VoiceUserChecks.isCallActionsEnabled()) {
            disableSmsReceiver();
            return;
        }
        CursorReader.setComponentsEnabled(context, true, SmsReceiver.class);
        SyncDependencies syncDependencies = this.syncDeps;
        Uri uri = ProviderContract.ContactPhoneNumbers.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
        // startWith emits one Unit first, so a rebuild is set off after subscribing even without
        // any change to ContactPhoneNumbers.
        io.reactivex.Flowable changes = syncDependencies.dataSource.observeUris(new Uri[]{uri}, true).startWith(Unit.INSTANCE);
        // switchMap drops a pending wait when a newer change arrives, and debounce waits for one
        // quiet second on the primary scheduler. With sync idle, changes at 0.0 s and 0.5 s give a
        // single rebuild near 1.5 s.
        io.reactivex.Flowable debounced = changes.switchMap(new CallbackAdapter(10, new SyncAwaitFunction(syncDependencies))).debounce(1L, TimeUnit.SECONDS, syncDependencies.settings.getPrimary());
        // Rebuilds the links of phone numbers that have invalid suggestions and reports the timings.
        final class SmsSyncAction extends Lambda implements Function1 {
            public SmsSyncAction() {
                super(1);
            }

            /**
             * Reads the numbers from the with_invalid_suggestions path, replaces their links, and
             * reports how long the query and the mapping took.
             */
            @Override
            public final Object invoke(Object o) {
                try {
                    PhoneNumberLinkDependencies linkDependencies = TelephonyIntegrationManager.this.dependencies;
                    GatheringReporter gatheringReporter = linkDependencies.interactions;
                    Intrinsics.checkNotNullParameter(gatheringReporter, "interactions");
                    // uptimeMillis is monotonic, so wall-clock changes do not affect the measured
                    // durations.
                    long startedAt = SystemClock.uptimeMillis();
                    // No conditions are added to the selection builder, so the URI path decides
                    // which numbers are returned.
                    Uri numbersUri = CursorRowMapper.appendPathToUri(ProviderContract.GsmPhoneNumbers.CONTENT_URI, "with_invalid_suggestions");
                    SelectionBuilder selectionBuilder = new SelectionBuilder();
                    ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                    Context context = linkDependencies.context;
                    ContentResolver contentResolver = context.getContentResolver();
                    CursorWrapper wrapper;
                    try {
                        // Never taken; lets the RemoteException handler compile.
                        if (false) {
                            throw (RemoteException) null;
                        }
                        Cursor cursor = new ResolverQuery(1, contentResolver).query(numbersUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
                        wrapper = new SafeCursor(cursor);
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    org.chalup.microorm.MicroOrm adapters = ModelRegistry.adapters;
                    FluentIterable records;
                    try {
                        ArrayList list = new ArrayList<>();
                        for (int i = 0; wrapper.moveToPosition(i); i++) {
                            list.add(adapters.fromCursor(wrapper, GsmPhoneNumber.class));
                        }
                        records = FluentIterable.from(list);
                    } finally {
                        wrapper.close();
                    }
                    ImmutableList numbers = records.toList();
                    Intrinsics.checkNotNullExpressionValue(numbers, "toList(...)");
                    int size = numbers.size();
                    long queriedAt = SystemClock.uptimeMillis();
                    // An empty result becomes null, which skips the mapping branch and reports
                    // mappingDuration as null.
                    if (numbers.isEmpty()) {
                        numbers = null;
                    }
                    Long mappedAt;
                    if (numbers != null) {
                        // The existing links of every returned number are deleted first, by
                        // serverId, in a resolver call separate from the insert batch.
                        DeleteBuilder deleteBuilder = new DeleteBuilder(ProviderContract.GsmPhoneNumberLinks.CONTENT_URI);
                        ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(numbers, 10));
                        Iterator iterator = numbers.iterator();
                        while (iterator.hasNext()) {
                            ids.add(((GsmPhoneNumber) iterator.next()).serverId);
                        }
                        deleteBuilder.whereIn("gsm_phone_number_id", ids);
                        deleteBuilder.delete(context.getContentResolver());
                        Sequence numberSequence = CollectionsKt.asSequence(numbers);
                        ArrayList operations = new ArrayList<>();
                        for (Iterator numberIterator = numberSequence.iterator(); numberIterator.hasNext();) {
                            GsmPhoneNumber gsmPhoneNumber = (GsmPhoneNumber) numberIterator.next();
                            // Each entity phone number from findCallables becomes one insert of a
                            // link row that carries this number's serverId.
                            Sequence inserts = SequencesKt.map(CollectionsKt.asSequence(linkDependencies.resolver.findCallables(gsmPhoneNumber)), new PhoneNumberInsertOperation(gsmPhoneNumber));
                            for (Iterator insertIterator = inserts.iterator(); insertIterator.hasNext();) {
                                operations.add(insertIterator.next());
                            }
                        }
                        // Inserts for all numbers go in one batch. A failure propagates out of
                        // invoke through rethrow, and no timing event is reported.
                        context.getContentResolver().applyBatch("com.selratia.base.provider.PjProvider", operations);
                        mappedAt = SystemClock.uptimeMillis();
                    } else {
                        mappedAt = null;
                    }
                    // For example, with start 1000, query done at 1040 and mapping done at 1190,
                    // the query takes 40, the mapping 150 and the total is 190. With no numbers,
                    // mapping is null and the total is 40.
                    long queryDuration = queriedAt - startedAt;
                    Long mappingDuration = mappedAt != null ? Long.valueOf(mappedAt.longValue() - queriedAt) : null;
                    long finishedAt = mappedAt != null ? mappedAt.longValue() : queriedAt;
                    gatheringReporter.buildSystemReport(new PhoneNumberMappingEvent(size, queryDuration, mappingDuration, finishedAt - startedAt));
                    return Unit.INSTANCE;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            // Throws a checked exception without declaring it.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        // The rebuild runs once for each debounced emission.
        io.reactivex.disposables.Disposable mappingSubscription = debounced.subscribe(new CallbackAdapter(13, new SmsSyncAction()));
        ContentChangeObservables contentChangeObservables = this.contactsLookup;
        // The flows returned by observeChanges for the cancel and idle requests are merged into
        // one stream.
        io.reactivex.Flowable requests = io.reactivex.Flowable.merge(contentChangeObservables.observeChanges(ImportRequest.CancelRequest.cancel), contentChangeObservables.observeChanges(ImportRequest.IdleRequest.idle));
        Intrinsics.checkNotNullExpressionValue(requests, "merge(...)");
        final class NumbersUpdateAction extends Lambda implements Function1 {
            public NumbersUpdateAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                // Each request is passed on alone, so every emission re-checks the opt-in and
                // requests the REPLACE work again.
                ImportRequest importRequest = (ImportRequest) o;
                Intrinsics.checkNotNull(importRequest);
                TelephonyIntegrationManager.this.scheduleIntegrationWork(importRequest);
                return Unit.INSTANCE;
            }
        }
        // Both subscriptions go into disposables, so disableSmsReceiver disposes them together.
        io.reactivex.disposables.Disposable[] subscriptions = {mappingSubscription, requests.subscribe(new CallbackAdapter(14, new NumbersUpdateAction()))};
        this.disposables.addAll(subscriptions);
    }
}
