/*
 * Shows a timeline feed for a content URI: either the top-level feed, or an entity's feed with a
 * propagation-scope filter header. Loader 0, a FeedProvider built in onCreateLoader, delivers
 * entries that are pushed into feedsSubject. loadFeeds combines the subject's latest value with an
 * entity feed stream derived from the URI's first route and hands the result to a pipeline bound
 * to this fragment. Visibility, tracked in visibleToUser by onStart, onStop and
 * setUserVisibleHint, drives the local notification dismissers, the aggregation tip and reloading.
 * Each loadFeeds call and onDestroy clear the CompositeDisposable that holds the subscriptions.
 */
package app.reporting.periods;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.events.EventProcessingRouter;
import app.dashboard.PipelineFunction;
import kotlin.jvm.internal.Intrinsics;
import app.content.sources.ActivityType;
import app.crashreport.SettingsStore;
import app.reactive.DataSourceProvider;
import app.reactive.ObservableExtensionsKt;
import app.timeline.FeedItemFactory;
import app.timeline.TimelineEntry;
import app.ui.tasks.FeedAdapter;
import app.ui.tasks.HeaderViewAdapter;

import io.reactivex.internal.operators.flowable.FlowableFromCallable;

import io.reactivex.internal.operators.flowable.FlowableSwitchMap;

import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.engage.enrollment.LambdaAdapter;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettings;
import com.selratia.base.feeder.provider.EntityFeedBuilder;
import com.selratia.base.feeder.provider.FeedEventTypes;
import com.selratia.base.feeder.provider.FeedProvider;
import com.selratia.base.feeder.provider.FeedRepository;
import com.selratia.base.feeder.provider.RelatedEntityLoader;
import com.selratia.base.feeder.provider.VisitLogPredicate;
import com.selratia.base.notifications.local.NotificationDismisserSpec;
import com.selratia.base.notifications.local.NotificationDismisserSpecs;
import com.selratia.base.notifications.local.NotificationRequestRelay;
import com.selratia.base.provider.DatabaseManager;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.ui.BaseDetailsActivity;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.details.PropagationScopeController;
import com.getbase.fuxview.partscreen.PartscreenFUXView;
import com.google.common.collect.FluentIterable;

import filters2.FilterCallbacks;

import provider.UriRequest;
import provider.UriRoute;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.subjects.BehaviorSubject;

import optional.Absent;
import optional.Optional;
import optional.PresentOptional;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import androidx.loader.app.LoaderManager;

import androidx.loader.content.Loader;

import ui.fux.FuxViewFactory;

import cursors.SafeCursor;
import cursors.ColumnReader;

import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import app.ui.main.LongRunningOperationToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedsFragment extends InjectableFragment<List<TimelineEntry>> implements LoaderManager.LoaderCallbacks<List<TimelineEntry>>, FilterCallbacks, PropagationScopeController.PropagationScopeFilterListener {

    /**
     * Wraps adapterFactory so that the scope filter view can be added above the feed items;
     * created in onViewCreated.
     */
    public HeaderViewAdapter adapter;
    public FeedAdapter adapterFactory;
    public DatabaseManager databaseManager;
    public FeedItemFactory feedModelFactory;
    public FeedRepository feedRepository;
    /**
     * Gets this URI's dismisser specs while the feed is visible; they are removed again when the
     * feed is hidden or stopped.
     */
    public NotificationDismisserSpecs localNotifications;
    public EmptyViewController loadingView;
    public NotificationRequestRelay notificationEvents;
    public EventProcessingRouter modelFactory;
    public SettingsStore silentExceptionLogger;
    /**
     * Holds the current combineLatest subscription; it is cleared before each resubscribe and on
     * destroy.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Becomes present in onCreate for entity feeds only; while it is absent,
     * getPropagationSettings returns null.
     */
    public Optional<PropagationScopeController> detailsPresenter = (Optional) Absent.INSTANCE;
    /**
     * A BehaviorSubject replays its latest loader result, so a fresh subscription in loadFeeds
     * starts from it without waiting for the loader again.
     */
    public final BehaviorSubject<List<TimelineEntry>> feedsSubject = BehaviorSubject.create();

    /**
     * Keeps dismisser specs from being added twice when onStart and setUserVisibleHint both see
     * the feed become visible.
     */
    public boolean visibleToUser;

    public EmptyViewController createEmptyState(View view) {
        // Entity feeds get the menu icon and the top-level feed gets the dashboard icon; both use
        // the dashboard empty title.
        return new LongRunningOperationToolbar(getActivity(), view, isEntityFeed() ? Integer.valueOf(R.drawable.ic_material_menu_72dp) : Integer.valueOf(R.drawable.ic_material_dashboard_72dp), R.string.empty_title_dashboard, 0);
    }

    public final ActivityPropagationFilterSettings getPropagationSettings() {
        // Present only for entity feeds, so the top-level feed gets null here.
        if (this.detailsPresenter.isPresent()) {
            return this.detailsPresenter.get().getSettings();
        }
        return null;
    }

    public final EmptyViewController getLoadingView() {
        return this.loadingView;
    }

    // true unless the uri is the top-level feed directory
    public final boolean isEntityFeed() {
        Uri uri = this.uri;
        // A URI with exactly one segment whose resolved type is the feed directory type is the
        // top-level feed; more segments, another type or a null type make it an entity feed. Each
        // call queries the resolver of the attached activity.
        return uri.getPathSegments().size() != 1
                || !Intrinsics.areEqual("vnd.android.cursor.dir/vnd.pipejump.feed", getActivity().getContentResolver().getType(uri));
    }

    public void publishFeeds(List<TimelineEntry> timelineEntries) {
        // Any active combineLatest subscription re-emits with these entries paired with the latest
        // entity feed.
        this.feedsSubject.onNext(timelineEntries);
    }

    public final void loadFeeds() {
        // Rebuilds the subscription from scratch; it is called on resume, when the fragment
        // becomes visible and when the filter is cleared, and clearing first keeps only one
        // combination alive.
        CompositeDisposable disposables = this.disposables;
        disposables.clear();
        // LATEST keeps only the newest list when downstream is slower than the loader.
        Flowable<List<TimelineEntry>> asFlowable = this.feedsSubject.toFlowable(BackpressureStrategy.LATEST);
        FeedRepository feedRepository = this.feedRepository;
        Uri uri = this.uri;
        ActivityPropagationFilterSettings propagationSettings = getPropagationSettings();
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Only the first route that matches the URI is used; with no route the entity stream is a
        // single empty list.
        UriRoute uriRoute = CollectionsKt.firstOrNull(ProviderTables.indexLookup.lookup(uri).routes());
        UriRequest uriRequest = uriRoute != null ? uriRoute.request : null;
        EmptyList emptyList = EmptyList.INSTANCE;
        Flowable entityFeeds;
        if (uriRequest == null) {
            entityFeeds = Flowable.just(emptyList);
        } else {
            Class modelClass = uriRequest.getModelClass();
            // A matching route must name a model class, which is converted to the EntityType given
            // to the builder.
            Intrinsics.checkNotNull(modelClass);
            EntityType entityType = EntityTypeKt.toEntityType(EntityType.Companion, modelClass);
            // Related entities are loaded when the stream is subscribed; switchMap maps the result
            // to an entity feed stream and drops the previous stream if another result arrives.
            FlowableFromCallable loaderFunction = new FlowableFromCallable<>(new RelatedEntityLoader(feedRepository, uriRequest));
            EntityFeedBuilder entityFeedBuilder = new EntityFeedBuilder(uri, feedRepository, entityType, propagationSettings);
            LambdaAdapter feedMapper = new LambdaAdapter(18, entityFeedBuilder);
            // Starting with an empty list (one item, not the list's no items) lets combineLatest emit
            // before the first entity feed arrives, or when the uri has none (a communication feed).
            Flowable switchMapped = new FlowableSwitchMap(loaderFunction, feedMapper, Flowable.bufferSize(), false).startWith((Object) emptyList);
            DataSourceProvider dataSourceProvider = feedRepository.syncer;
            // Loading runs on the repository's secondary scheduler, and results are delivered on
            // its cache scheduler.
            entityFeeds = switchMapped.subscribeOn(dataSourceProvider.getSecondary()).observeOn(dataSourceProvider.getCache(), false, Flowable.bufferSize());
        }
        Iterable listOf = (Iterable) ArraysKt.asList(new Flowable[]{asFlowable, entityFeeds});
        CombineLatestFunction combineLatestFunction = new CombineLatestFunction(1, 1);
        // The combined value goes to a pipeline bound to this fragment, and the subscription is
        // kept in disposables so that the next loadFeeds or onDestroy ends it.
        disposables.add(ObservableExtensionsKt.subscribeTo(Flowable.combineLatest(listOf, combineLatestFunction::invoke), new PipelineFunction(28, this)));
    }

    public final void showAggregationFux() {
        // The tip is considered only for entity feeds the user can see, that are not communication
        // feeds and whose feed_aggregation_fux flag in the fux preferences is still false.
        if (isEntityFeed() && this.visibleToUser) {
            // The cast requires a BaseDetailsActivity as the host whenever an entity feed is
            // visible.
            BaseDetailsActivity baseDetailsActivity = (BaseDetailsActivity) getActivity();
            Uri uri = this.uri;
            Uri activitiesUri = ProviderContract.Activities.uri;
            boolean isOrganisation = false;
            if (!uri.getBooleanQueryParameter("communication_feed", false) && !baseDetailsActivity.getApplicationContext()
                    .getSharedPreferences("fuxes.FUXSharedPreferencesStore", Context.MODE_PRIVATE)
                    .getBoolean("feed_aggregation_fux", false)) {
                Uri build = ProviderContract.toItemUri(uri).build();
                // Only an item URI of the contacts type is queried; for any other type
                // isOrganisation stays false and no tip is shown.
                if ("vnd.android.cursor.item/vnd.pipejump.contacts".equals(baseDetailsActivity.getContentResolver().getType(build))) {
                    SelectionBuilder selectionBuilder = new SelectionBuilder();
                    ProjectionBuilder projection = new ProjectionBuilder();
                    String[] columns = {"is_organisation"};
                    Collections.addAll(projection.columns, columns);
                    ContentResolver contentResolver = baseDetailsActivity.getContentResolver();
                    SafeCursor safeCursor;
                    try {
                        Cursor cursor = new ResolverQuery(1, contentResolver).query(build, projection.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
                        safeCursor = new SafeCursor(cursor);
                    } catch (RemoteException e) {
                        // The checked RemoteException from the resolver query is rethrown
                        // unchecked.
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    // Reads is_organisation from the cursor and falls back to false.
                    isOrganisation = safeCursor.firstOrDefault(new ColumnReader("is_organisation", 3), Boolean.FALSE);
                }
                if (isOrganisation) {
                    PartscreenFUXView createPartscreen = FuxViewFactory.createPartscreen(baseDetailsActivity, PartscreenFUXView.Position.BOTTOM);
                    // Uses the same key string as the preference flag read above.
                    createPartscreen.setKey(null, "feed_aggregation_fux");
                    createPartscreen.setText(R.id.fux_title, R.string.fux_title_aggregated_activities);
                    createPartscreen.setText(R.id.fux_text, R.string.fux_aggregated_activities);
                    createPartscreen.prepare();
                    createPartscreen.show();
                }
            }
        }
    }

    public final void updateListVisibility(boolean hasItems) {
        boolean filterActive = false;
        // With an active scope filter the list stays visible even when empty, since the filter
        // sits in the list as a header.
        if (this.detailsPresenter.isPresent() && this.detailsPresenter.get().isActive()) {
            filterActive = true;
        }
        setupRecyclerView();
        this.recyclerView.setVisibility((hasItems || filterActive) ? View.VISIBLE : View.GONE);
        // 8 and 0 are View.GONE and View.VISIBLE: the empty-state container shows only when there
        // are no items.
        this.loadingView.setContainerVisibility(hasItems ? 8 : 0);
    }

    /**
     * Builds one dismisser spec per activity type of this URI's feeds that passes both the local
     * filter and the visit log predicate. Each call builds a new list, so removeAll receives specs
     * that are not the instances that were added.
     */
    public final ArrayList buildLocalNotifications() {
        Uri uri = this.uri;
        ContentResolver contentResolver = getActivity().getContentResolver();
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        Iterable filteredFeeds = FluentIterable.from(FeedEventTypes.feedTypesFor(contentResolver, uri))
                .filter(FeedEventTypes.localFilter).filter(new VisitLogPredicate());
        Intrinsics.checkNotNullExpressionValue(filteredFeeds, "getFilteredFeeds(...)");
        ArrayList dismisserSpecs = new ArrayList(CollectionsKt.collectionSizeOrDefault(filteredFeeds, 10));
        for (ActivityType activityType : (Iterable<ActivityType>) filteredFeeds) {
            Intrinsics.checkNotNull(activityType);
            dismisserSpecs.add(new NotificationDismisserSpec(activityType, uri));
        }
        return dismisserSpecs;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_feeds_list, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (isEntityFeed()) {
            PropagationScopeController propagationScopeController = new PropagationScopeController(requireActivity(), this.uri, this, bundle);
            this.detailsPresenter = new PresentOptional<>(propagationScopeController);
            LayoutInflater from = LayoutInflater.from(getActivity());
            // The recycler view must exist before it serves as the inflation parent below.
            setupRecyclerView();
            View inflate = from.inflate(R.layout.activity_propagation_scope_filter, this.recyclerView, false);
            this.detailsPresenter.get().attachView(inflate);
            PropagationScopeController propagationScopeController2 = this.detailsPresenter.get();
            LoaderManager loaderManager = getLoaderManager();
            Intrinsics.checkNotNullParameter(loaderManager, "loaderManager");
            loaderManager.initLoader(1, null, propagationScopeController2);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // loadingView is created here, so onResume, onPause and onCreateLoader all depend on view
        // creation having run.
        this.loadingView = createEmptyState(view);
        this.adapterFactory = new FeedAdapter(getActivity(), this, this.modelFactory);
        this.adapter = new HeaderViewAdapter(this.adapterFactory);
        setupRecyclerView();
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setItemAnimator(null);
        // The scope listener is attached only for URIs with more than two path segments; otherwise
        // the filter view is never added as a header.
        if (isEntityFeed() && this.detailsPresenter.isPresent() && this.uri.getPathSegments().size() > 2) {
            this.detailsPresenter.get().setPropagationScopeFilterListener(this);
        }
        // Starts in the empty state, then initialises loader 0 with this fragment as its
        // callbacks.
        updateListVisibility(false);
        getLoaderManager().initLoader(0, null, this);
    }

    public void publishFeeds(Object obj) {
        // Untyped overload used by onLoadFinished; it casts and forwards to the typed version.
        publishFeeds((List) obj);
    }

    @Override
    public final void onScopeVisibilityChanged(boolean scopeVisible) {
        if (scopeVisible) {
            this.adapter.addHeader(this.detailsPresenter.get().getView(), null);
        } else {
            this.adapter.removeHeader(this.detailsPresenter.get().getView());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // register and unregister are paired across onResume and onPause.
        this.loadingView.register();
        showAggregationFux();
        // Feeds are resubscribed on every resume while the fragment is added and marked
        // user-visible.
        if (getUserVisibleHint() && isAdded()) {
            loadFeeds();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.loadingView.unregister();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs only with a true visible hint; the visibleToUser check skips registration already
        // done by setUserVisibleHint.
        if (!(!getUserVisibleHint())) {
            if (!this.visibleToUser) {
                this.visibleToUser = true;
                this.localNotifications.addAll(buildLocalNotifications());
                this.notificationEvents.submit(NotificationRequestRelay.NotificationRequest.BuildRequest.INSTANCE);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Ends the pipeline subscription before the base destroy runs.
        this.disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Marks the feed hidden and removes this URI's dismisser specs before the base stop.
        this.visibleToUser = false;
        this.localNotifications.removeAll(buildLocalNotifications());
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only entity feeds have a scope controller with state to save.
        if (this.detailsPresenter.isPresent()) {
            this.detailsPresenter.get().saveState(bundle);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // Only a change of visibility while added updates visibleToUser and adds or removes specs,
        // whereas any visible hint while added reloads. A true hint given twice registers the
        // specs once but reloads twice.
        if (isAdded() && isVisibleToUser != this.visibleToUser) {
            this.visibleToUser = isVisibleToUser;
            if (isVisibleToUser) {
                this.localNotifications.addAll(buildLocalNotifications());
                this.notificationEvents.submit(NotificationRequestRelay.NotificationRequest.BuildRequest.INSTANCE);
                showAggregationFux();
            } else {
                this.localNotifications.removeAll(buildLocalNotifications());
            }
        }
        if (isAdded() && isVisibleToUser) {
            loadFeeds();
        }
        // The base hint is set last, so getUserVisibleHint still returns the previous value during
        // the code above.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public final Loader<List<TimelineEntry>> onCreateLoader(int i, Bundle bundle) {
        // Only loader 0 uses this fragment as its callbacks; the loader is built with the current
        // propagation settings, so a restart picks up changed filters.
        this.loadingView.setLoading(true);
        this.loadingView.setFilterVisible(this.detailsPresenter.isPresent() && this.detailsPresenter.get().isActive());
        FragmentActivity activity = getActivity();
        Uri uri = this.uri;
        ActivityPropagationFilterSettings propagationSettings = getPropagationSettings();
        FeedItemFactory feedModelFactory = this.feedModelFactory;
        DatabaseManager databaseManager = this.databaseManager;
        SettingsStore silentExceptionLogger = this.silentExceptionLogger;
        int defaultId = FeedProvider.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(feedModelFactory, "feedModelFactory");
        Intrinsics.checkNotNullParameter(databaseManager, "databaseManager");
        Intrinsics.checkNotNullParameter(silentExceptionLogger, "silentExceptionLogger");
        return (Loader<List<TimelineEntry>>) (Loader) new FeedProvider(activity, uri, propagationSettings, feedModelFactory, databaseManager, silentExceptionLogger);
    }

    @Override
    public final void onLoadFinished(Loader<List<TimelineEntry>> loader, List<TimelineEntry> obj) {
        List entries = (List) obj;
        // Stops the loading indicator when there is one, then publishes the entries to
        // feedsSubject.
        if (getLoadingView() != null) {
            getLoadingView().setLoading(false);
        }
        publishFeeds((Object) entries);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // An empty list replaces the reset loader's entries for every subscriber.
        this.feedsSubject.onNext(Collections.emptyList());
    }

    @Override
    public final void onClear() {
        // Clearing the filter resubscribes and restarts loader 0, so onCreateLoader reads the new
        // propagation settings.
        loadFeeds();
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public final void onRefresh() {
    }
}
