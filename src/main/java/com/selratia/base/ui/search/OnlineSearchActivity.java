/*
 * Screen shown while an online search runs. onCreate reads the search parameters from the query
 * string of the launching intent's data URI, starts the search on a SearchViewModel, and looks up
 * the progress, failure and retry views; the retry button's listener receives the same parsed
 * metadata. Between onStart and onStop the activity holds exactly one subscription to the view
 * model's state subject, handled by a SwitchAdapter bound to this activity.
 */
package com.selratia.base.ui.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.selratia.base.R;
import com.selratia.base.seeker.OnlineSearchMetadata;
import com.selratia.base.seeker.SearchMetadataUris;
import com.selratia.base.seeker.SearchableDataType;
import com.selratia.base.seeker.SyncOnDemandRequestSource;

import io.reactivex.disposables.Disposable;

import app.handlers.SwitchAdapter;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.chat.DispatchingClickListener;

import app.reactive.RxUtils;

public final class OnlineSearchActivity extends Hilt_OnlineSearchActivity {
    public static final int DEFAULT_CODE = 0;
    public TextView failureLabel;
    public View failureLayout;
    public Disposable subscription;
    public View progressView;
    public SearchMetadataUris onlineSearchFactory;
    public com.selratia.base.ui.search.SearchQuery viewModelFactory;
    /**
     * Created on the first getValue call from this activity's ViewModelStore, so the same
     * SearchViewModel outlives configuration changes; the factory is the Hilt-wrapped default from
     * the parent class.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(SearchViewModel.class),
            () -> {
                ViewModelStore viewModelStore = getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
            },
            () -> getDefaultViewModelProviderFactory(),
            () -> {
                CreationExtras defaultViewModelCreationExtras = getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            });

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        // Parsing needs onlineSearchFactory set by the time super.onCreate returns, and a missing
        // or malformed parameter throws here, before any layout is inflated; search then runs on
        // every onCreate, recreations included, against the retained view model.
        OnlineSearchMetadata metadata = parseMetadata(intent);
        ((SearchViewModel) viewModel.getValue()).search(metadata);

        // The views looked up below exist only after this layout is set; looking them up earlier
        // would return null and the not-null checks would throw.
        setContentView(R.layout.activity_waiting_for_online_search_result);
        setTitle(R.string.online_search_window_title_loading);

        View progress = findViewById(R.id.online_search_progress);
        Intrinsics.checkNotNullExpressionValue(progress, "findViewById(...)");
        progressView = progress;

        View failure = findViewById(R.id.failure_layout);
        Intrinsics.checkNotNullExpressionValue(failure, "findViewById(...)");
        failureLayout = failure;
        View label = findViewById(R.id.online_search_failure_label);
        Intrinsics.checkNotNullExpressionValue(label, "findViewById(...)");
        failureLabel = (TextView) label;
        ((Button) findViewById(R.id.online_search_retry)).setOnClickListener(new DispatchingClickListener(6, this, metadata));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Subscribing here and disposing in onStop means state is delivered only while the screen
        // is started, and each start makes a fresh subscription.
        subscription = RxUtils.subscribeObserver(
                ((SearchViewModel) viewModel.getValue()).stateSubject,
                new SwitchAdapter(19, this));
    }

    @Override
    public final void onStop() {
        Disposable disposable = subscription;
        if (disposable != null) {
            disposable.dispose();
        }
        // Drops the reference to the disposed subscription until the next onStart assigns a new
        // one.
        subscription = null;
        super.onStop();
    }

    /**
     * Builds OnlineSearchMetadata from five required query parameters: data_id and searchable_id
     * parsed as longs, data_type and searchable_type looked up with findByStringType, and
     * request_source matched against each SyncOnDemandRequestSource's source name. A null URI or
     * an absent parameter fails its not-null check, and a non-numeric id makes Long.parseLong
     * throw NumberFormatException; for example data_id=42 yields dataId 42, while data_id=abc
     * throws.
     */
    public final OnlineSearchMetadata parseMetadata(Intent intent) {
        SearchableDataType dataType;
        SearchableDataType searchableType;
        SyncOnDemandRequestSource syncOnDemandRequestSource;
        if (onlineSearchFactory != null) {
            Uri data = intent.getData();
            Intrinsics.checkNotNull(data);
            java.lang.String dataIdParameter = data.getQueryParameter("data_id");
            Intrinsics.checkNotNull(dataIdParameter);
            long dataId = Long.parseLong(dataIdParameter);
            SearchableDataType.SearchableDataTypeLookup searchableDataTypeLookup = SearchableDataType.Companion;
            java.lang.String dataTypeParameter = data.getQueryParameter("data_type");
            Intrinsics.checkNotNull(dataTypeParameter);
            searchableDataTypeLookup.getClass();
            dataType = SearchableDataType.SearchableDataTypeLookup.findByStringType(dataTypeParameter);
            java.lang.String searchableIdParameter = data.getQueryParameter("searchable_id");
            Intrinsics.checkNotNull(searchableIdParameter);
            long searchableId = Long.parseLong(searchableIdParameter);
            java.lang.String searchableTypeParameter = data.getQueryParameter("searchable_type");
            Intrinsics.checkNotNull(searchableTypeParameter);
            searchableType = SearchableDataType.SearchableDataTypeLookup.findByStringType(searchableTypeParameter);
            SyncOnDemandRequestSource.SyncOnDemandRequestSourceLookup syncOnDemandRequestSourceLookup = SyncOnDemandRequestSource.Companion;
            java.lang.String requestSourceParameter = data.getQueryParameter("request_source");
            Intrinsics.checkNotNull(requestSourceParameter);
            syncOnDemandRequestSourceLookup.getClass();
            SyncOnDemandRequestSource[] values = SyncOnDemandRequestSource.values();
            int length = values.length;
            int i = 0;
            // Linear scan over the enum values; the first whose source name equals the parameter
            // exactly wins, and running off the end leaves the result null.
            while (true) {
                if (i >= length) {
                    syncOnDemandRequestSource = null;
                    break;
                }
                SyncOnDemandRequestSource candidate = values[i];
                if (Intrinsics.areEqual(candidate.getSourceName(), requestSourceParameter)) {
                    syncOnDemandRequestSource = candidate;
                    break;
                }
                i++;
            }
            if (syncOnDemandRequestSource != null) {
                return new OnlineSearchMetadata(dataType, dataId, searchableType, searchableId, syncOnDemandRequestSource, false);
            }
            // An unmatched request_source, including one that differs only in letter case, ends
            // here and no metadata is produced.
            throw new IllegalArgumentException("Cannot create SyncOnDemandRequestSource from name "
                    .concat(requestSourceParameter));
        }
        // Reached when onlineSearchFactory was never assigned; the helper throws, so the statement
        // after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("onlineSearchFactory");
        throw null;
    }

    public OnlineSearchActivity() {
    }
}
