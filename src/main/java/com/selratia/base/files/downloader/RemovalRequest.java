/*
 * Holds three captured objects and a mode tag, and implements several functional interfaces. Each
 * interface method casts the captured objects to the types that method needs and runs one body:
 * mapping cursor rows to map items, reacting to an inverse query result, turning a cursor into
 * card data, building deals loader parameters, bridging location events into map actions, running
 * an API request into a Single, feeding a Flowable from broadcasts or an upload, and removing
 * downloads. The constructor does not check what it stores, so a wrong combination of objects only
 * fails at the cast inside the method that gets called. Of the shown methods, only the Flowable
 * subscribe gives different modes different bodies. The single-argument apply and run switch on
 * the mode, but every mode runs the same body.
 */
package com.selratia.base.files.downloader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.EmptyList;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.selratia.base.R;
import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.api.model.Endpoint;
import com.selratia.base.api.model.AbstractResourceSync;
import com.selratia.base.files.UploadSignature;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.permissions.inverse.InverseQueryResult;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.CardData;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.collaboration.EntityUriData;
import com.selratia.base.ui.map.representation.model.FilterState;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import com.selratia.base.ui.map.representation.model.LocalObjectsSource;
import com.selratia.base.ui.map.representation.model.MapItemMapper;
import com.selratia.base.util.ApiResponseException;
import com.selratia.base.util.FlowableBroadcastReceiver$getBroadcast$1$receiver$1;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import com.selratia.base.util.QueryParam;
import com.selratia.base.util.CaseInsensitiveCursor;
import com.selratia.base.util.Unsubscriber;
import com.google.common.base.Function;
import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.internal.operators.flowable.FlowableTakeUntilPredicate;
import io.reactivex.internal.operators.flowable.FlowableRefCount;

/**
 * Which captured object means what depends on the method called, so the same field is a fragment
 * in accept, a uri in the five-argument apply and a repository in the Single subscribe.
 */
public final class RemovalRequest implements io.reactivex.functions.Action, loaders.CursorQueryLoader.CancellableMapper, io.reactivex.FlowableOnSubscribe, Function, rx.functions.Action1, io.reactivex.functions.Function5, io.reactivex.SingleOnSubscribe, io.reactivex.functions.Consumer {
    // Selects which captured lambda body the shared methods run.
    public final int mode;
    /**
     * These three objects are read only through casts in the interface methods, and their order
     * matches the constructor's first three arguments.
     */
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;

    /**
     * Stores the arguments as given, with no null or type checks, and the mode comes last.
     */
    public RemovalRequest(Object obj, Object obj2, Object obj3, int mode) {
        this.mode = mode;
        this.captured1 = obj;
        this.captured2 = obj2;
        this.captured3 = obj3;
    }

    @Override
    public final Object map(Object obj, androidx.core.os.CancellationSignal cancellationSignal) {
        Cursor cursor = (Cursor) obj;
        HybridGeoDataSource.EntityTypeSpec entityTypeSpec = (HybridGeoDataSource.EntityTypeSpec) this.captured1;
        LocalObjectsSource localObjectsSource = (LocalObjectsSource) this.captured2;
        FilterState filtersState = (FilterState) this.captured3;
        // Only the filter state is null-checked here, and the entity type spec and local source
        // pass through unchecked.
        Intrinsics.checkNotNullParameter(filtersState, "$filtersState");
        LocalObjectsSource.ColumnIndexes mappingState = new LocalObjectsSource.ColumnIndexes();
        ArrayList mappedItems = new ArrayList();
        MapItemMapper mapItemMapper = new MapItemMapper(cancellationSignal, entityTypeSpec, localObjectsSource, filtersState, mappingState);
        if (cursor != null) {
            // The boolean result is ignored because the loop condition covers an empty cursor:
            // with zero rows isAfterLast is already true, so nothing is added.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                mappedItems.add(mapItemMapper.invoke(cursor));
                cursor.moveToNext();
            }
        }
        return mappedItems;
    }

    @Override
    public final void accept(Object obj) {
        final InverseQueryResult result = (InverseQueryResult) obj;
        app.participation.UsersPickerFragment fragment = (app.participation.UsersPickerFragment) this.captured1;
        // Calling getClass forces a NullPointerException here if the fragment is null, before any
        // work is done.
        fragment.getClass();
        final EntityUriData entityUriData = (EntityUriData) this.captured2;
        final app.participation.AppointmentInvitationsQuery failureBehavior = (app.participation.AppointmentInvitationsQuery) this.captured3;
        if (result instanceof InverseQueryResult.Success) {
            // Only loader 0 receives arguments: the loader args plus the uri and the ids from
            // Sets.a. Loaders 1 and 2 start without a bundle.
            Sets.SetView displayedIds = Sets.difference(((InverseQueryResult.Success) result).ids, entityUriData.getFilteredUsersId());
            // The bundle starts as a copy of the fragment's extras, so the uri and the ids are
            // added alongside whatever those extras already hold.
            Bundle bundle = new Bundle(fragment.getExtrasOrEmpty());
            bundle.putParcelable("extra_uri", fragment.intent.getData());
            // The set difference is a view, and it is copied here into a long array. For example,
            // result ids {1, 2, 3} minus filtered ids {2} give [1, 3].
            bundle.putLongArray("displayed_ids", com.google.common.primitives.Longs.toArray((Collection) displayedIds));
            // LoaderManager reuses a loader that already exists under the same id, so repeated
            // successes do not restart loaders 0 to 2.
            fragment.getLoaderManager().initLoader(0, bundle, fragment.usersCallbacks);
            fragment.getLoaderManager().initLoader(1, null, fragment.namesCallbacks);
            fragment.getLoaderManager().initLoader(2, null, fragment.uploadUrlsCallbacks);
            return;
        }
        if (result instanceof InverseQueryResult.Failure) {
            app.participation.AppointmentInvitationsQuery errorMessage = app.participation.AppointmentInvitationsQuery.ERROR_MESSAGE;
            if (errorMessage == failureBehavior) {
                fragment.emptyHelper.setImage(0);
                fragment.emptyHelper.setLoading(false);
                fragment.emptyHelper.setTitle(R.string.collaborators_possible_users_failure_title);
                fragment.emptyHelper.setSubtitle(R.string.collaborators_possible_users_failure_subtitle);
                EmptyViewController emptyState = fragment.emptyHelper;
                // The label is only replaced when it differs, which avoids a redundant setText and
                // visibility update on repeated failures.
                if (emptyState.actionRes != R.string.collaborators_possible_users_failure_retry) {
                    emptyState.actionRes = R.string.collaborators_possible_users_failure_retry;
                    emptyState.actionView.setText(emptyState.activity.getText(R.string.collaborators_possible_users_failure_retry));
                    emptyState.updateVisibility();
                }
                EmptyViewController retryState = fragment.emptyHelper;
                app.participation.ShareErrorHandler retryAction = new app.participation.ShareErrorHandler(fragment, entityUriData);
                // Clicking the action runs ShareErrorHandler with the same fragment and uri data
                // that the connectivity watcher below uses.
                retryState.actionView.setOnClickListener(new app.list.items.ViewClickListener(19, retryAction));
                retryState.updateVisibility();
                io.reactivex.disposables.CompositeDisposable disposables = fragment.subscriptions;
                // Clearing disposes any earlier watcher, so at most one connectivity subscription
                // from this path stays active.
                disposables.clear();
                FlowableRefCount updates = fragment.connectivityMonitor.state;
                io.reactivex.functions.Predicate mapper = connected -> (Boolean) connected;
                updates.getClass();
                // States pass through until the first one for which the predicate is true, which
                // is that item itself, and then the stream completes. A sequence of false, false,
                // true delivers all three and stops.
                io.reactivex.Flowable mappedUpdates = new FlowableTakeUntilPredicate<>(updates, mapper);
                io.reactivex.Scheduler mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
                if (mainThread == null) {
                    throw new NullPointerException("scheduler == null");
                }
                // Delivery switches to the main thread, with errors not delayed and the default
                // buffer size. Adding the subscription to the fragment's disposables lets the next
                // clear dispose it.
                disposables.add(mappedUpdates.observeOn(mainThread, false, io.reactivex.Flowable.bufferSize()).subscribe(new app.participation.ShareErrorHandler(fragment, entityUriData)));
                return;
            }
            if (app.participation.AppointmentInvitationsQuery.DEFAULT_ALL_USERS == failureBehavior) {
                // This branch does not call initLoader directly but goes through startLoaders.
                fragment.offlineMode = true;
                fragment.startLoaders();
            }
        }
    }

    @Override
    public final Object apply(Object input) {
        Object third = this.captured3;
        Object second = this.captured2;
        Object first = this.captured1;
        switch (this.mode) {
            default:
            case 4: {
                Cursor cursor = (Cursor) input;
                app.syrifen.HybridCardDataSource cardDataSource = (app.syrifen.HybridCardDataSource) first;
                Intrinsics.checkNotNullParameter(cardDataSource, "this$0");
                app.almetec.QuadeNex quadeNex = (app.almetec.QuadeNex) second;
                Intrinsics.checkNotNullParameter(quadeNex, "$quadeNex");
                LinkedHashMap idMapping = (LinkedHashMap) third;
                // A null cursor is treated as an error, while an empty one returns EmptyList.INSTANCE
                // without building readers.
                if (cursor == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                if (!(cursor.getCount() != 0)) {
                    return EmptyList.INSTANCE;
                }
                CaseInsensitiveCursor caseInsensitiveCursor = new CaseInsensitiveCursor(cursor, 0);
                app.syrifen.AttributeCardMapper readerFactory = new app.syrifen.AttributeCardMapper(cardDataSource, caseInsensitiveCursor);
                Iterable<Attribute> attributes = (Iterable) quadeNex.projection;
                // The capacity comes from the projection size, or 10 when that size is unknown,
                // scaled by mapCapacity, with 16 as the floor. For example, three attributes give
                // a capacity below 16, so 16 is used.
                int expectedSize = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(attributes, 10));
                LinkedHashMap readers = new LinkedHashMap(expectedSize < 16 ? 16 : expectedSize);
                for (Object attribute : attributes) {
                    readers.put(attribute, readerFactory.invoke((Attribute) attribute));
                }
                int columnIndex = cursor.getColumnIndex("_id");
                // The count is checked again through the case-insensitive wrapper before any row
                // is read.
                if (caseInsensitiveCursor.getCount() == 0) {
                    return EmptyList.INSTANCE;
                }
                // A do-while is used because moveToFirst has already positioned the cursor on row
                // one, so that row is read before the first moveToNext.
                caseInsensitiveCursor.moveToFirst();
                ArrayList cardList = new ArrayList();
                do {
                    LinkedHashMap row = new LinkedHashMap(MapsKt.mapCapacity(readers.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) readers.entrySet()) {
                        // Each reader pulls its attribute's value from the current row, so the row
                        // map keeps the projection's attribute order.
                        row.put(entry.getKey(), ((app.filters.FilterAttribute.AttributeValueFactory) entry.getValue()).toValue(caseInsensitiveCursor));
                    }
                    Long id = Long.valueOf(cursor.getLong(columnIndex));
                    // The second id comes from idMapping and is null when there is no entry. For
                    // example, id 7 mapped to 1200 gives HybridId(7, 1200), and an unmapped 8
                    // gives HybridId(8, null).
                    cardList.add(new CardData(new HybridId(id, (Long) idMapping.get(id)), row, null, MapsKt.emptyMap()));
                } while (caseInsensitiveCursor.moveToNext());
                return cardList;
            }
        }
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        Optional filteringParam = (Optional) obj;
        Optional associationParam = (Optional) obj2;
        Optional nameFilterValue = (Optional) obj3;
        String orderBy = (String) obj4;
        Boolean shouldFetchBookingSchedules = (Boolean) obj5;
        Uri uri = (Uri) this.captured1;
        Intrinsics.checkNotNullParameter(uri, "$uri");
        Intrinsics.checkNotNullParameter(filteringParam, "filteringParam");
        Intrinsics.checkNotNullParameter(associationParam, "associationParam");
        Intrinsics.checkNotNullParameter(nameFilterValue, "nameFilterValue");
        Intrinsics.checkNotNullParameter(orderBy, "orderBy");
        Intrinsics.checkNotNullParameter(shouldFetchBookingSchedules, "shouldFetchBookingSchedules");
        // The constructor's argument order differs from the input order: the name filter, the
        // third input, is passed second. The permission pack and the set are not null-checked.
        return new app.deals.DealsLoaderParams(uri, (String) OptionalKt.orNull(nameFilterValue), shouldFetchBookingSchedules.booleanValue(), orderBy, (PermissionsHelper.PermissionPack) this.captured2, (QueryParam) OptionalKt.orNull(filteringParam), (QueryParam) OptionalKt.orNull(associationParam), (Set) this.captured3);
    }

    @Override
    public final void call(Object obj) {
        rx.Emitter emitter = (rx.Emitter) obj;
        rx.Observable events = (rx.Observable) this.captured1;
        rx.Observable triggers = (rx.Observable) this.captured2;
        rx.Observable source = (rx.Observable) this.captured3;
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
        rx.Observable states = events.filter(app.map.EventCastFilter.KNOWN_LOCATION_CHECK).map(app.map.EventCastFilter.KNOWN_LOCATION_CAST).map(app.map.LastKnownLocationMapper.INSTANCE::invoke);
        app.map.MapLocationState.Unknown initialState = app.map.MapLocationState.Unknown.INSTANCE;
        // The Unknown state is emitted ahead of any real state, so subscribers to the shared
        // stream always get a value first; a location click reads the latest one.
        rx.Observable sharedStates = rx.Observable.concat(rx.internal.util.ScalarSynchronousObservable.create(initialState), states).replay(1).refCount();
        // This subscription keeps the replayed stream connected from the start, so the latest
        // state is cached before any click arrives.
        app.reactive.RxUtils.addSubscription(subscriptions, sharedStates.subscribe());
        // Each location click takes the current cached state and switches into the stream that
        // LocationStateMapper builds from the source. switchMap drops the previous inner stream
        // when a new click comes in.
        rx.Observable results = triggers.filter(app.map.MapPredicate.IS_LOCATION_ACTION::invoke).switchMap(click -> sharedStates.first()).switchMap(new app.map.LocationStateMapper(source)::invoke);
        app.reactive.RxUtils.addSubscription(subscriptions, results.subscribe(emitter::onNext));
        // A location that turns unknown leaves the map idle.
        app.reactive.RxUtils.addSubscription(subscriptions, events.filter(app.map.EventCastFilter.UNKNOWN_LOCATION_CHECK).map(app.map.EventCastFilter.UNKNOWN_LOCATION_CAST).subscribe(unknown -> emitter.onNext(app.map.MapAction.Idle.INSTANCE)));
        emitter.setSubscription(subscriptions);
    }

    @Override
    public final void subscribe(io.reactivex.SingleEmitter callback) throws ApiResponseException, IOException {
        app.repository.PermissionsRepository api = (app.repository.PermissionsRepository) this.captured1;
        String url = (String) this.captured2;
        KClass resultClass = (KClass) this.captured3;
        try {
            callback.onSuccess(api.execute(api.requestFactory.create(url), resultClass));
        } catch (NullAuthTokenException e) {
            callback.onError(e);
        }
    }

    @Override
    public final void subscribe(io.reactivex.FlowableEmitter emitter) {
        switch (this.mode) {
            case 2: {
                app.loaders.VisitNotifier broadcastFlowables = (app.loaders.VisitNotifier) this.captured1;
                Intrinsics.checkNotNullParameter(broadcastFlowables, "this$0");
                String action = (String) this.captured2;
                String[] otherActions = (String[]) this.captured3;
                FlowableBroadcastReceiver$getBroadcast$1$receiver$1 receiver = new FlowableBroadcastReceiver$getBroadcast$1$receiver$1(emitter);
                // The filter is built from a copy of the extra actions, together with the main
                // action.
                String[] actions = Arrays.copyOf(otherActions, otherActions.length);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(action);
                for (String extraAction : actions) {
                    intentFilter.addAction(extraAction);
                }
                Context context = broadcastFlowables.context;
                // From Android 13, a runtime receiver must declare whether it is exported.
                // RECEIVER_NOT_EXPORTED limits it to broadcasts from the app itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    int flags = Context.RECEIVER_NOT_EXPORTED;
                    context.registerReceiver(receiver, intentFilter, flags);
                } else {
                    context.registerReceiver(receiver, intentFilter);
                }
                // The Unsubscriber receives the notifier and the same receiver instance, and runs
                // when the Flowable is cancelled.
                emitter.setCancellable(new Unsubscriber(0, broadcastFlowables, receiver));
                return;
            }
            default: {
                app.upload.FileUploader loader = (app.upload.FileUploader) this.captured1;
                Intrinsics.checkNotNullParameter(loader, "this$0");
                app.upload.UploadRequester.FileInfo2 entry = (app.upload.UploadRequester.FileInfo2) this.captured2;
                UploadSignature signature = (UploadSignature) this.captured3;
                Intrinsics.checkNotNullParameter(signature, "$signature");
                app.upload.UploadTask job = new app.upload.UploadTask(entry, signature, loader, emitter);
                // The task holds the emitter, so results arrive from the background task, and
                // subscribe returns without waiting for the upload.
                app.background.BackgroundTasks.runInBackground(loader.backgroundTaskManager, job);
                return;
            }
        }
    }

    @Override
    public final void run() throws NullAuthTokenException, IOException {
        switch (this.mode) {
            default:
            case 0: {
                DownloadScheduler remover = (DownloadScheduler) this.captured1;
                DocumentSourceType source = (DocumentSourceType) this.captured2;
                Set requestedIds = (Set) this.captured3;
                Intrinsics.checkNotNullParameter(remover, "this$0");
                Intrinsics.checkNotNullParameter(source, "$source");
                DownloadRepository registry = remover.repository;
                // The ids returned for this source are the ones whose downloads get cancelled at
                // the end.
                Set<Long> removedIds = registry.filterIds(source, requestedIds);
                ArrayList activeDownloads = registry.getDownloads();
                // The completed notification follows the downloads still listed after the
                // filtering: it is shown when any remain and cancelled when none do.
                if (!activeDownloads.isEmpty()) {
                    remover.listener.showCompleted(activeDownloads);
                } else {
                    remover.listener.cancelCompleted();
                }
                remover.listener.cancelDownloads(removedIds);
                return;
            }
        }
    }
}
