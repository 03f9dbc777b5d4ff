package com.selratia.base.permissions.inverse;

import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import androidx.work.impl.WorkDatabase_Impl;

import app.analytics.GatheringReporter;
import app.analytics.events.DiagnosticsEvent;
import app.api.ApiEndpoints;
import app.content.sources.SwitchFunction;
import app.obnotro.ObnoTroApi;
import app.obnotro.SyncDataStore;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import app.reactive.FeatureObserver;
import app.seeker.SearchResult;
import app.sync2.SyncData;
import app.voice.VoicePreferences;

import com.selratia.base.CachedFetcher;
import com.selratia.base.filtering2.filter_ui_parts_providers.MultiFunctionAdapter;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.seeker.OnlineSearchException;
import com.selratia.base.seeker.OnlineSearchMetadata;
import com.selratia.base.seeker.SyncOnDemandRequestSource;
import com.selratia.base.seeker.intents.AttachmentIntentFactory;
import com.selratia.base.seeker.intents.EnrollmentIntentFactory;
import com.selratia.base.seeker.intents.SearchIntentDependencies;
import com.selratia.base.seeker.intents.SearchIntentProvider;
import com.selratia.base.util.ConnectivityMonitor;

import com.google.android.gms.internal.measurement.ExpressionEvaluator;
import com.google.android.gms.internal.measurement.ReturnMarker;
import com.google.android.gms.internal.measurement.Value;
import com.google.android.gms.internal.measurement.ValueList;

import location.api.FragmentInjector;
import location.api.SqliteVersionHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import tasks.ChainedTask;
import crashevents.AnalyticsConnector;
import taskfunctions.CallableFunction;
import taskfunctions.ResultLogger;
import io.reactivex.Flowable;
import responses.ResponseChecks;
import arraymaps.DependencyMap;
import arraymaps.SimpleMap;
import arraymaps.SimpleMultiMap;
import pools.SizedPool;
import sqlquery.SqlStatement;
import stacktraces.StackTraceProcessor;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;
import workids.SharedStatementPool;
import workids.SystemIdInfo;
import workids.SystemIdInfoInserter;
import workids.WorkSpecId;
import sqlstatement.SqliteStatement;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import io.reactivex.Flowable;
import io.reactivex.Flowable;

/**
 * The class serves several unrelated roles, and what first to fourth hold depends on which
 * constructor built the instance. Each method casts the slots to the types it needs, so calling a
 * method meant for another role throws ClassCastException.
 */
public final class InversePermissionSource {

    // Slots whose meaning depends on the constructor that created this instance.
    public Object first;

    public Object second;

    public Object third;

    public Object fourth;

    // Fields of the deals permission loader's role (set by the root component); the loaders cast
    // each to the type they need: a Context, the direct permissions source, the current user and
    // the permissions api.
    public Object context;

    public Object host;

    public Object permissionsSource;

    public Object currentUser;

    public Object permissionsApi;

    /**
     * The caller must pass objects that match the role whose methods will be called.
     */
    public InversePermissionSource(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Child scope for expression evaluation. first is the parent scope (null at the root), second
     * is the shared evaluator, third holds this scope's own values, and fourth holds keys that
     * setValue and assignValue leave unchanged.
     */
    public InversePermissionSource(InversePermissionSource inversePermissionSource, final ExpressionEvaluator expressionEvaluator) {
        this.third = new HashMap();
        this.fourth = new HashMap();
        this.first = inversePermissionSource;
        this.second = expressionEvaluator;
    }

    /**
     * Returns every distinct work_spec_id in SystemIdInfo. first must be the work database.
     */
    public ArrayList getAllWorkSpecIds() {
        String sqlQuery = "SELECT DISTINCT work_spec_id FROM SystemIdInfo";
        SqlStatement acquire = SqlStatement.acquire(0, sqlQuery);
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.first;
        workDatabase_Impl.assertNotSuspendingTransaction();
        Cursor query = SqliteVersionHolder.query(workDatabase_Impl, acquire, false);
        try {
            // The list is presized to the row count. A NULL column is kept as a null entry rather
            // than skipped.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String s = null;
                if (!query.isNull(0)) {
                    s = query.getString(0);
                }
                arrayList.add(s);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Uses a pooled statement from third. The work spec id is bound to parameter 1 (NULL when
     * absent) and the generation to parameter 2.
     */
    public void insertWorkSpecId(final WorkSpecId obj) {
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.first;
        workDatabase_Impl.assertNotSuspendingTransaction();
        SharedStatementPool sharedStatementPool = (SharedStatementPool) this.third;
        SqliteStatement acquire = sharedStatementPool.acquire();
        if (obj.workSpecId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, obj.workSpecId);
        }
        acquire.bindLong(2, obj.generation);
        workDatabase_Impl.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            workDatabase_Impl.setTransactionSuccessful();
        } finally {
            workDatabase_Impl.endTransaction();
            // The statement returns to the pool only after the transaction has ended, and also
            // when the update throws.
            sharedStatementPool.release(acquire);
        }
    }

    /**
     * fourth holds a latch only while awaitAppExceptionCallback is waiting. At any other time
     * every event is ignored.
     */
    public void onEvent(Bundle bundle, String str) {
        CountDownLatch countDownLatch = (CountDownLatch) this.fourth;
        if (countDownLatch == null) {
            return;
        }
        // Only the "_ae" event releases the waiter.
        if ("_ae".equals(str)) {
            countDownLatch.countDown();
        }
    }

    /**
     * Looks up the row matching both id and generation, and returns null when none matches.
     */
    public SystemIdInfo getSystemIdInfo(WorkSpecId workSpecId) {
        String sqlQuery = "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?";
        SqlStatement acquire = SqlStatement.acquire(2, sqlQuery);
        if (workSpecId.workSpecId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, workSpecId.workSpecId);
        }
        acquire.bindLong(2, workSpecId.generation);
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.first;
        workDatabase_Impl.assertNotSuspendingTransaction();
        Cursor cursor = SqliteVersionHolder.query(workDatabase_Impl, acquire, false);
        try {
            // Columns are found by name, so the column order of SELECT * does not matter here.
            int workSpecIdColumn = FragmentInjector.getColumnIndexOrThrow(cursor, "work_spec_id"), generationColumn = FragmentInjector.getColumnIndexOrThrow(cursor, "generation"), systemIdColumn = FragmentInjector.getColumnIndexOrThrow(cursor, "system_id");

            SystemIdInfo result = null;
            // If several rows match, only the first is read.
            if (cursor.moveToFirst()) {
                String workSpecIdValue = cursor.isNull(workSpecIdColumn) ? null : cursor.getString(workSpecIdColumn);
                int generation = cursor.getInt(generationColumn), systemId = cursor.getInt(systemIdColumn);

                result = new SystemIdInfo(workSpecIdValue, generation, systemId);
            }
            return result;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    /**
     * second must be the inserter. Because the commit is only marked after insert returns, a throw
     * inside insert leaves nothing written.
     */
    public void insertSystemIdInfo(final SystemIdInfo systemIdInfo) {
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.first;
        workDatabase_Impl.assertNotSuspendingTransaction();
        workDatabase_Impl.beginTransaction();
        try {
            ((SystemIdInfoInserter) this.second).insert(systemIdInfo);
            workDatabase_Impl.setTransactionSuccessful();
        } finally {
            workDatabase_Impl.endTransaction();
        }
    }

    /**
     * Here the statement pool sits in fourth, not in third as in insertWorkSpecId. A null id binds
     * SQL NULL.
     */
    public void removeSystemIdInfo(String workSpecId) {
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.first;
        workDatabase_Impl.assertNotSuspendingTransaction();
        SharedStatementPool statementPool = (SharedStatementPool) this.fourth;
        SqliteStatement acquire = statementPool.acquire();
        if (workSpecId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, workSpecId);
        }
        workDatabase_Impl.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            workDatabase_Impl.setTransactionSuccessful();
        } finally {
            workDatabase_Impl.endTransaction();
            statementPool.release(acquire);
        }
    }

    /**
     * Depth-first topological sort over the DependencyMap in second, where each node's
     * dependencies are appended to list before the node itself. hashSet holds the current path.
     * Example: if A needs B and B needs C, the list ends as [C, B, A].
     */
    public void visit(Object obj, ArrayList<Object> list, HashSet<Object> hashSet) {
        if (list.contains(obj)) {
            return;
        }
        // This check is reached only for unfinished nodes, so two paths to the same finished node
        // do not count as a cycle.
        if (hashSet.contains(obj)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        hashSet.add(obj);
        ArrayList orDefault = (ArrayList) ((DependencyMap) this.second).getOrDefault(obj, null);
        if (orDefault != null) {
            int size = orDefault.size();
            for (int i = 0; i < size; i++) {
                visit(orDefault.get(i), list, hashSet);
            }
        }
        hashSet.remove(obj);
        list.add(obj);
    }

    /**
     * The provider is chosen by the ordinal of the object type, so reordering that enum changes
     * which provider is used. Any ordinal above 7 throws NoWhenBranchMatchedException. openSearch
     * treats a null intent as data not yet present locally.
     */
    public Intent createIntent(OnlineSearchMetadata searchMetadata) {

        SearchIntentProvider searchIntentProvider;
        SearchIntentDependencies searchIntentDependencies = (SearchIntentDependencies) this.first;
        // Cases are the ordinals of SearchableDataType.
        switch (searchMetadata.getObjectType().ordinal()) {
            // Ordinals 0 and 1 share the contact URIs.
            case 0:
            case 1:
                Uri uri = ProviderContract.ContactUris.rawUri;
                Intrinsics.checkNotNullExpressionValue(uri, "RAW_URI");
                Uri uri2 = ProviderContract.ContactUris.contentUri;
                Intrinsics.checkNotNullExpressionValue(uri2, "CONTENT_URI");
                searchIntentProvider = new CachedFetcher(searchIntentDependencies.contentResolver, uri, uri2);
                break;
            case 2:
                Uri uri3 = ProviderContract.BookingInsertUri.rawUri;
                Intrinsics.checkNotNullExpressionValue(uri3, "RAW_URI");
                Uri uri4 = ProviderContract.BookingInsertUri.contentUri;
                Intrinsics.checkNotNullExpressionValue(uri4, "CONTENT_URI");
                searchIntentProvider = new CachedFetcher(searchIntentDependencies.contentResolver, uri3, uri4);
                break;
            case 3:
                Uri uri5 = ProviderContract.LeadUris2.rawUri;
                Intrinsics.checkNotNullExpressionValue(uri5, "RAW_URI");
                Uri uri6 = ProviderContract.LeadUris2.contentUri;
                Intrinsics.checkNotNullExpressionValue(uri6, "CONTENT_URI");
                searchIntentProvider = new CachedFetcher(searchIntentDependencies.contentResolver, uri5, uri6);
                break;
            case 4:
                Uri contentUri = ProviderContract.NoteColumns.contentUri;
                Intrinsics.checkNotNullExpressionValue(contentUri, "CONTENT_URI");
                // Notes pass the same URI as both provider arguments.
                searchIntentProvider = new CachedFetcher(searchIntentDependencies.contentResolver, contentUri, contentUri);
                break;
            case 5:
                Uri uri7 = ProviderContract.TaskContract.allTasks;
                Intrinsics.checkNotNullExpressionValue(uri7, "ALL_TASKS");
                Uri contentUri2 = ProviderContract.TaskContract.contentUri;
                Intrinsics.checkNotNullExpressionValue(contentUri2, "CONTENT_URI");
                searchIntentProvider = new CachedFetcher(searchIntentDependencies.contentResolver, uri7, contentUri2);
                break;
            case 6:
                searchIntentProvider = new EnrollmentIntentFactory(searchIntentDependencies.context);
                break;
            case 7:
                searchIntentProvider = new AttachmentIntentFactory(searchIntentDependencies.contentResolver);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return searchIntentProvider.createIntent(searchMetadata);
    }

    /**
     * Emits the bundle, then waits up to 500 units of the TimeUnit in second for onEvent to count
     * the latch down.
     */
    public void awaitAppExceptionCallback(Bundle bundle) {
        // Locking on third lets only one caller wait at a time, so at most one latch exists.
        synchronized (this.third) {
            Objects.toString(bundle);
            Log.isLoggable("FirebaseCrashlytics", 2);
            // The latch is created before emitting, so an event that arrives during emitEvent is
            // still counted.
            this.fourth = new CountDownLatch(1);
            ((AnalyticsConnector) this.first).emitEvent(bundle);
            Log.isLoggable("FirebaseCrashlytics", 2);
            try {
                // On timeout the method simply returns.
                if (((CountDownLatch) this.fourth).await(500, (TimeUnit) this.second)) {
                    Log.isLoggable("FirebaseCrashlytics", 2);
                }
            } catch (InterruptedException interrupted) {
                // An interrupt is logged and then handled the same as a timeout.
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null);
            }
            // Clearing the latch makes onEvent ignore any events that arrive after the wait.
            this.fourth = null;
        }
    }

    /**
     * Writes only to this scope, never to a parent. Keys in fourth are left as they are, and a
     * null value removes the key.
     */
    public void setValue(String key, Value value) {
        if (((HashMap) this.fourth).containsKey(key)) {
            return;
        }
        HashMap<String, Value> values = (HashMap) this.third;
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    /**
     * Searches this scope, then each parent in turn. Throws IllegalArgumentException when no scope
     * defines the key.
     */
    public Value getValue(String str) {
        HashMap hashMap = (HashMap) this.third;
        if (hashMap.containsKey(str)) {
            return (Value) hashMap.get(str);
        }
        InversePermissionSource inversePermissionSource = (InversePermissionSource) this.first;
        if (inversePermissionSource != null) {
            return inversePermissionSource.getValue(str);
        }
        throw new IllegalArgumentException(SwitchFunction.concat(str, " is not defined"));
    }

    /**
     * Both arguments must be non-null. fourth supplies change notifications for this single URI,
     * and they are combined with the secondary stream from third. The URI's owner is resolved
     * before the permission query for the action.
     */
    public Flowable observePermissions(final Uri uri, PermissionAction action) {
        Intrinsics.checkNotNullParameter(uri, "entityUri");
        Intrinsics.checkNotNullParameter(action, "action");
        Uri[] uriArr = {uri};
        Flowable flowable = ((ContentChangeSource) this.fourth).observeUris(uriArr, false).startWith(Unit.INSTANCE)
                .observeOn(((DataSourceProvider) this.third).getSecondary(), false, Flowable.bufferSize());
        final UriOwnerResolver uriOwnerResolver = new UriOwnerResolver(this, uri);
        Flowable singleResult = flowable.flatMapSingle(new MultiFunctionAdapter(26, uriOwnerResolver));
        Flowable distinct = new FlowableDistinctUntilChanged<>(singleResult, Functions.identity(), ObjectHelper.equalsPredicate());
        EntityPermissionsQueryFunction queryFunction = new EntityPermissionsQueryFunction(this, action);
        return distinct.flatMap(new MultiFunctionAdapter(25, queryFunction));
    }

    /**
     * Assigns in the nearest scope that defines the key: if this scope lacks the key and an
     * ancestor has it, the ancestor is updated. Otherwise the value is written here, so an
     * undefined key becomes local.
     */
    public void assignValue(String key, Value value) {
        HashMap<String, Value> values = (HashMap) this.third;
        if (!values.containsKey(key)) {
            InversePermissionSource parent = (InversePermissionSource) this.first;
            if (parent != null && parent.hasValue(key)) {
                parent.assignValue(key, value);
                return;
            }
        }
        // This check runs after delegation, so the protected keys of the scope that actually
        // writes are the ones that apply.
        if (((HashMap) this.fourth).containsKey(key)) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    /**
     * Opens the object from local data when possible, with the SearchResult flag true. Otherwise
     * it reports a diagnostic, syncs the parent on demand, stores the data and retries once, with
     * the flag false.
     */
    public SearchResult openSearch(final OnlineSearchMetadata searchMetadata) throws OperationApplicationException, RemoteException, OnlineSearchException {

        Intent intent = this.createIntent(searchMetadata);
        final SearchResult result;
        if (intent != null) {
            result = new SearchResult(intent, true);
        } else {
            ((GatheringReporter) this.third).buildUiReport(new DiagnosticsEvent(4, searchMetadata));
            final long parentRemoteId = searchMetadata.getParentRemoteId();
            String sourceType = searchMetadata.getParentType().getStringType();
            SyncOnDemandRequestSource requestSource = searchMetadata.getRequestSource();
            Intrinsics.checkNotNullParameter(sourceType, "sourceType");
            Intrinsics.checkNotNullParameter(requestSource, "requestSource");
            ObnoTroApi obnoTroApi = (ObnoTroApi) this.second;
            ApiEndpoints cosmicUrls = obnoTroApi.cosmicUrls;
            String domain = cosmicUrls.getDomain();
            // Example: parent type T, parent id 42 and source S give a sync URL ending in
            // search/sync.json?searchable_type=T&searchable_id=42&source=S.
            String syncUrl = ApiEndpoints.sync.child("search").child("sync.json").buildUri(domain).buildUpon().appendQueryParameter("searchable_type", sourceType).appendQueryParameter("searchable_id", String.valueOf(parentRemoteId)).appendQueryParameter("source", requestSource.getSourceName()).build().toString();
            Intrinsics.checkNotNullExpressionValue(syncUrl, "getObnoTroOnDemandUrl(...)");


            SyncData syncData = obnoTroApi.fetchSyncData(syncUrl, null, null);

            // A null response and an error response both count as failure and throw.
            if (syncData != null && !ResponseChecks.isError(syncData)) {
                ((SyncDataStore) this.fourth).store(syncData);

                Intent retryIntent = this.createIntent(searchMetadata);
                if (retryIntent != null) {
                    result = new SearchResult(retryIntent, false);
                } else {
                    // This message reports the object's id, while the sync request used the
                    // parent's id.
                    throw new OnlineSearchException(String.format(Locale.US, "Cannot open search for %s with id %d", searchMetadata.getObjectType(), searchMetadata.getObjectRemoteId()), syncData);
                }

            } else {
                String format = String.format(Locale.US, "Failed to get data for searchable object %s with id %d", sourceType, parentRemoteId);
                throw new OnlineSearchException(format, syncData);
            }
        }
        return result;
    }


    /**
     * Only networkInfoProvider is null-checked; the other slots accept null.
     */
    public InversePermissionSource(FeatureObserver featureObserver, CachedFetcher fetcher, ConnectivityMonitor networkInfoProvider, VoicePreferences preferences) {
        Intrinsics.checkNotNullParameter(networkInfoProvider, "networkInfoProvider");

        this.first = featureObserver;
        this.second = fetcher;
        this.third = networkInfoProvider;
        this.fourth = preferences;
    }

    /**
     * Snapshot of a throwable. first holds its localized message (which may be null), second its
     * class name, third the processed stack trace, and fourth the same snapshot of its cause, or
     * null at the root cause. Recursion depth grows with the length of the cause chain.
     */
    public InversePermissionSource(Throwable throwable, StackTraceProcessor stackTraceProcessor) {
        this.first = throwable.getLocalizedMessage();
        this.second = throwable.getClass().getName();
        this.third = stackTraceProcessor.process(throwable.getStackTrace());
        Throwable cause = throwable.getCause();
        this.fourth = cause != null ? new InversePermissionSource(cause, stackTraceProcessor) : null;
    }


    /**
     * third is the lock, second is the tail of the chain, and first is the executor. The callable
     * is chained after the current tail, then a logging step becomes the new tail, so the next
     * call follows this one. The returned task does not include the logging step.
     */
    public ChainedTask submitChained(Callable callable) {
        synchronized (this.third) {
            ChainedTask task = ((ChainedTask) this.second).thenOn((ExecutorService) this.first, new CallableFunction(callable));
            this.second = task.thenOn((ExecutorService) this.first, new ResultLogger());
            return task;
        }
    }

    /**
     * All slots stay null.
     */
    public InversePermissionSource() {
    }

    /**
     * Follows the same ordering as submitChained, but chains with thenComposeOn.
     */
    public ChainedTask submitAlternative(Callable callable) {
        synchronized (this.third) {
            ChainedTask task = ((ChainedTask) this.second).thenComposeOn((ExecutorService) this.first, new CallableFunction(callable));
            this.second = task.thenOn((ExecutorService) this.first, new ResultLogger());
            return task;
        }
    }

    /**
     * An argument of 5 fills all slots with maps. Any other value puts the DependencyMap read by
     * visit in second, with a pool sized 10, a list and a set.
     */
    public InversePermissionSource(int i) {
        switch (i) {
            case 5:
                this.first = new SimpleMap();
                this.second = new SparseArray();
                this.third = new SimpleMultiMap();
                this.fourth = new SimpleMap();
                return;
            default:
                this.first = new SizedPool(10);
                this.second = new DependencyMap<>();
                this.third = new ArrayList<>();
                this.fourth = new HashSet<>();
                return;
        }
    }

    /**
     * The child shares this scope's evaluator and falls back to this scope for keys it lacks.
     */
    public InversePermissionSource createChild() {
        return new InversePermissionSource(this, (ExpressionEvaluator) this.second);
    }

    public Value evaluateSingle(Value value) {
        return ((ExpressionEvaluator) this.second).evaluate(this, value);
    }

    /**
     * Evaluates elements in index order and stops at the first ReturnMarker, which it returns. An
     * empty list yields Value.UNDEFINED; otherwise the last result is returned. Example: for the
     * elements [a, return r, c], only a and r are evaluated.
     */
    public Value evaluate(ValueList valueList) {
        Value result = Value.UNDEFINED;
        Iterator it = valueList.indexes();
        while (it.hasNext()) {
            Value element = valueList.get((Integer) it.next());
            result = ((ExpressionEvaluator) this.second).evaluate(this, element);
            if (result instanceof ReturnMarker) {
                break;
            }
        }
        return result;
    }

    /**
     * True when this scope or any ancestor holds the key.
     */
    public boolean hasValue(String str) {
        HashMap hashMap = (HashMap) this.third;
        if (hashMap.containsKey(str)) {
            return true;
        }
        InversePermissionSource inversePermissionSource = (InversePermissionSource) this.first;
        if (inversePermissionSource != null) {
            return inversePermissionSource.hasValue(str);
        }
        return false;
    }
}
