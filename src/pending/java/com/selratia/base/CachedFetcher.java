package com.selratia.base;

import kotlin.collections.CollectionsKt;
import android.accounts.Account;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.files.downloader.DownloadedDocumentsCleaner;
import com.selratia.base.permissions.inverse.TrackerSet;
import com.selratia.base.seeker.OnlineSearchMetadata;
import com.selratia.base.seeker.intents.SearchIntentProvider;
import com.selratia.base.ui.TagsListActivity;
import com.selratia.base.ui.details.DetailsState;
import com.selratia.base.ui.notes.NoteEditFragment;
import com.selratia.base.ui.notes.NoteEventTracker;
import com.selratia.base.ui.notes.details.ActivitiesRepository;
import com.selratia.base.ui.notes.details.NoteDetailsLoader;
import com.selratia.base.ui.notes.details.NoteIdProvider;
import com.selratia.base.ui.notes.edit.NoteEditModule;
import com.selratia.base.ui.products.model.DealIdProvider;
import com.selratia.base.ui.products.model.DiscountFetcherIdProvider;
import com.selratia.base.ui.things.utils.BooleanMapper;
import com.selratia.base.util.HasId;
import com.selratia.base.util.LoaderObservable;
import com.google.android.gms.internal.auth.v3_2;
import com.google.android.gms.internal.auth.x3_2;
import com.google.android.gms.internal.auth.z3_2;

import app.engage.SyncCheck;
import app.session.TaskTracker;
import app.background.TaskCallable;
import app.calllog.GsmCallState;
import cursors.SafeCursor;
import cursors.SortOrder;
import dagger.android.AndroidInjector;
import app.dispatch2.DispatchLambda;
import features.FeatureFlag;
import app.telderen.fetchers.ValueMapper;
import formatting.ValueFormatter;
import fux.FuxPreferencesStore;
import app.injection.SingletonProviders;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.notes.mentions.MentionsFuxCallbacks;
import app.notes.mentions.MentionsFuxDetailsId;
import app.notes.mentions.MentionsFuxDisplay;
import app.notes.mentions.MentionsFuxNotSeenPolicy;
import org.chalup.microorm.MicroOrm;
import noteedit.ContentResolverDeps;
import noteedit.NoteFeaturesHolder;
import pending.PendingTaskRegistry;
import app.permission.RuntimePermissionsProcessor;
import playservices.PlayServicesChecker;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import app.reactive.AppSchedulers2;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import records.RecordsConfig;
import records.RecordsRepository;
import requests.RequestLauncher;
import app.permissions2.RuntimePermissionsSnackbarPresenter;
import storage.LocalStore;
import tags.TagActionListener;
import app.ui.tasks.TagsAdapter;
import app.ui.tasks.TagsListMode;
import app.analytics.GatheringReporter;
import app.voice.PhoneCallStateMonitor;
import app.voice.CallQueue;
import app.voice.VoiceClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One class serves many unrelated roles, selected by kind; each constructor fixes kind and decides
 * what arg, extra and other hold, so a method is only valid for the kind whose constructor stored
 * the types it casts to.
 */
public final class CachedFetcher implements AndroidInjector, SearchIntentProvider, com.google.android.gms.common.api.internal.RemoteCall, TagActionListener, com.google.android.gms.tasks.OnCompleteListener,
        rx.functions.Action1, rx.Observer {
    public int kind;
    public final Object arg;
    public Object extra;
    public Object other;

    /**
     * Note the field order differs from the five-argument constructor: the first argument lands in
     * other, not arg.
     */
    public CachedFetcher(Object cachedInstance, Object factoryInstance, Object injector, int kind) {
        this.kind = kind;
        other = cachedInstance;
        arg = factoryInstance;
        extra = injector;
    }

    /**
     * The boolean only separates this overload from the four-argument one; its value is ignored.
     */
    public CachedFetcher(Object arg1, Object extra1, Object other1, int kind, boolean dummy) {
        this.kind = kind;
        arg = arg1;
        extra = extra1;
        other = other1;
    }

    /**
     * Splits a query at its first space: extra gets the trimmed first word and other the rest, for
     * example "ab cd ef" gives "ab" and "cd ef".
     */
    public CachedFetcher(String query) {
        kind = 7;
        arg = kotlin.text.StringsKt.trim(query).toString();
        Intrinsics.checkNotNullParameter((String) arg, "<this>");
        int firstSpaceIndex = kotlin.text.StringsKt.indexOf((String) arg, " ", 0, false);
        // With no space the first word is empty, and the whole query becomes the title below.
        String str = firstSpaceIndex == -1 ? "" : ((String) arg).substring(0, firstSpaceIndex);
        Intrinsics.checkNotNullExpressionValue(str, "substring(...)");
        extra = kotlin.text.StringsKt.trim(str).toString();
        int secondSpaceIndex = kotlin.text.StringsKt.indexOf((String) arg, " ", 0, false);
        // Both searches look for the same first space, so the two parts never overlap and the
        // space itself is dropped.
        String title = secondSpaceIndex == -1 ? (String) arg : ((String) arg).substring(secondSpaceIndex + 1, ((String) arg).length());
        Intrinsics.checkNotNullExpressionValue(title, "substring(...)");
        other = title;
    }

    /**
     * The auth client is not kept; only the account, scope and extras are read later by d.
     */
    public CachedFetcher(com.google.android.gms.internal.auth.b_2 authClient, Account account, String scope, Bundle extras) {
        kind = 8;
        arg = account;
        extra = scope;
        other = extras;
    }

    /**
     * Kind 19 keeps a set and two strategies, kind 29 one composite, and every other kind three
     * empty lists that clearAll empties.
     */
    public CachedFetcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 19:
                pl.c_2 libraryStrategy = new pl.c_2();
                pl.a_2 fallbackStrategy = new pl.a_2();
                arg = new HashSet();
                extra = libraryStrategy;
                other = fallbackStrategy;
                break;
            case 29:
                arg = new rx.subscriptions.CompositeSubscription();
                break;
            default:
                arg = new ArrayList();
                extra = new ArrayList();
                other = new ArrayList();
                break;
        }
    }

    public CachedFetcher(DownloadedDocumentsCleaner cleaner, TaskTracker backgroundTaskManager,
            DataSourceProvider schedulers) {
        kind = 1;
        Intrinsics.checkNotNullParameter(backgroundTaskManager, "backgroundTaskManager");
        arg = cleaner;
        extra = backgroundTaskManager;
        other = schedulers;
    }

    public CachedFetcher(CallQueue voiceCalls, PhoneCallStateMonitor gsmStateProvider, VoiceClient voiceClient) {
        kind = 11;
        Intrinsics.checkNotNullParameter(voiceCalls, "voiceCalls");
        Intrinsics.checkNotNullParameter(gsmStateProvider, "gsmStateProvider");
        arg = voiceCalls;
        extra = gsmStateProvider;
        other = voiceClient;
    }

    /**
     * The config argument is accepted but never stored.
     */
    public CachedFetcher(RecordsRepository repository, ValueFormatter formatter, LocalStore store, RecordsConfig config) {
        kind = 13;
        arg = repository;
        extra = formatter;
        other = store;
    }

    public CachedFetcher(ContentResolver resolver, Uri lookupUri, Uri actionViewBaseUri) {
        kind = 2;
        Intrinsics.checkNotNullParameter(lookupUri, "lookupUri");
        Intrinsics.checkNotNullParameter(actionViewBaseUri, "actionViewBaseUri");
        arg = resolver;
        extra = lookupUri;
        other = actionViewBaseUri;
    }

    public CachedFetcher(LoaderObservable loaderObservable, DiscountFetcherIdProvider discountFetcherIdProvider,
            DealIdProvider dealIdProvider) {
        kind = 5;
        Intrinsics.checkNotNullParameter(dealIdProvider, "dealIdProvider");
        arg = loaderObservable;
        extra = discountFetcherIdProvider;
        other = dealIdProvider;
    }

    public CachedFetcher(FragmentActivity fragmentActivity, RuntimePermissionsProcessor runtimePermissionsProcessor,
            RuntimePermissionsSnackbarPresenter snackbarPresenter) {
        kind = 21;
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        Intrinsics.checkNotNullParameter(runtimePermissionsProcessor, "runtimePermissionsProcessor");
        arg = fragmentActivity;
        extra = runtimePermissionsProcessor;
        other = snackbarPresenter;
    }

    public CachedFetcher(RuntimePermissionsSnackbarPresenter snackbarPresenter,
            RuntimePermissionsProcessor runtimePermissionsProcessor, RequestLauncher requestLauncher) {
        kind = 22;
        Intrinsics.checkNotNullParameter(runtimePermissionsProcessor, "runtimePermissionsProcessor");
        arg = snackbarPresenter;
        extra = runtimePermissionsProcessor;
        other = requestLauncher;
    }

    /**
     * The activity is held in both arg and extra because tag callbacks read arg while updateTags
     * reads extra.
     */
    public CachedFetcher(TagsListActivity activity, TagsAdapter adapter) {
        kind = 16;
        extra = activity;
        other = adapter;
        arg = activity;
    }

    /**
     * Stores the intent's data, action and MIME type as kind 15, which toString prints in
     * deep-link request form.
     */
    public CachedFetcher(Intent intent) {
        this(intent.getData(), intent.getAction(), intent.getType(), 15, false);
    }

    /**
     * The third tracker backs four controllers (indices 2 and 3 plus two other types); the array
     * order sets the order in which hasPendingWork checks them. other is a fresh lock object
     * guarding every later use of the array.
     */
    public CachedFetcher(TrackerSet trackers, t2.c_2 callback) {
        this.kind = 28;
        Intrinsics.checkNotNullParameter(trackers, "trackers");
        tw.r_2 firstTracker = (tw.r_2) trackers.first;
        Intrinsics.checkNotNullParameter(firstTracker, "tracker");
        u2.a_2 firstController = new u2.a_2(firstTracker, 0);
        v2.a_2 secondTracker = (v2.a_2) trackers.second;
        Intrinsics.checkNotNullParameter(secondTracker, "tracker");
        u2.a_2 secondController = new u2.a_2(secondTracker, 1);
        tw.r_2 fourthTracker = (tw.r_2) trackers.fourth;
        Intrinsics.checkNotNullParameter(fourthTracker, "tracker");
        u2.a_2 fourthController = new u2.a_2(fourthTracker, 4);
        tw.r_2 thirdTracker = (tw.r_2) trackers.third;
        Intrinsics.checkNotNullParameter(thirdTracker, "tracker");
        u2.a_2 thirdController = new u2.a_2(thirdTracker, 2);
        Intrinsics.checkNotNullParameter(thirdTracker, "tracker");
        u2.a_2 extraThirdController = new u2.a_2(thirdTracker, 3);
        Intrinsics.checkNotNullParameter(thirdTracker, "tracker");
        u2.d_2 stateController = new u2.d_2(thirdTracker);
        Intrinsics.checkNotNullParameter(thirdTracker, "tracker");
        u2.b_2[] controllers = {firstController, secondController, fourthController, thirdController,
                extraThirdController, stateController, new u2.c_2(thirdTracker)};
        arg = callback;
        extra = controllers;
        other = new Object();
    }

    /**
     * The formatted result is discarded; only a format error would be visible to the caller.
     */
    public static void format(String str, Object... objArr) {
        String.format(Locale.US, str, objArr);
    }

    /**
     * Fills every injected field of the note editor fragment from the component held in other; the
     * module must be in arg and the fragment in extra.
     */
    @Override
    public void inject(Object injectedComponent) {
        NoteEditFragment instance = (NoteEditFragment) injectedComponent;
        ApplicationComponentImpl component = (ApplicationComponentImpl) other;
        ContentResolver resolver = component.getContentResolver();
        SingletonModule singletonModule = component.singletonModule;
        HasId currentUserIdProvider = SingletonProviders.provideCurrentUserIdProvider(singletonModule);
        instance.contentResolverDeps = new ContentResolverDeps(resolver, currentUserIdProvider);
        Context context = component.getContext();
        NoteEditModule module = (NoteEditModule) arg;
        NoteEditFragment fragment = (NoteEditFragment) extra;
        LoaderObservable loaderObservable = module.providesLoaderObservables(fragment, context);
        dagger.internal.Preconditions.checkNotNullFromProvides(loaderObservable);
        // Builds a second fetcher from the component for the details loader rather than reusing
        // this one.
        CachedFetcher cachedFetcher = ApplicationComponentImpl.createCachedFetcher(component);
        NoteIdProvider noteIdProvider = module.providesNoteFetcherIdProvider(new MentionsFuxDetailsId());
        dagger.internal.Preconditions.checkNotNullFromProvides(noteIdProvider);
        ContentChangeSource changeSource = component.getContentChangeSource();
        ContentResolver loaderResolver = component.getContentResolver();
        SingletonModule loaderModule = component.singletonModule;
        DataSourceProvider loaderSchedulers = SingletonProviders.provideRx2Schedulers(loaderModule);
        MicroOrm loaderMicroOrm = SingletonProviders.provideMicroOrm(loaderModule);
        // This repository and the one assigned at 301 are two separate instances with the same
        // dependencies.
        ActivitiesRepository loaderRepository = new ActivitiesRepository(changeSource, loaderResolver,
                loaderMicroOrm, loaderSchedulers);
        MicroOrm microOrm = singletonModule.provideMicroOrm();
        dagger.internal.Preconditions.checkNotNullFromProvides(microOrm);
        HasId userIdProvider = singletonModule.providerCurrentUserIdProvider();
        dagger.internal.Preconditions.checkNotNullFromProvides(userIdProvider);
        instance.noteDetailsLoader = new NoteDetailsLoader(loaderObservable, cachedFetcher, noteIdProvider,
                loaderRepository, microOrm, userIdProvider);
        ContentChangeSource repositoryChangeSource = component.getContentChangeSource();
        ContentResolver repositoryResolver = component.getContentResolver();
        SingletonModule repositoryModule = component.singletonModule;
        DataSourceProvider repositorySchedulers = SingletonProviders.provideRx2Schedulers(repositoryModule);
        MicroOrm repositoryMicroOrm = SingletonProviders.provideMicroOrm(repositoryModule);
        instance.activitiesRepository = new ActivitiesRepository(repositoryChangeSource, repositoryResolver,
                repositoryMicroOrm, repositorySchedulers);
        SyncCheck analytics = component.getAnalytics();
        instance.noteFeaturesHolder = new NoteFeaturesHolder(analytics);
        Activity activity = module.providesActivity(fragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(activity);
        GatheringReporter eventTracker = component.eventTrackerProvider.get();
        instance.noteEventTracker = new NoteEventTracker(activity, eventTracker);
        Activity mentionsActivity = module.providesActivity(fragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(mentionsActivity);
        FuxPreferencesStore fuxPreferences = component.fuxPreferencesStoreProvider.get();
        MentionsFuxNotSeenPolicy notSeenPolicy = new MentionsFuxNotSeenPolicy(fuxPreferences);
        MentionsFuxCallbacks mentionsFuxController = module.provideMentionsFuxController(
                new MentionsFuxDisplay(mentionsActivity, notSeenPolicy));
        dagger.internal.Preconditions.checkNotNullFromProvides(mentionsFuxController);
        instance.mentionsFuxController = mentionsFuxController;
        DataSourceProvider schedulers = singletonModule.provideRx2Schedulers();
        dagger.internal.Preconditions.checkNotNullFromProvides(schedulers);
        instance.rx2Schedulers = schedulers;
    }

    /**
     * The action needs the feature flag, Play services reporting success (0), and a state with
     * both metadata and data.
     */
    public boolean isActionAvailable(DetailsState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        boolean enabled = fn.Preconditions.I(((FeatureFlag) ((androidx.appcompat.widget.h_2) extra).n).value());
        ((PlayServicesChecker) other).getClass();
        Context context = (Context) arg;
        Intrinsics.checkNotNullParameter(context, "context");
        boolean servicesAvailable = qm.d_2.d.b(context, qm.e_2.a) == 0;
        boolean hasData = state.metadata != null && state.data != null;
        return enabled && servicesAvailable && hasData;
    }

    /**
     * Connects the subscriber to the shared source; the lock release and the flag reset sit in
     * finally so a failed connect still leaves the operator unlocked and connectable again.
     */
    @Override
    public void call(Object value) {
        rx.Subscription subscription = (rx.Subscription) value;
        try {
            ((rx.internal.operators.g0_2) other).n.a(subscription);
            rx.internal.operators.g0_2 operator = (rx.internal.operators.g0_2) other;
            rx.Subscriber subscriber = (rx.Subscriber) arg;
            rx.subscriptions.CompositeSubscription composite = operator.n;
            rx.internal.operators.f0_2 disconnect = new rx.internal.operators.f0_2(operator, composite);
            subscriber.add(rx.subscriptions.BooleanSubscription.create(disconnect));
            lx.a_2 wrapped = new lx.a_2(operator, subscriber, subscriber, composite);
            operator.m.Q(wrapped);
        } finally {
            ((rx.internal.operators.g0_2) other).p.unlock();
            ((AtomicBoolean) extra).set(false);
        }
    }

    /**
     * Writes the parcel in the order the remote side reads it: interface token, listener binder,
     * then a 1 presence marker before each of account and bundle, and the scope string between
     * them.
     */
    @Override
    public void accept(Object param1, Object param2) throws RemoteException {
        com.google.android.gms.common.internal.BaseGmsClient daggerComponent = (v3_2) param1;
        com.google.android.gms.tasks.TaskCompletionSource taskListener = (com.google.android.gms.tasks.TaskCompletionSource) param2;
        com.google.android.gms.internal.auth.a_2 apiService = (x3_2) daggerComponent.B();
        z3_2 taskListenerStub = new z3_2(taskListener);
        Parcel inParcel = Parcel.obtain();
        inParcel.writeInterfaceToken(apiService.b);
        int marker = com.google.android.gms.internal.auth.g_2.a;
        inParcel.writeStrongBinder(taskListenerStub);
        Account account = (Account) arg;
        inParcel.writeInt(1);
        account.writeToParcel(inParcel, 0);
        inParcel.writeString((String) extra);
        Bundle bundle = (Bundle) other;
        inParcel.writeInt(1);
        bundle.writeToParcel(inParcel, 0);
        Parcel outParcel = Parcel.obtain();
        // Both parcels are recycled even when the transaction or readException throws.
        try {
            apiService.a.transact(1, inParcel, outParcel, 0);
            outParcel.readException();
        } finally {
            inParcel.recycle();
            outParcel.recycle();
        }
    }

    /**
     * Returns null when no undeleted row has the remote id; otherwise a view intent for the first
     * local id under the base URI in other.
     */
    @Override
    public Intent createIntent(OnlineSearchMetadata metadata) {
        Long[] remoteIds = new Long[1];
        long objectRemoteId = metadata.getObjectRemoteId();
        Uri resolvePath = (Uri) extra;
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        String[] columns = {"_id"};
        Collections.addAll(projection.columns, columns);
        remoteIds[0] = objectRemoteId;
        selection.where("id=?", remoteIds);
        selection.where("deleted_flag=?", new Integer[]{0});
        ContentResolver resolver = (ContentResolver) arg;
        SafeCursor safeCursor;
        // The checked exception from the query is rethrown as unchecked, since this method cannot
        // declare it.
        try {
            // Keeps the checked RemoteException catch valid.
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, resolver).query(resolvePath, projection.build(), selection.selection(),
                    selection.selectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        com.google.common.collect.FluentIterable ids = safeCursor.toFluentIterable(new SortOrder("_id", 2));
        Intrinsics.checkNotNullExpressionValue(ids, "toFluentIterable(...)");
        Number id = (Long) CollectionsKt.firstOrNull(ids);
        Uri providedString = (Uri) other;
        return id == null ? null : new Intent("android.intent.action.VIEW", ContentUris.withAppendedId(providedString, id.longValue()));
    }

    /**
     * Returns false as soon as some controller has a constraint value, reports it unmet, and
     * tracks this id; true when none do.
     */
    public boolean hasPendingWork(String workSpecId) {
        boolean result = true;
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        synchronized (other) {
            u2.b_2[] controllers = (u2.b_2[]) extra;
            int length = controllers.length;
            int index = 0;
            u2.b_2 tracker;
            while (true) {
                if (index >= length) {
                    tracker = null;
                    break;
                }
                tracker = controllers[index];
                tracker.getClass();
                Object obj = tracker.d;
                if (obj != null && tracker.c(obj) && tracker.c.contains(workSpecId)) {
                    break;
                }
                index++;
            }
            // The logger call writes nothing; only the null check on tracker decides the result.
            if (tracker != null) {
                n2.i_2 logger = n2.i_2.c();
                int tag = t2.d_2.a;
                logger.getClass();
            }
            if (tracker != null) {
                result = false;
            }
            return result;
        }
    }

    public void scrollRecycler(int resultId) {
        RecyclerView recyclerView = ((TagsListActivity) arg).recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerView.scrollToPosition(resultId);
    }

    @Override
    public boolean isTagSelected(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        return ((TagsListActivity) arg).isTagSelected(tag);
    }

    /**
     * Calls start only when the voice client is registered, the phone line is idle, and no voice
     * call is active.
     */
    public boolean canStartCall() {
        if (((VoiceClient) other).isRegistered()) {
            PhoneCallStateMonitor gsmStateProvider = (PhoneCallStateMonitor) extra;
            gsmStateProvider.checkReadPhoneStatePermission();
            TelephonyManager telephonyManager = gsmStateProvider.telephonyManager;
            // Devices on API 31 and above query the call state per subscription; older ones use
            // the device-wide call.
            GsmCallState callState = GsmCallState.fromTelephonyManagerState(Build.VERSION.SDK_INT >= 31
                    ? telephonyManager.getCallStateForSubscription() : telephonyManager.getCallState());
            Intrinsics.checkNotNullExpressionValue(callState, "fromTelephonyManagerState(...)");
            if (callState == GsmCallState.IDLE && !((CallQueue) arg).hasActiveCall()) {
                return true;
            }
        }
        return false;
    }

    public void clearAll() {
        ((ArrayList) arg).clear();
        ((ArrayList) extra).clear();
        ((ArrayList) other).clear();
    }

    public Long queryIdFromUri(Uri contentUri) {
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        String[] columns = {"id"};
        Collections.addAll(projection.columns, columns);
        ContentResolver resolver = (ContentResolver) extra;
        SafeCursor safeCursor;
        try {
            // Keeps the checked RemoteException catch valid.
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, resolver).query(contentUri, projection.build(), selection.selection(),
                    selection.selectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        return (Long) ValueMapper.lookupValue("id", safeCursor, null);
    }

    public Long queryIdFor(long remoteId, EntityType entityType) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        return queryIdFromUri(EntityTypeKt.toUri(remoteId, entityType));
    }

    public io.reactivex.internal.operators.flowable.FlowableMap observeEntity(long remoteId, EntityType entityType) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Uri[] uris = new Uri[1];
        Uri uri = uris[0] = EntityTypeKt.toUri(remoteId, entityType);
        io.reactivex.Flowable flowable = ((ContentChangeSource) arg).observeUris(uris, false)
                .startWith(Unit.INSTANCE)
                .observeOn(((DataSourceProvider) other).getSecondary(), false, io.reactivex.Flowable.bufferSize());
        DispatchLambda dispatchLambda = new DispatchLambda(25, this, uri);
        return (io.reactivex.internal.operators.flowable.FlowableMap) flowable.map(new BooleanMapper(8, dispatchLambda));
    }

    public rx.Observable observeTasks(Set params) {
        return rx.Observable.fromCallable(new TaskCallable(
                12, this, (Set) params))
                .M(((AppSchedulers2) extra).getBackgroundScheduler());
    }

    /**
     * The strategy is only null-checked; the path is the app-private lib directory plus the
     * platform-mapped name.
     */
    public File getNativeLibrary(Context context) {
        ((pl.c_2) extra).getClass();
        String name = System.mapLibraryName("twilio_voice_android_so");
        return new File(context.getDir("lib", 0), name);
    }

    /**
     * Removes the task under the registry's own lock, then cancels its timer without interrupting
     * a run in progress.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task completedTask) {
        PendingTaskRegistry availabilityListener = (PendingTaskRegistry) arg;
        String taskId = (String) extra;
        Future scheduledFuture = (ScheduledFuture) other;
        synchronized (availabilityListener.tasks) {
            availabilityListener.tasks.remove(taskId);
        }
        scheduledFuture.cancel(false);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 15:
                break;
            default:
                return super.toString();
        }
        StringBuilder sb = new StringBuilder("NavDeepLinkRequest{");
        if (((Uri) arg) != null) {
            sb.append(" uri=");
            sb.append(String.valueOf((Uri) arg));
        }
        if (((String) extra) != null) {
            sb.append(" action=");
            sb.append((String) extra);
        }
        if (((String) other) != null) {
            sb.append(" mimetype=");
            sb.append((String) other);
        }
        sb.append(" }");
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "sb.toString()");
        return sb2;
    }

    /**
     * Outside recent and search modes, updates are animated; a selected-tags header seems to add
     * three rows when the first tag is picked and one row per later tag.
     */
    public void updateTags(int position, String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        TagsAdapter adapter = (TagsAdapter) other;
        TagsListMode mode = adapter.mode;
        TagsListMode recent = TagsListMode.RECENT;
        TagsListActivity activity = (TagsListActivity) extra;
        if (mode != recent && mode != TagsListMode.SEARCH) {
            boolean wasEmpty = ((List) adapter.filteredTags).isEmpty();
            activity.toggleTag(tag);
            adapter.filterTags();
            boolean isEmpty = ((List) adapter.filteredTags).isEmpty();
            boolean contains = ((List) adapter.filteredTags).contains(tag);
            int count = 3;
            if (contains) {
                // On the first selection three rows appear at 0; otherwise one row right after the
                // tag's place in the list.
                int start = wasEmpty ? 0 : ((List) adapter.filteredTags).indexOf(tag) + 1;
                if (!wasEmpty) {
                    count = 1;
                }
                adapter.notifyItemRangeInserted(start, count);
                scrollRecycler(position + count);
            } else {
                // Removing the last selected tag drops three rows, any other one row; the scroll
                // target moves back by that count.
                int removed = !isEmpty ? 1 : count;
                adapter.notifyDataSetChanged();
                scrollRecycler(position - removed);
            }
            return;
        }
        activity.toggleTag(tag);
        adapter.filterTags();
        adapter.notifyDataSetChanged();
    }

    /**
     * Detaches every controller first, then swaps in the new specs, then reattaches, so no
     * callback sees a mix of old and new specs.
     */
    public void replaceWorkSpecs(Iterable params) {
        Intrinsics.checkNotNullParameter(params, "workSpecs");
        synchronized (other) {
            for (u2.b_2 tracker : (u2.b_2[]) extra) {
                if (tracker.e != null) {
                    tracker.e = null;
                    tracker.e(null, tracker.d);
                }
            }
            for (u2.b_2 tracker2 : (u2.b_2[]) extra) {
                tracker2.d(params);
            }
            for (u2.b_2 tracker3 : (u2.b_2[]) extra) {
                if (tracker3.e != this) {
                    tracker3.e = this;
                    tracker3.e(this, tracker3.d);
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void addCurrentTag() {
        ((TagsListActivity) arg).addCurrentTag();
    }

    @Override
    public void onError(Throwable e) {
        ((rx.functions.Action1) extra).call(e);
    }

    @Override
    public void onNext(Object obj) {
        ((rx.functions.Action1) arg).call(obj);
    }

    @Override
    public void onCompleted() {
        ((rx.functions.Action0) other).call();
    }

    /**
     * A controller is notified only when it actually had items to clear.
     */
    public void clearAllTasks() {
        synchronized (other) {
            for (u2.b_2 tracker : (u2.b_2[]) extra) {
                ArrayList arrayList = tracker.b;
                if (!arrayList.isEmpty()) {
                    arrayList.clear();
                    tracker.a.e(tracker);
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
