/*
 * Holds four untyped slots and several role fields, and each method casts the slots to the type it
 * needs. createIntent picks a search intent provider from the object type's ordinal. openSearch
 * calls it first, and when it returns null it fetches sync data for the parent object, stores it
 * and tries again. observePermissions turns content changes on a URI into a stream of owner
 * values, drops repeats and runs one permission query per new value. An instance only works for
 * the methods whose slot types match what its constructor stored; any other call fails its cast
 * with ClassCastException.
 */
package com.selratia.base.permissions.inverse;

import android.content.Intent;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;


import app.analytics.GatheringReporter;
import app.analytics.events.DiagnosticsEvent;
import app.api.ApiEndpoints;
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



import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Flowable;
import responses.ResponseChecks;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;

public final class InversePermissionSource {

    // Slots whose meaning depends on the constructor that created this instance.
    public Object first;

    /**
     * openSearch casts this slot to ObnoTroApi; the typed constructor stores a CachedFetcher here.
     */
    public Object second;

    /**
     * observePermissions casts this slot to DataSourceProvider and openSearch casts it to
     * GatheringReporter; the typed constructor stores a ConnectivityMonitor here.
     */
    public Object third;

    /**
     * observePermissions casts this slot to ContentChangeSource and openSearch casts it to
     * SyncDataStore; the typed constructor stores VoicePreferences here.
     */
    public Object fourth;

    // Fields of the deals permission loader's role (set by the root component); the loaders cast
    // each to the type they need: a Context, the direct permissions source, the current user and
    // the permissions api.
    public Object context;

    public Object host;

    public Object permissionsSource;

    public Object currentUser;

    public Object permissionsApi;

    // Fields of the bookings list's formatter role (set by BookingListFragment's injector, read by
    // BookingsPresenter): a MoneyFormatter, a TimeRangeFormatter, a ConsumptionFormatter and a
    // ResourcesMoneyFormatter.
    public Object moneyFormatter;

    public Object dateRangeFormatter;

    public Object consumptionFormatter;

    public Object resourcesMoneyFormatter;

    /**
     * Stores all four arguments with no type or null checks; the later casts decide which types
     * are accepted.
     */
    public InversePermissionSource(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Requires first to be a SearchIntentDependencies. A new provider is built on each call, and
     * its intent is returned unchanged, which may be null, as openSearch expects.
     */
    public Intent createIntent(OnlineSearchMetadata searchMetadata) {

        SearchIntentProvider searchIntentProvider;
        SearchIntentDependencies searchIntentDependencies = (SearchIntentDependencies) this.first;
        // Cases are the ordinals of SearchableDataType.
        switch (searchMetadata.getObjectType().ordinal()) {
            // Ordinals 0 and 1 share the contact URIs, so both types resolve through the same
            // tables.
            case 0:
            case 1:
                Uri uri = ProviderContract.ContactUris.rawUri;
                Intrinsics.checkNotNullExpressionValue(uri, "RAW_URI");
                Uri uri2 = ProviderContract.ContactUris.contentUri;
                Intrinsics.checkNotNullExpressionValue(uri2, "CONTENT_URI");
                // CachedFetcher is given the raw URI first and the content URI second; the cases
                // below keep that order.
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
                // Notes pass the same content URI in both positions.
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
                // Enrollment intents need the context rather than the content resolver.
                searchIntentProvider = new EnrollmentIntentFactory(searchIntentDependencies.context);
                break;
            case 7:
                searchIntentProvider = new AttachmentIntentFactory(searchIntentDependencies.contentResolver);
                break;
            default:
                // Any ordinal above 7 throws, so a new object type needs its own case here.
                throw new NoWhenBranchMatchedException();
        }
        return searchIntentProvider.createIntent(searchMetadata);
    }

    /**
     * Builds a cold Flowable that emits one query result for each distinct owner value read from
     * the URI.
     */
    public Flowable observePermissions(final Uri uri, PermissionAction action) {
        Intrinsics.checkNotNullParameter(uri, "entityUri");
        Intrinsics.checkNotNullParameter(action, "action");
        Uri[] uriArr = {uri};
        // startWith emits once straight away, so the first lookup runs before any change arrives.
        // observeOn then moves the lookups to the secondary scheduler with errors not delayed and
        // the default buffer size.
        Flowable flowable = ((ContentChangeSource) this.fourth).observeUris(uriArr, false).startWith(Unit.INSTANCE)
                .observeOn(((DataSourceProvider) this.third).getSecondary(), false, Flowable.bufferSize());
        final UriOwnerResolver uriOwnerResolver = new UriOwnerResolver(this, uri);
        Flowable singleResult = flowable.map(new MultiFunctionAdapter(26, uriOwnerResolver));
        // Consecutive equal mapped values collapse, so repeated change notifications that resolve
        // to the same value trigger no new query; this relies on that value's equals.
        Flowable distinct = new FlowableDistinctUntilChanged<>(singleResult, Functions.identity(), ObjectHelper.equalsPredicate());
        EntityPermissionsQueryFunction queryFunction = new EntityPermissionsQueryFunction(this, action);
        // flatMapSingle can run queries concurrently, so results may arrive in a different order
        // than the changes that caused them.
        return distinct.flatMapSingle(new MultiFunctionAdapter(25, queryFunction));
    }

    /**
     * Returns a local intent when one already exists; otherwise it syncs the parent object and
     * retries once, throwing when either the sync or the retry fails.
     */
    public SearchResult openSearch(final OnlineSearchMetadata searchMetadata) throws OperationApplicationException, RemoteException, OnlineSearchException {

        Intent intent = this.createIntent(searchMetadata);
        final SearchResult result;
        if (intent != null) {
            // The true flag is set only when the intent was found without a sync; the path after a
            // sync passes false.
            result = new SearchResult(intent, true);
        } else {
            ((GatheringReporter) this.third).buildUiReport(new DiagnosticsEvent(4, searchMetadata));
            // The sync targets the parent's remote id and type, not the object's own.
            final long parentRemoteId = searchMetadata.getParentRemoteId();
            String sourceType = searchMetadata.getParentType().getStringType();
            SyncOnDemandRequestSource requestSource = searchMetadata.getRequestSource();
            Intrinsics.checkNotNullParameter(sourceType, "sourceType");
            Intrinsics.checkNotNullParameter(requestSource, "requestSource");
            ObnoTroApi obnoTroApi = (ObnoTroApi) this.second;
            ApiEndpoints cosmicUrls = obnoTroApi.cosmicUrls;
            String domain = cosmicUrls.getDomain();
            // Appends search/sync.json to the sync endpoint on the API domain and adds
            // searchable_type, searchable_id and source; a parent id of 42 yields
            // searchable_id=42.
            String syncUrl = ApiEndpoints.sync.child("search").child("sync.json").buildUri(domain).buildUpon().appendQueryParameter("searchable_type", sourceType).appendQueryParameter("searchable_id", String.valueOf(parentRemoteId)).appendQueryParameter("source", requestSource.getSourceName()).build().toString();
            Intrinsics.checkNotNullExpressionValue(syncUrl, "getObnoTroOnDemandUrl(...)");


            SyncData syncData = obnoTroApi.fetchSyncData(syncUrl, null, null);

            // A null response or one that ResponseChecks flags as an error ends in
            // OnlineSearchException, with nothing stored.
            if (syncData != null && !ResponseChecks.isError(syncData)) {
                ((SyncDataStore) this.fourth).store(syncData);

                Intent retryIntent = this.createIntent(searchMetadata);
                if (retryIntent != null) {
                    result = new SearchResult(retryIntent, false);
                } else {
                    // This message names the object's own type and id, while the failure message
                    // below names the parent's.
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
     * Only networkInfoProvider is null-checked; the other three arguments may be null.
     */
    public InversePermissionSource(FeatureObserver featureObserver, CachedFetcher fetcher, ConnectivityMonitor networkInfoProvider, VoicePreferences preferences) {
        Intrinsics.checkNotNullParameter(networkInfoProvider, "networkInfoProvider");

        this.first = featureObserver;
        this.second = fetcher;
        this.third = networkInfoProvider;
        this.fourth = preferences;
    }


    /**
     * Leaves every slot and role field null; callers fill in the fields for their role after
     * construction.
     */
    public InversePermissionSource() {
    }

}
