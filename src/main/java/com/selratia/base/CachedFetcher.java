/*
 * Acts as a multi-purpose helper whose three untyped slots, arg, extra and other, take a different
 * meaning depending on which constructor filled them, with kind recording which setup was used.
 * Each method casts the slots to the types it needs, so a method only works on an instance built
 * by the constructor that stored those types. Roles include wiring a NoteEditFragment, checking
 * map-action availability, turning a search hit into a VIEW intent, tag-list callbacks, call-start
 * checks, content-URI id lookups and observation, and forwarding rx Observer events to stored
 * actions. Only toString branches on kind.
 */
package com.selratia.base;

import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.files.downloader.DownloadedDocumentsCleaner;
import com.selratia.base.seeker.OnlineSearchMetadata;
import com.selratia.base.seeker.intents.SearchIntentProvider;
import com.selratia.base.ui.TagsListActivity;
import app.hybrid2.CachedResponse;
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

import app.engage.SyncCheck;
import app.session.TaskTracker;
import app.background.TaskCallable;
import app.calllog.GsmCallState;
import cursors.SafeCursor;
import cursors.SortOrder;
import dagger.android.AndroidInjector;
import app.dispatch2.DispatchLambda;
import app.telderen.fetchers.ValueMapper;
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
import app.permission.RuntimePermissionsProcessor;
import playservices.PlayServicesChecker;
import app.consent.MapsConsentStateModel;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import app.reactive.RxSchedulers;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import contactsettings.ContactsSettings;
import app.permissions2.RuntimePermissionsSnackbarPresenter;
import tags.TagActionListener;
import app.ui.tasks.TagsAdapter;
import app.ui.tasks.TagsListMode;
import analytics.Analytics;
import app.voice.PhoneCallStateMonitor;
import app.voice.CallQueue;
import app.voice.VoiceClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class CachedFetcher implements AndroidInjector, SearchIntentProvider, TagActionListener,
        rx.Observer {
    /**
     * Set by every constructor; only toString reads it, and only value 15 changes its output.
     */
    public int kind;
    /**
     * Assigned on every constructor path, including both branches of the int-kind switch, because
     * it is final.
     */
    public final Object arg;
    /**
     * Left null by constructors that never assign it, such as the kind-29 branch, so methods that
     * cast it need an instance that set it.
     */
    public Object extra;
    public Object other;

    /**
     * The slot order differs from the parameters: cachedInstance goes to other, factoryInstance to
     * arg and injector to extra, which matches inject reading other as the component, arg as the
     * module and extra as the fragment.
     */
    public CachedFetcher(Object cachedInstance, Object factoryInstance, Object injector, int kind) {
        this.kind = kind;
        other = cachedInstance;
        arg = factoryInstance;
        extra = injector;
    }

    /**
     * The boolean is never read; it only tells this overload apart from the four-argument one, and
     * the slots are filled in parameter order.
     */
    public CachedFetcher(Object arg1, Object extra1, Object other1, int kind, boolean dummy) {
        this.kind = kind;
        arg = arg1;
        extra = extra1;
        other = other1;
    }

    /**
     * Splits a command-like query at its first space. Example: "  call John Smith " is trimmed to
     * "call John Smith"; the space at index 4 makes extra "call" and other "John Smith". Without a
     * space, other holds the whole trimmed query.
     */
    public CachedFetcher(String query) {
        kind = 7;
        arg = kotlin.text.StringsKt.trim(query).toString();
        Intrinsics.checkNotNullParameter((String) arg, "<this>");
        int firstSpaceIndex = kotlin.text.StringsKt.indexOf((String) arg, " ", 0, false);
        String firstWord = firstSpaceIndex == -1 ? "" : ((String) arg).substring(0, firstSpaceIndex);
        Intrinsics.checkNotNullExpressionValue(firstWord, "substring(...)");
        extra = kotlin.text.StringsKt.trim(firstWord).toString();
        // Repeats the search from index 0, so this index always equals the first one and the title
        // is everything after the first space.
        int secondSpaceIndex = kotlin.text.StringsKt.indexOf((String) arg, " ", 0, false);
        String title = secondSpaceIndex == -1 ? (String) arg : ((String) arg).substring(secondSpaceIndex + 1, ((String) arg).length());
        Intrinsics.checkNotNullExpressionValue(title, "substring(...)");
        other = title;
    }

    /**
     * Kind 29 keeps one composite, and every other kind three empty lists that clearAll empties.
     */
    public CachedFetcher(int kind) {
        this.kind = kind;
        switch (kind) {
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

    /**
     * Only backgroundTaskManager is null-checked; cleaner and schedulers are stored unchecked.
     */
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
            RuntimePermissionsProcessor runtimePermissionsProcessor, ContactsSettings requestLauncher) {
        kind = 22;
        Intrinsics.checkNotNullParameter(runtimePermissionsProcessor, "runtimePermissionsProcessor");
        arg = snackbarPresenter;
        extra = runtimePermissionsProcessor;
        other = requestLauncher;
    }

    /**
     * The activity goes into both arg and extra, because the tag callbacks read it from arg while
     * updateTags reads it from extra.
     */
    public CachedFetcher(TagsListActivity activity, TagsAdapter adapter) {
        kind = 16;
        extra = activity;
        other = adapter;
        arg = activity;
    }

    /**
     * Stores the intent's data URI, action and MIME type as arg, extra and other, which is the
     * layout toString reads for kind 15.
     */
    public CachedFetcher(Intent intent) {
        this(intent.getData(), intent.getAction(), intent.getType(), 15, false);
    }

    public static void format(String pattern, Object... formatArgs) {
        String.format(Locale.US, pattern, formatArgs);
    }

    /**
     * Expects other to be the application component, arg the NoteEditModule and extra the fragment
     * the module provides for. It then sets each injected field on the target fragment.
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
        // The content syncer built here is handed to NoteDetailsLoader together with the loader
        // observable and the note id provider.
        CachedFetcher cachedFetcher = ApplicationComponentImpl.createContentSyncer(component);
        NoteIdProvider noteIdProvider = module.providesNoteFetcherIdProvider(new MentionsFuxDetailsId());
        dagger.internal.Preconditions.checkNotNullFromProvides(noteIdProvider);
        ContentChangeSource changeSource = component.getContentChangeSource();
        ContentResolver loaderResolver = component.getContentResolver();
        SingletonModule loaderModule = component.singletonModule;
        DataSourceProvider loaderSchedulers = SingletonProviders.provideRx2Schedulers(loaderModule);
        MicroOrm loaderMicroOrm = SingletonProviders.provideMicroOrm(loaderModule);
        // This repository goes only into the NoteDetailsLoader; the fragment's own
        // activitiesRepository below is a second, separately built instance.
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
        // providesActivity is called twice, once for the event tracker and once for the mentions
        // display, and each result is null-checked before use.
        Activity activity = module.providesActivity(fragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(activity);
        Analytics eventTracker = component.analyticsProvider.get();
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
     * Returns true only when map consent is enabled, Google Play services report SUCCESS for the
     * context in arg, and the state carries both metadata and data; any false part makes the whole
     * result false.
     */
    public boolean isActionAvailable(CachedResponse state) {
        Intrinsics.checkNotNullParameter(state, "state");
        boolean enabled = fn.Preconditions.isEnabled(((MapsConsentStateModel) extra).consentStore.getConsent());
        ((PlayServicesChecker) other).getClass();
        Context context = (Context) arg;
        // Throws if arg holds no context, before Play services are queried.
        Intrinsics.checkNotNullParameter(context, "context");
        boolean servicesAvailable = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, com.google.android.gms.common.GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == com.google.android.gms.common.ConnectionResult.SUCCESS;
        boolean hasData = state.metadata != null && state.data != null;
        return enabled && servicesAvailable && hasData;
    }

    /**
     * Maps a search hit's remote id to a local row that is not flagged deleted, then builds a VIEW
     * intent on that row. Example: remote id 42 found as local _id 7 gives the URI in other with 7
     * appended. It returns null when no row matches.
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
        // Two where calls are combined, so a row must match both the remote id and a deleted_flag
        // of 0.
        selection.where("id=?", remoteIds);
        selection.where("deleted_flag=?", new Integer[]{0});
        ContentResolver resolver = (ContentResolver) arg;
        SafeCursor safeCursor;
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
        // When more than one row matches, the first in this _id order is used.
        com.google.common.collect.FluentIterable ids = safeCursor.toFluentIterable(new SortOrder("_id", 2));
        Intrinsics.checkNotNullExpressionValue(ids, "toFluentIterable(...)");
        Number id = (Long) CollectionsKt.firstOrNull(ids);
        Uri providedString = (Uri) other;
        return id == null ? null : new Intent("android.intent.action.VIEW", ContentUris.withAppendedId(providedString, id.longValue()));
    }

    /**
     * Scrolls the tag list to the given adapter position; the parameter is a position, not an id.
     */
    public void scrollRecycler(int resultId) {
        RecyclerView recyclerView = ((TagsListActivity) arg).recyclerView;
        // Throws the uninitialized-property error when the activity's list view has not been set
        // yet, so this must run after the activity has created it.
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
     * Returns true only if the VoIP client is registered, the phone's GSM state is IDLE and the
     * call queue has no active call.
     */
    public boolean canStartCall() {
        if (((VoiceClient) other).isRegistered()) {
            PhoneCallStateMonitor gsmStateProvider = (PhoneCallStateMonitor) extra;
            // The permission check comes before the TelephonyManager is read.
            gsmStateProvider.checkReadPhoneStatePermission();
            TelephonyManager telephonyManager = gsmStateProvider.telephonyManager;
            // On Android S and later the subscription-specific call state is read; older versions
            // use the general call state.
            GsmCallState callState = GsmCallState.fromTelephonyManagerState(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? telephonyManager.getCallStateForSubscription() : telephonyManager.getCallState());
            Intrinsics.checkNotNullExpressionValue(callState, "fromTelephonyManagerState(...)");
            if (callState == GsmCallState.IDLE && !((CallQueue) arg).hasActiveCall()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs an instance from the list branch of the int-kind constructor; any other slot type
     * fails at the cast.
     */
    public void clearAll() {
        ((ArrayList) arg).clear();
        ((ArrayList) extra).clear();
        ((ArrayList) other).clear();
    }

    /**
     * Runs an unfiltered query for the "id" column at contentUri, using the resolver in extra, and
     * returns that column's value through ValueMapper, which can be null.
     */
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

    /**
     * Converts the remote id and entity type to a content URI and reads its id column through
     * queryIdFromUri.
     */
    public Long queryIdFor(long remoteId, EntityType entityType) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        return queryIdFromUri(EntityTypeKt.toUri(remoteId, entityType));
    }

    /**
     * Emits a mapped value immediately and again on every change notification for the entity's
     * URI. startWith makes the first emission happen without waiting for a change; results are
     * delivered on the secondary scheduler with the default buffer size.
     */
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

    /**
     * The TaskCallable runs only when the result is subscribed to, and on the background scheduler
     * held in extra.
     */
    public rx.Observable fetchUsers(Set params) {
        return rx.Observable.fromCallable(new TaskCallable(
                12, this, params))
                .subscribeOn(((RxSchedulers) extra).getBackgroundScheduler());
    }

    @Override
    public String toString() {
        switch (kind) {
            case 15:
                break;
            default:
                return super.toString();
        }
        // Each of uri, action and mimetype is appended only when non-null. Example: with only the
        // action "VIEW" the output is "NavDeepLinkRequest{ action=VIEW }".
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
     * Toggles a tag and updates the list. In RECENT and SEARCH modes it refilters and redraws
     * everything without scrolling. In other modes it notifies a targeted insert or a full
     * refresh, then scrolls by the rows it counts as added or removed.
     */
    public void updateTags(int position, String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        TagsAdapter adapter = (TagsAdapter) other;
        TagsListMode mode = adapter.mode;
        TagsListMode recent = TagsListMode.RECENT;
        TagsListActivity activity = (TagsListActivity) extra;
        if (mode != recent && mode != TagsListMode.SEARCH) {
            // Read before the toggle, because the insert start and row count depend on whether the
            // list was empty.
            boolean wasEmpty = ((List) adapter.filteredTags).isEmpty();
            activity.toggleTag(tag);
            adapter.filterTags();
            boolean isEmpty = ((List) adapter.filteredTags).isEmpty();
            boolean contains = ((List) adapter.filteredTags).contains(tag);
            int count = 3;
            if (contains) {
                // Example: a non-empty list where the tag lands at index 4 inserts 1 row at 5 and
                // scrolls to position + 1; a list that was empty inserts 3 rows at 0 and scrolls
                // to position + 3.
                int start = wasEmpty ? 0 : ((List) adapter.filteredTags).indexOf(tag) + 1;
                if (!wasEmpty) {
                    count = 1;
                }
                adapter.notifyItemRangeInserted(start, count);
                scrollRecycler(position + count);
            } else {
                // When the tag left the filtered list, the scroll moves back 1 if rows remain, or
                // 3 if the list is now empty.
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

    @Override
    public void addCurrentTag() {
        ((TagsListActivity) arg).addCurrentTag();
    }

    /**
     * onError, onNext and onCompleted forward to the actions stored in extra, arg and other, so
     * those slots must hold Action1, Action1 and Action0.
     */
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
     * The server id of a local row, looked up once when subscribed to; absent while the row has
     * none (the online lead conversion's lookup).
     */
    public io.reactivex.Observable observeRemoteId(long localId, EntityType entityType) {
        // No scheduler is applied, so the lookup runs on whichever thread subscribes, and every
        // new subscription queries again.
        return io.reactivex.Observable.fromCallable(() -> com.selratia.base.util.OptionalKt.fromNullable(queryIdFor(localId, entityType)));
    }
}
