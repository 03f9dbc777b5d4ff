/*
 * Hosts a headless fragment that holds the filters for one content type, loads them, restores
 * saved choices and tells listeners when the filters are ready or have changed. findOrCreate
 * attaches it under a fixed tag, and onActivityCreated starts the data loader. That loader's
 * result becomes the shared filters set that every other method reads, so those methods need it to
 * have finished. Once every filter has reported through onActionBarFilterSelected, the fragment
 * either restores saved operations through the operations loader or applies pending filters
 * directly. Filter state can also be saved to shared preferences as JSON operations and appended
 * to a query URI.
 */
package com.selratia.base.filtering.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.analytics.GatheringReports;
import app.analytics.events.FilterChangeEvent;
import app.filtering.loaders.EmptyFilterSpec;
import app.filtering.loaders.FilterDataLoader;
import app.filtering.loaders.FilterLoaderCallbacks;
import app.filtering.loaders.FilterLoaderFactory;
import app.filtering.loaders.FilterOperationsLoader;
import app.filtering.loaders.FilterPredicate;
import app.filtering.loaders.InteractionLogger;
import app.filtering.loaders.JsonObjectUtil;
import app.filters2.FilterStorage;
import filters2.FilterCallbacks;
import filters2.SmartFilterCodec;
import filters2.SmartFilterPreferences;
import smartfilter.ActionBarFilterCallback;
import com.google.common.collect.Iterables;

import com.selratia.base.BaseApplication;
import com.selratia.base.telderen.Operation;
import com.selratia.base.ui.IntentExtras;
import com.selratia.base.util.CursorReader;
import com.selratia.base.util.IntentFragment;
import com.google.common.collect.Lists;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import checks.Preconditions;

import com.google.common.base.MoreObjects;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

public class FilteringFragment extends IntentFragment implements ActionBarFilterCallback {
    private static final String ARG_CONTENT_TYPE = "arg_content_type";
    private static final String ARG_FILTER_ARGS = "arg_filter_arguments";
    private static final String ARG_SHOULD_PERSIST_FILTERS = "arg_should_persist_filters";
    private static final String TAG_FILTERING_FRAGMENT = "filtering_fragment";
    /**
     * Each loader started on this fragment's LoaderManager uses its own id, so restarting one does
     * not replace another.
     */
    private static final int LOADER_DATA = 1;
    private static final int LOADER_OPERATIONS = 2;
    private static final int LOADER_FILTER_COUNT = 432;
    public final SmartFilterCodec filterUriResolver = new SmartFilterCodec();
    public final FilterLoaderFactory[] filterLoaderFactories = {new EmptyFilterSpec()};
    public String contentType;
    public LinkedHashSet<FilterInterface> filters;
    public SmartFilterPreferences filterStorage;
    /**
     * A set, so a filter that reports more than once is counted only once toward
     * FilterSyncer.expectedCount.
     */
    public HashSet changedFilters = new HashSet();
    public FilterSyncer filterSyncer = new FilterSyncer();
    public final ArrayList<ActionBarFilter> pendingFilters = new ArrayList<>();
    public final InteractionLogger interactionLogger = new InteractionLogger();
    public final HashSet listeners = new HashSet();
    /**
     * Starts false and becomes true on the first call to applyPendingFilters. Until then,
     * listeners get onRefresh and not onClear.
     */
    public boolean loaded = false;

    public final class FilterSyncer {
        /**
         * A value of -1 means the count has not been worked out yet. onActionBarFilterSelected
         * fills it in once and then reuses it.
         */
        public int expectedCount = -1;

        /**
         * Matches each loaded action bar filter against the given list using indexOf, which relies
         * on the filters' equality. It logs a From/To interaction event, then copies the matched
         * values into the loaded filters.
         */
        public final void applyFilters(List<ActionBarFilter> filters, boolean refresh) {
            FilteringFragment filteringFragment = FilteringFragment.this;
            Iterable ofType = Iterables.filter(filteringFragment.filters, ActionBarFilter.class);
            String contentType = filteringFragment.contentType;
            FragmentActivity activity = filteringFragment.getActivity();
            com.google.gson.JsonObject from = new com.google.gson.JsonObject();
            com.google.gson.JsonObject to = new com.google.gson.JsonObject();
            Iterator iterator = ofType.iterator();
            while (true) {
                com.google.common.collect.AbstractIterator filterIterator = (com.google.common.collect.AbstractIterator) iterator;
                if (!filterIterator.hasNext()) {
                    break;
                }
                ActionBarFilter actionBarFilter = (ActionBarFilter) filterIterator.next();
                // Both objects start as the loaded filter's current interaction state. The second
                // is replaced below by the incoming filter's state when a match exists, so From
                // holds the old values and To holds the new ones.
                com.google.gson.JsonObject interactionJsonObject = actionBarFilter.toInteractionJsonObject(activity);
                com.google.gson.JsonObject interactionJsonObject2 = actionBarFilter.toInteractionJsonObject(activity);
                int indexOf = filters.indexOf(actionBarFilter);
                if (indexOf != -1) {
                    ActionBarFilter actionBarFilter2 = filters.get(indexOf);
                    // The incoming filter is bound to this fragment before its interaction JSON is
                    // built, because that call takes the activity and filter context.
                    actionBarFilter2.setParentFragment(filteringFragment);
                    interactionJsonObject2 = actionBarFilter2.toInteractionJsonObject(activity);
                }
                if (interactionJsonObject != null) {
                    JsonObjectUtil.copyMembers(interactionJsonObject, from);
                }
                if (interactionJsonObject2 != null) {
                    JsonObjectUtil.copyMembers(interactionJsonObject2, to);
                }
            }
            // The event is only reported when at least one side has members, so a call where no
            // filter produced interaction data logs nothing.
            if (from.entrySet().size() != 0 || to.entrySet().size() != 0) {
                com.google.gson.JsonObject data = new com.google.gson.JsonObject();
                data.add("From", from);
                data.add("To", to);
                GatheringReports.describeActivity(activity, new FilterChangeEvent(FilterChangeEvent.FilterChangeType.Changed, FilterChangeEvent.ContentType.fromString(contentType), data));
            }
            Iterator iterator2 = Iterables.filter(filteringFragment.filters, ActionBarFilter.class).iterator();
            boolean changed = false;
            while (true) {
                com.google.common.collect.AbstractIterator filterIterator2 = (com.google.common.collect.AbstractIterator) iterator2;
                if (!filterIterator2.hasNext()) {
                    break;
                }
                ActionBarFilter actionBarFilter3 = (ActionBarFilter) filterIterator2.next();
                int indexOf2 = filters.indexOf(actionBarFilter3);
                if (indexOf2 != -1) {
                    // changed becomes true for any match at all, even if the copied value is the
                    // same as before.
                    actionBarFilter3.copyFilterValue(filters.get(indexOf2), false);
                    changed = true;
                }
            }
            // applyPendingFilters passes refresh as false and sends its own notification, so
            // listeners are not told twice.
            if (changed && refresh) {
                filteringFragment.notifyListenersChanged();
            }
            if (changed && filteringFragment.getArguments().getBoolean(ARG_SHOULD_PERSIST_FILTERS, false)) {
                filteringFragment.persistFilters();
            }
        }
    }

    @Override
    public final void onActionBarFilterSelected(ActionBarFilter actionBarFilter) {
        // Each distinct filter that reports is added here. The sync step runs only once the set
        // reaches the expected size.
        changedFilters.add(actionBarFilter);
        int size = changedFilters.size();
        FilterSyncer filterSyncer = this.filterSyncer;
        // Needs filters to have been delivered by filtersLoaderCallbacks. Otherwise the iteration
        // below has no set to walk.
        if (filterSyncer.expectedCount == -1) {
            // Every action bar filter counts once, plus the sub-filters of tabbed filters
            Iterable actionBarFilters = Iterables.filter(filters, ActionBarFilter.class);
            // Example: three action bar filters, one of them tabbed with two sub-filters, give 3 +
            // 2 = 5. The fifth distinct filter to report starts the sync.
            filterSyncer.expectedCount = Lists.newArrayList(actionBarFilters).size();
            Iterator iterator = Iterables.filter(actionBarFilters, ActionBarFilterWithTabs.class).iterator();
            while (iterator.hasNext()) {
                ActionBarFilterWithTabs tabs = (ActionBarFilterWithTabs) iterator.next();
                filterSyncer.expectedCount += tabs.getFiltersCount();
            }
        }
        if (size == filterSyncer.expectedCount) {
            // When persisting, saved operations are restored first through the operations loader,
            // whose completion calls applyPendingFilters itself. Otherwise the pending filters are
            // applied at once.
            if (getArguments().getBoolean(ARG_SHOULD_PERSIST_FILTERS, false)) {
                getLoaderManager().restartLoader(LOADER_OPERATIONS, null, operationsLoaderCallbacks);
            } else {
                applyPendingFilters();
            }
        }
    }

    public final LoaderManager.LoaderCallbacks operationsLoaderCallbacks = new LoaderManager.LoaderCallbacks<List<Operation>>() {
        @Override
        public Loader<List<Operation>> onCreateLoader(int i, Bundle bundle) {
            FilteringFragment filteringFragment = FilteringFragment.this;
            FragmentActivity activity = filteringFragment.getActivity();
            return new FilterOperationsLoader(activity, filteringFragment.contentType);
        }

        @Override
        public void onLoadFinished(Loader<List<Operation>> loader, List<Operation> operations) {
            Context context = loader.getContext();
            FilteringFragment filteringFragment = FilteringFragment.this;
            // Saved all/any choices are keyed by filter id. A filter with no saved entry keeps its
            // current setting.
            Map<Integer, ActionBarFilter.AllAnyParameter> loadFilters = FilterStorage.loadFilters(context, filteringFragment.contentType);
            for (ActionBarFilter actionBarFilter : FluentIterable.from(filteringFragment.filters).filter(ActionBarFilter.class)) {
                actionBarFilter.setAllAnyParameterStorageKey(filteringFragment.contentType);
                int filterId = actionBarFilter.getFilterId();
                if (loadFilters.containsKey(Integer.valueOf(filterId))) {
                    actionBarFilter.setAllAnyParameter(loadFilters.get(Integer.valueOf(filterId)));
                }
            }
            // Every saved operation is offered to every filter, and each filter that accepts it
            // restores its own selection.
            for (Operation operation : operations) {
                for (FilterInterface filterInterface : filteringFragment.filters) {
                    if (filterInterface.canRestoreFrom(operation)) {
                        filterInterface.restoreFrom(operation);
                    }
                }
            }
            // Saving after the restore writes the restored state straight back. Applying
            // afterwards lets listeners see the final values.
            filteringFragment.persistFilters();
            filteringFragment.applyPendingFilters();
        }

        @Override
        public void onLoaderReset(Loader<List<Operation>> loader) {
        }
    };

    public final LoaderManager.LoaderCallbacks filtersLoaderCallbacks = new LoaderManager.LoaderCallbacks<LinkedHashSet<FilterInterface>>() {
        @Override
        public Loader<LinkedHashSet<FilterInterface>> onCreateLoader(int i, Bundle bundle) {
            FilteringFragment filteringFragment = FilteringFragment.this;
            FragmentActivity activity = filteringFragment.getActivity();
            String filterContentType = filteringFragment.contentType;
            FilterLoaderFactory[] filterLoaderFactoryArr = filteringFragment.filterLoaderFactories;
            return new FilterDataLoader(activity, filterContentType, filterLoaderFactoryArr, bundle);
        }

        @Override
        public void onLoadFinished(Loader<LinkedHashSet<FilterInterface>> loader, LinkedHashSet<FilterInterface> filterInterfaces) {
            FilteringFragment filteringFragment = FilteringFragment.this;
            // Replaces the whole filter set, so anything read from the previous set is no longer
            // current.
            filteringFragment.filters = filterInterfaces;
            Iterator<FilterInterface> iterator = filterInterfaces.iterator();
            while (iterator.hasNext()) {
                FilterInterface next = iterator.next();
                // The parent must be set before init, because init can read resources through the
                // parent fragment, as the due-date filter does.
                next.setParentFragment(filteringFragment);
                next.init();
            }
        }

        @Override
        public void onLoaderReset(Loader<LinkedHashSet<FilterInterface>> loader) {
        }
    };

    /**
     * Returns the first fragment found under the tag in any of the given managers. Only if none
     * has one does it create a fragment and attach it to fallbackManager.
     */
    public static FilteringFragment findOrCreate(Iterable<FragmentManager> fragmentManagers, FragmentManager fallbackManager, FragmentActivity activity, Intent intent) {
        for (FragmentManager fragmentManager : fragmentManagers) {
            Fragment fragment = fragmentManager.findFragmentByTag(TAG_FILTERING_FRAGMENT);
            if (fragment != null) {
                return (FilteringFragment) fragment;
            }
        }
        FilteringFragment filteringFragment = new FilteringFragment();
        Bundle bundle = new Bundle();
        boolean isPickIntent = CursorReader.isPickIntent(intent);
        boolean fromNotification = IntentExtras.fromIntent(intent).getPageEntrySource() == IntentExtras.PageEntrySource.NOTIFICATION;
        // Filters are saved only for normal entry. Pick intents and entry from a notification
        // leave stored filters untouched.
        bundle.putBoolean(ARG_SHOULD_PERSIST_FILTERS, (isPickIntent || fromNotification) ? false : true);
        // When the intent carries a data URI, the content type is that URI's MIME type from the
        // content resolver. Otherwise it comes from the string extra, and it is left unset if both
        // are missing.
        String stringExtra = intent.getData() != null ? activity.getContentResolver().getType(intent.getData()) : intent.getStringExtra(ARG_CONTENT_TYPE);
        if (stringExtra != null) {
            bundle.putString(ARG_CONTENT_TYPE, stringExtra);
        }
        // Defaults to Bundle.EMPTY so that onActivityCreated always has a bundle to copy from.
        bundle.putBundle(ARG_FILTER_ARGS, MoreObjects.firstNonNull(intent.getBundleExtra(ARG_FILTER_ARGS), Bundle.EMPTY));
        filteringFragment.setArguments(bundle);
        androidx.fragment.app.FragmentTransaction transaction = fallbackManager.beginTransaction();
        // Container id 0 adds the fragment without a view.
        transaction.add(0, filteringFragment, TAG_FILTERING_FRAGMENT);
        transaction.commit();
        // Running the transaction now attaches the fragment before it is returned, so a later
        // findOrCreate call finds it by tag.
        fallbackManager.executePendingTransactions();
        return filteringFragment;
    }

    @Override
    public final void loadIntent(Bundle bundle) {
        super.loadIntent(bundle);
        contentType = getArguments().getString(ARG_CONTENT_TYPE);
    }

    public final Uri toFilteredUri(Uri uri) {
        SmartFilterCodec filterUriResolver = this.filterUriResolver;
        // Throws until the data loader has delivered the filter set.
        Preconditions.checkState("FilteringFragment not initialized yet", filters != null);
        // Filters with no active selection produce a null operation, such as an empty due-date
        // filter, and are dropped, so only active filters reach the URI.
        return filterUriResolver.appendFilters(uri, FluentIterable.from(filters).transform(new FilterOperationFunction(6)).filter(Predicates.notNull()).toList());
    }

    public final void addListener(FilterCallbacks filterCallbacks) {
        listeners.add(filterCallbacks);
        // A listener added after loading would otherwise never get the first onRefresh, so it gets
        // one immediately. With persistence on, the filter count loader is restarted as well.
        if (loaded) {
            filterCallbacks.onRefresh();
            if (getArguments().getBoolean(ARG_SHOULD_PERSIST_FILTERS, false)) {
                getLoaderManager().restartLoader(LOADER_FILTER_COUNT, null, new FilterLoaderCallbacks(this));
            }
        }
    }

    public final void persistFilters() {
        // Needs both filters and filterStorage, which onCreate sets. Filters that pass
        // FilterPredicate(0) and have a non-null operation are stored as a JSON array under the
        // content type key.
        FluentIterable transform = FluentIterable.from(filters).filter(new FilterPredicate(0)).transform(new FilterOperationFunction(5));
        Predicate notNull = Predicates.notNull();
        FluentIterable filter = transform.filter(notNull);
        SmartFilterPreferences smartFilterPreferences = filterStorage;
        String preferenceKey = contentType;
        SharedPreferences.Editor edit = smartFilterPreferences.preferences.edit();
        Object[] array = Iterables.toArray(filter, Operation.class);
        String json = SmartFilterPreferences.gson.toJson(array);
        SharedPreferences.Editor putString = edit.putString(preferenceKey, json);
        // apply() writes the preferences in the background without waiting for the result.
        putString.apply();
    }

    public final void applyPendingFilters() {
        ArrayList<ActionBarFilter> list = pendingFilters;
        if (list.size() > 0) {
            // The list is cleared after applying, so filters queued later are not applied a second
            // time.
            filterSyncer.applyFilters(list, false);
            list.clear();
            if (loaded) {
                notifyListenersChanged();
            }
        }
        // Only the first call flips loaded and sends onRefresh to every listener. Later calls
        // reach listeners only through onClear, and only when there were pending filters.
        if (!loaded) {
            loaded = true;
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                ((FilterCallbacks) iterator.next()).onRefresh();
            }
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Bundle bundle2 = new Bundle();
        // Copies the intent's filter arguments into a new bundle for the loader. restartLoader
        // discards any earlier data loader, so the filters are loaded again from the start.
        bundle2.putAll(getArguments().getBundle(ARG_FILTER_ARGS));
        getLoaderManager().restartLoader(LOADER_DATA, bundle2, filtersLoaderCallbacks);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseApplication.initialize(getActivity());
        // persistFilters writes through this object, so it has to exist before any save happens.
        filterStorage = new SmartFilterPreferences(getActivity());
    }

    public final void notifyListenersChanged() {
        Iterator iterator = listeners.iterator();
        // Every registered listener gets onClear whenever the applied filters change after
        // loading.
        while (iterator.hasNext()) {
            ((FilterCallbacks) iterator.next()).onClear();
        }
    }

    public FilteringFragment() {
    }
}
