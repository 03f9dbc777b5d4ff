/*
 * Lets the user pick one user or several from a filterable, optionally sectioned list, and returns
 * the choice as the activity result. onCreate turns the fragment arguments into an intent and
 * finishes the host activity unless it is a pick intent. In multi-pick mode it also restores the
 * picked ids. onActivityCreated builds the adapter, then either subscribes to inverse permissions
 * or starts three loaders: users, team names and upload URLs; the last two fill maps the adapter
 * reads while binding rows. In single mode a click returns the id at once; in multi mode clicks
 * toggle pickedIds inside an action mode, and ending that mode returns the added and removed ids
 * relative to the initial picks.
 */
package app.participation;
import loaders.QueryLoader;

import query.QueryBuilder;
import optional.Absent;
import optional.Optional;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.api.model.User;
import com.selratia.base.files.downloader.RemovalRequest;
import com.selratia.base.permissions.inverse.InversePermissionSource;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.collaboration.EntityUriData;
import com.selratia.base.ui.collaboration.UsersSection;
import com.selratia.base.ui.mentions.picker.TaskRunnable;
import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.RowTypes;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.selratia.base.util.RowListFunction;

import app.enums.ActorType;
import app.database2.DispatchAdapter;
import app.ui.tasks.FilterableListAdapter;
import dagger.android.support.AndroidSupportInjection;
import app.tabs.ProgressAwareListFragment;
import app.ui.main.NameFilterController;
import app.loaders.VisitNotifier;
import app.reactive.ObservableExtensionsKt;
import app.appointments.ui.ListItemHolder;
import app.appointments.ui.SectionedListAdapter;
import provider.uris.CurrentUserTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Lists users to pick from. The intent's action decides the mode:
 *  - a single user is picked and returned as "picked_id_extra"
 *  - "intent.action.PICK_MULTIPLE" - many users can be picked at once
 * <br/>
 * Without intent data active and deactivated people and integrations are listed.
 * A custom query URI can be put as data to the intent.<br/>
 * An array of user ids can be put as "displayed_ids" extra to limit the displayed users.<br/>
 * For PICK_MULTIPLE an array of initially picked user ids can be put as "picked_ids_extra" extra.
 */
public class UsersPickerFragment extends ProgressAwareListFragment {

    /**
     * Set from the arguments in onCreate; almost every other method reads it, so they depend on
     * onCreate having run first.
     */
    public Intent intent;
    /**
     * Created in onCreateView and returned as the progress controller.
     */
    public EmptyViewController emptyHelper;
    /**
     * Created in onCreateView; its filter text narrows both the users query and the list adapter's
     * filter.
     */
    public NameFilterController searchHeader;

    /**
     * Read only by startInversePermissionFetch.
     */
    public InversePermissionSource inversePermissions;
    public ConnectivityMonitor connectivityMonitor;
    public VisitNotifier offlineNotice;
    /**
     * The ids currently checked in multi-pick mode: clicks toggle them, onSaveInstanceState saves
     * them, and they are compared with the initial picks when the action mode ends.
     */
    public HashSet<Long> pickedIds = new HashSet<>();

    public ActionMode actionMode;
    /**
     * True only between onCreateActionMode and onDestroyActionMode, so clicks refresh the title
     * only while the mode is live.
     */
    public boolean actionModeActive;

    /**
     * Callbacks for loader 1: each result replaces adapter.names and redraws the rows; a reset
     * leaves the old map in place.
     */
    public final androidx.loader.app.LoaderManager.LoaderCallbacks namesCallbacks = new androidx.loader.app.LoaderManager.LoaderCallbacks() {

        @Override
        public final androidx.loader.content.Loader<Map<Long, String>> onCreateLoader(int id, final Bundle bundle) {
            return new TeamNamesLoader(getActivity());
        }

        @Override
        public final void onLoadFinished(androidx.loader.content.Loader loader, Object data) {
            Map names = (Map) data;
            adapter.names = names;
            adapter.notifyDataSetChanged();
        }

        @Override
        public final void onLoaderReset(androidx.loader.content.Loader loader) {
        }
    };

    /**
     * Callbacks for loader 2: each result replaces adapter.uploadUrls, which supplies the avatar
     * image URLs.
     */
    public final androidx.loader.app.LoaderManager.LoaderCallbacks uploadUrlsCallbacks = new androidx.loader.app.LoaderManager.LoaderCallbacks() {

        @Override
        public final androidx.loader.content.Loader<Map<Long, String>> onCreateLoader(int id, final Bundle bundle) {
            return new UploadUrlLoader(getActivity());
        }

        @Override
        public final void onLoadFinished(androidx.loader.content.Loader loader, Object data) {
            Map uploadUrls = (Map) data;
            adapter.uploadUrls = uploadUrls;
            adapter.notifyDataSetChanged();
        }

        @Override
        public final void onLoaderReset(androidx.loader.content.Loader loader) {
        }
    };

    /**
     * Callbacks for loader 0, which loads the User rows to list.
     */
    public final androidx.loader.app.LoaderManager.LoaderCallbacks usersCallbacks = new androidx.loader.app.LoaderManager.LoaderCallbacks() {

        @Override
        public final androidx.loader.content.Loader<List<User>> onCreateLoader(int id, final Bundle bundle) {
            // startLoaders puts the intent's data here, and it is null when the intent carries no
            // data.
            Uri uri = bundle.getParcelable("extra_uri");
            if (uri == null) {
                // Default query: active and deactivated users who are either people or
                // integrations.
                uri = CurrentUserTable.buildUri(
                        EnumSet.of(CurrentUserTable.Status2.ACTIVE, CurrentUserTable.Status2.DEACTIVATED),
                        EnumSet.of(ActorType.PERSON, ActorType.INTEGRATION),
                        null
                );
            }

            // No joins are added; the empty list is passed on as an immutable copy.
            final ArrayList joins = new ArrayList<>();

            final QueryBuilder queryBuilder = new QueryBuilder(uri);
            final org.chalup.microorm.MicroOrm adapters = ModelRegistry.adapters;

            queryBuilder.projection(adapters.getProjection(User.class));
            // Excludes rows marked as deleted in every query.
            queryBuilder.where("deleted=?", new Integer[] {0});
            // The current user comes first, then users sorted by localized name, with the id
            // breaking ties between equal names.
            queryBuilder.orderBy = "is_current_user DESC, name COLLATE LOCALIZED, id ASC";

            final Optional displayedIdsOptional;
            // When "displayed_ids" is present, an IN clause on id limits the rows; otherwise every
            // row matching the URI is listed.
            if (bundle.containsKey("displayed_ids")) {
                displayedIdsOptional = Optional.fromNullable(com.google.common.primitives.Longs.asList(bundle.getLongArray("displayed_ids")));
            } else {
                displayedIdsOptional = Absent.INSTANCE;
            }

            if (displayedIdsOptional.isPresent()) {
                queryBuilder.whereIn("id", (Collection) displayedIdsOptional.get());
            }

            // The search text is matched as a substring; for example, filter "an" becomes the
            // pattern "%an%".
            String nameFilter = searchHeader.getFilterText();
            if (!com.google.common.base.Strings.isNullOrEmpty(nameFilter)) {
                queryBuilder.where("name LIKE ?", new String[] { "%" + nameFilter + "%" });
            }

            final binding.ModelBinding userMapper = new binding.ModelBinding(adapters, User.class);

            // The query loader maps each cursor row to a User through the model binding.
            final QueryLoader queryLoader = new QueryLoader<>(
                    queryBuilder.build(), ImmutableList.copyOf(joins), new RowListFunction(userMapper)
            );
            FragmentActivity activity = getActivity();
            // The fragment must be attached to an activity when the loader is created.
            Objects.requireNonNull(activity);
            return queryLoader.create(activity);
        }

        @Override
        public final void onLoadFinished(androidx.loader.content.Loader loader, Object data) {
            List users = (List) data;
            // With sections, users are put in section order. Guava's uniqueIndex throws on
            // duplicate keys, so equal users are first merged by toSet. If the index keys are user
            // ids, sections [3,1] and [2] with users 1, 2 and 3 loaded give the list 3, 1, 2.
            // Section ids with no loaded user are dropped, and loaded users that appear in no
            // section are left out.
            if (!getUsersSections().isEmpty()) {
                final ImmutableMap index = Maps.uniqueIndex(FluentIterable.from(users).toSet(), RowTypes.TERTIARY);

                completeWith(
                    FluentIterable.from(getUsersSections())
                        .transformAndConcat(UsersSection::getUserIds)
                        .filter(com.google.common.base.Predicates.in(index.keySet()))
                        .transform(com.google.common.base.Functions.forMap(index))
                        .toList());
            } else {
                completeWith(users);
            }

            // When offlineMode is set, the offline users-picker message is shown in a snackbar on
            // the activity's root container.
            if (offlineMode) {
                View rootView = requireActivity().findViewById(R.id.root_container);
                String message = offlineNotice.context.getString(R.string.offline_users_picker);
                VisitNotifier.showSnackbar(rootView, message, null);
            }
        }

        @Override
        public final void onLoaderReset(androidx.loader.content.Loader loader) {
            // Empties the list when the loader is reset.
            adapter.setItems(null);
        }

    };

    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
            actionModeActive = true;
            ensureList();
            // Multiple-choice mode lets getView's setItemChecked show a check on each picked row.
            getListView().setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
            return true;
        }

        @Override
        public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // The title shows the pick count, using pickedIds.size() both to choose the plural
            // form and as the format argument. It is refreshed each time a click calls invalidate.
            mode.setTitle(getResources().getQuantityString(R.plurals.multiselection_action_bar_title_v2, pickedIds.size(), pickedIds.size()));
            return true;
        }

        @Override
        public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // The mode has no menu items of its own, so no click is handled here.
            return false;
        }

        @Override
        public final void onDestroyActionMode(ActionMode mode) {
            actionModeActive = false;
            // return result always at the end
            Bundle oldExtras = getExtrasOrEmpty();
            // The baseline is the initial picks from the intent extras, not from saved state.
            // Example: initial {1,2} and final picks {2,3} give added [3] and removed [1]. The
            // order of ids within each array follows set iteration.
            final HashSet remaining = Sets.newHashSet(com.google.common.primitives.Longs.asList(com.google.common.base.MoreObjects.firstNonNull(oldExtras.getLongArray("picked_ids_extra"), new long[0])));

            Activity act = requireActivity();
            act.setResult(Activity.RESULT_OK, new Intent()
                .putExtra("result_extras", intent.getBundleExtra("result_extras"))
                .putExtra("added_ids_extra", com.google.common.primitives.Longs.toArray((Collection) Sets.difference(pickedIds, remaining)))
                .putExtra("removed_ids_extra", com.google.common.primitives.Longs.toArray((Collection) Sets.difference(remaining, pickedIds))));

            act.finish();
        }
    };

    /**
     * Holds only the inverse-permission subscription; it is cleared before each new fetch and in
     * onDestroy.
     */
    public final io.reactivex.disposables.CompositeDisposable accessSubscriptions = new io.reactivex.disposables.CompositeDisposable();
    public final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Created in onActivityCreated before any loader starts, because every loader callback writes
     * into it.
     */
    public UsersAdapter adapter;
    public boolean offlineMode = false;

    @Override
    public final EmptyViewController getProgressController() {
        return emptyHelper;
    }

    @Override
    public final void handleResult(Object result) {
        adapter.setItems((List) result);
    }

    public final Bundle getExtrasOrEmpty() {
        // getExtras can return null; the shared empty Bundle is then used, and it is only read
        // from.
        return com.google.common.base.MoreObjects.firstNonNull(intent.getExtras(), Bundle.EMPTY);
    }

    public final boolean isPickMultiple() {
        // Only this exact action selects multi-pick; any other pick intent is single mode.
        return "intent.action.PICK_MULTIPLE".equals(intent.getAction());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The section indexer is built from the intent's sections once, when the adapter is
        // created.
        adapter = new UsersAdapter(getActivity(), new UsersSectionIndexer(getUsersSections()));
        // The wrapping adapter filters by the search header's current text each time it asks.
        FilterableListAdapter filteredAdapter = new FilterableListAdapter() {
            @Override
            public final String getFilterText() {
                return searchHeader.getFilterText();
            }
        };
        filteredAdapter.setAdapter(adapter);
        setListAdapter(filteredAdapter);
        // When this extra is present, the users list comes from the inverse-permission fetch and
        // the loaders are not started here.
        final EntityUriData uriData = (EntityUriData) getExtrasOrEmpty().getParcelable("fetch_from_inverse_permissions");

        if (uriData != null) {
            startInversePermissionFetch(uriData, (AppointmentInvitationsQuery) getExtrasOrEmpty().getSerializable("inverse_permissions_error_strategy"));
        } else {
            startLoaders();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);

        intent = BaseActivity.argumentsToIntent(getArguments());

        if (CursorHelpers.isPickIntent(intent)) {
            if (isPickMultiple()) {
                // Saved state takes precedence over the intent extras, so picks survive
                // recreation; on first creation the extras supply the initial picks.
                Bundle extras = com.google.common.base.MoreObjects.firstNonNull(savedInstanceState, getExtrasOrEmpty());
                pickedIds = Sets.newHashSet(com.google.common.primitives.Longs.asList(com.google.common.base.MoreObjects.firstNonNull(extras.getLongArray("picked_ids_extra"), new long[0])));
            }
        } else {
            // A non-pick intent closes the host activity straight away.
            requireActivity().finish();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View res = inflater.inflate(R.layout.fragment_fastscroll_list, container, false);

        // The title resource id is 0 when the extra is absent.
        emptyHelper = new EmptyViewController(getActivity(), res, R.drawable.ic_material_user_72dp, intent.getIntExtra("empty_helper_title_res_id", 0), 0);
        final ListView list = (ListView) res.findViewById(android.R.id.list);

        searchHeader = new NameFilterController(getActivity());
        searchHeader.filterCallback = new TaskRunnable(3, this);

        // The search header is added as a non-selectable header, which shifts every list position
        // by the header count (see getView).
        list.addHeaderView(searchHeader.createView(inflater, list, savedInstanceState), null, false);

        return res;
    }

    @Override
    public final void onDestroy() {
        // clear disposes the subscriptions but leaves both containers usable.
        accessSubscriptions.clear();
        subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The watcher is released along with the view; onCreateView registers a new header on
        // recreation.
        searchHeader.unregisterWatcher();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        searchHeader.saveState(outState);
        if (isPickMultiple()) {
            // Saved under the same key that onCreate reads, so the picks are restored after
            // recreation.
            outState.putLongArray("picked_ids_extra", com.google.common.primitives.Longs.toArray(pickedIds));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ensureList();
        getListView().setFastScrollEnabled(true);
        if (isPickMultiple()) {
            // In multi mode the action mode starts as soon as the view exists, and its end
            // delivers the result.
            actionMode = requireActivity().startActionMode(actionModeCallback);
        }
    }

    @Override
    public final void onListItemClick(final ListView l, final View v, final int position, final long id) {
        if (isPickMultiple()) {
            // Toggles the id: remove returns false when the id was absent, and it is then added.
            // The id is the one reported by the list's adapter.
            if (!pickedIds.remove(id)) {
                pickedIds.add(id);
            }
            if (actionModeActive) {
                // Makes onPrepareActionMode run again, which updates the count in the title.
                actionMode.invalidate();
            }
        } else {
            // Single mode returns the clicked id at once and closes the activity.
            final Intent intent = new Intent().putExtra("picked_id_extra", id);
            requireActivity().setResult(Activity.RESULT_OK, intent);
            requireActivity().finish();
        }
    }

    public final void startLoaders() {
        // Copies the extras so the users loader also sees "displayed_ids"; a null intent data
        // leaves "extra_uri" null, which selects the default query.
        final Bundle bundle = new Bundle(getExtrasOrEmpty());
        bundle.putParcelable("extra_uri", intent.getData());

        // initLoader reuses an existing loader with the same id instead of restarting it.
        getLoaderManager().initLoader(0, bundle, usersCallbacks);
        getLoaderManager().initLoader(1, null, namesCallbacks);
        getLoaderManager().initLoader(2, null, uploadUrlsCallbacks);
    }

    public final void startInversePermissionFetch(final EntityUriData uriData, final AppointmentInvitationsQuery errorStrategy) {
        // Drops any earlier subscription so that only one fetch is live.
        accessSubscriptions.clear();
        io.reactivex.Flowable permissionsObservable =
                inversePermissions.observePermissions(uriData.getEntityUri(), uriData.getAction());
        io.reactivex.Scheduler scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Permission updates are delivered on the main thread and handled by a RemovalRequest
        // built with this fragment, the URI data and the error strategy.
        accessSubscriptions.add(ObservableExtensionsKt.subscribeSafely(
                permissionsObservable.observeOn(scheduler, false, io.reactivex.Flowable.bufferSize()),
                new RemovalRequest(this, uriData, errorStrategy, 17)));
    }

    public final List<UsersSection> getUsersSections() {
        ArrayList<UsersSection> sections = intent.getParcelableArrayListExtra("users_sections");
        // Falls back to an empty list when the extra is absent. onLoadFinished then keeps the
        // loaded order, and the indexer shows no headers.
        return com.google.common.base.MoreObjects.firstNonNull(sections, ImmutableList.<UsersSection>of());
    }

    /**
     * names and uploadUrls start empty and are replaced whole by the loaders; an id missing from
     * either map reads as null.
     */
    public final class UsersAdapter extends SectionedListAdapter {
        public Map<Long, String> names = new HashMap<>();
        public Map<Long, String> uploadUrls = new HashMap<>();
        public final LayoutInflater inflater;

        public UsersAdapter(FragmentActivity context, UsersSectionIndexer indexer) {
            super(context, indexer);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public final long getItemId(int position) {
            final User item = (User) getItem(position);
            // A null item reports id -1.
            return item != null ? item.id : -1L;
        }

        @Override
        public final void bindViewHolder(ListItemHolder holder, Object item) {
            final ParticipantViewHolder participantHolder = (ParticipantViewHolder) holder;
            final User user = (User) item;

            participantHolder.primaryTextView.setText(user.name);

            // The current-user label takes precedence over the deactivated label.
            if (user.currentUser) {
                participantHolder.statusTextView.setText(R.string.current_user_indicator);
                participantHolder.statusTextView.setVisibility(View.VISIBLE);
            } else if (user.deactivated) {
                participantHolder.statusTextView.setText(R.string.deactivated_user_indicator);
                participantHolder.statusTextView.setVisibility(View.VISIBLE);
            } else {
                participantHolder.statusTextView.setVisibility(View.GONE);
            }

            // Deactivated users are shown with disabled text.
            participantHolder.statusTextView.setEnabled(!user.deactivated);

            final boolean active = !user.deactivated;

            participantHolder.primaryTextView.setEnabled(active);

            final String name = names.get(user.id);
            participantHolder.secondaryTextView.setText(name);
            // The secondary line is hidden when no team name is known or the name is empty.
            participantHolder.secondaryTextView.setVisibility(!com.google.common.base.Strings.isNullOrEmpty(name) ? View.VISIBLE : View.GONE);

            // The image URL is null for users without an upload URL.
            participantHolder.avatarView.setNameAndImageUrl(user.name, uploadUrls.get(user.id));
        }

        @Override
        public final ListItemHolder createViewHolder(ViewGroup v) {
            return new ParticipantViewHolder(inflater, v);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ensureList();
            AbsListView listView = getListView();
            ensureList();
            // The checked state is set on every bind, so recycled rows follow pickedIds. The
            // position is offset by the headers; with one header, item 0 is list row 1. In single
            // mode every row is unchecked.
            listView.setItemChecked(getListView().getHeaderViewsCount() + position, isPickMultiple() && pickedIds.contains(getItemId(position)));
            return super.getView(position, convertView, parent);
        }
    }
}
