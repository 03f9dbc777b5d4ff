/*
 * Shows the tags of the record named by the host activity's intent URI as one chips row in the
 * details container, and writes edited tags back to the content provider. The fragment's own
 * loader callbacks run the tags loader (id 0), which keeps the cursor. For account URIs, a second
 * set of callbacks runs loader 1, which reads the contact to choose between sales-account and
 * contact tags. A permissions stream started in onStart supplies the allowed actions.
 * refreshTagsView runs after each of these inputs arrives and does nothing until app id, cursor
 * and actions are all present, so they may arrive in any order.
 */
package com.selratia.base.ui.details.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import checks.Preconditions;

import com.selratia.base.R;
import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.Tag;
import com.selratia.base.permissions.ParcelableActionsSet;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCache;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.RowTypes;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.TagSync;
import com.google.common.collect.Sets;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.selratia.base.util.ResultFunction;
import com.selratia.base.util.RowListFunction;

import account.QueryParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

import app.cards.DispatchingClickListener;

import com.selratia.base.ui.details.fragments.ContactInfoBaseFragment.ContactListController;

import loaders.CursorQueryLoader;
import loaders.QueryLoader;

import binding.ModelBinding;

import optional.Absent;
import app.cursors.IdentityCursorMapper;
import optional.Optional;

import org.chalup.microorm.MicroOrm;

import app.adapters.DispatchFunction;

import contentops.BatchOperations;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.SelectionBuilder;

import app.ui.tasks.InfoAdapter;

import rx.internal.util.RxRingBuffer;

import rx.android.schedulers.AndroidSchedulers;

import app.formstate.StateStore;
import app.formstate.SerializableWrapper;
import app.formstate.ValueHolder;

import rx.Subscription;

public class TagsFragment extends HiltFragmentBaseC implements LoaderManager.LoaderCallbacks {

    /**
     * Latest cursor from the tags loader; null before the first load and after a loader reset,
     * which keeps refreshTagsView from drawing.
     */
    public Cursor tagsCursor;

    /**
     * Tag application of the record; starts Absent and is set from the URI's model class or by the
     * contact loader. The double cast turns the shared Absent instance into this generic type.
     */
    public Optional<Tag.TagAppId> appId = (Optional<Tag.TagAppId>) (Optional) Absent.INSTANCE;

    /**
     * Built in onViewCreated against the tags container; refreshTagsView clears and refills it, so
     * a draw needs the view to exist.
     */
    public ContactListController adapter;

    @Inject
    public PermissionsCache permissionsProvider;

    /**
     * Created in each onStart and unsubscribed in the matching onStop.
     */
    public Subscription subscription;

    /**
     * Last permission set emitted; null until the first emission, and decides whether the tags row
     * gets a click listener.
     */
    public ParcelableActionsSet actions;

    /**
     * Callbacks for loader 1 only, kept apart from the fragment's own callbacks, which serve the
     * tags loader.
     */
    public final LoaderManager.LoaderCallbacks loaderCallbacks = new LoaderManager.LoaderCallbacks() {
        @Override
        public final Loader<Optional<Account2>> onCreateLoader(int id, Bundle args) {
            final Uri uri = ProviderContract.Contacts.CONTENT_URI;

            final ArrayList joins = new ArrayList<>();

            final SelectionBuilder selectionBuilder = new SelectionBuilder();
            final ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            // Restricts the contacts query to the single row whose _id is the contact id taken
            // from the fragment's data URI.
            selectionBuilder.where("_id=?", new Long[]{ProviderContract.Contacts.getContactId(data)});

            final MicroOrm microOrm = ModelRegistry.adapters;
            // Rows are mapped to Account2 through the shared ORM binding, so onLoadFinished can
            // read isSalesAccount.
            final ModelBinding<Account2> mapping = DispatchFunction.newBinding(microOrm, microOrm, Account2.class);

            return new QueryLoader<>(
                    new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9)
                ,ImmutableList.copyOf(joins), new RowListFunction(mapping))
                .withRowType(RowTypes.SECONDARY)
                .build(TagsFragment.this.getContext());
        }

        @Override
        public final void onLoadFinished(Loader loader, Object data1) {
            Optional<Account2> optionalContact = (Optional<Account2>) data1;
            Tag.TagAppId tagAppId;
            // A present sales account picks SALES_ACCOUNTS; an absent contact or any other account
            // falls back to CONTACTS.
            if (optionalContact.isPresent() && optionalContact.get().isSalesAccount) {
                tagAppId = Tag.TagAppId.SALES_ACCOUNTS;
            } else {
                tagAppId = Tag.TagAppId.CONTACTS;
            }
            appId = Optional.of(tagAppId);
            // The app id was the missing input, so a redraw is attempted now.
            refreshTagsView();
        }

        // Nothing from this loader is kept, so there is nothing to release.
        @Override
        public final void onLoaderReset(Loader loader) {
        }
    };

    /**
     * Holds the tracked tag set that is drawn, saved across restarts and compared on edit.
     */
    public TagSync tagsState;

    @Override
    public final void loadIntent(Bundle savedInstanceState) {
        super.loadIntent(savedInstanceState);
        Intent intent = getActivity().getIntent();
        // This URI is the item used by the tags loader, the contact loader and the tag write-back.
        data = intent.getData();

        tagsState = new TagSync();

        if (savedInstanceState != null) {
            // On restore the app id comes from the bundle; the saved value is Absent if the
            // contact loader had not finished, so that loader is started again.
            appId = (Optional<Tag.TagAppId>) savedInstanceState.getSerializable(STATE_TAGS_APP_ID);
            if (!appId.isPresent()) {
                getLoaderManager().initLoader(1, null, loaderCallbacks);
            }
        } else {
            // The model class behind the URI picks the tag app: Account2 has to wait for the
            // contact loader, Deal maps to DEALS, and any other class maps to LEADS.
            Class<?> modelClass = ProviderTables.modelRegistry.modelClassOf(data);
            if (modelClass.equals(Account2.class)) {
                // We'll figure out whether to show contacts tags or accounts tags.
                getLoaderManager().initLoader(1, null, loaderCallbacks);
            } else if (modelClass.equals(Deal.class)) {
                appId = Optional.of(Tag.TagAppId.DEALS);
            } else {
                appId = Optional.of(Tag.TagAppId.LEADS);
            }
            // Draws at once only if the tags cursor and actions have already arrived; otherwise
            // their arrival triggers the draw.
            refreshTagsView();
        }

        // Start tracking tag changes, restoring the saved state if there is one
        StateStore store = tagsState.store;
        ValueHolder holder = tagsState.tagsKey;
        SerializableWrapper trackedValue = store.wrapValue(holder);
        tagsState.tagsState = trackedValue;
        trackedValue.listener = null;
        trackedValue.defaultValue = holder.defaultValue;
        // An insert starts from an empty tag set, so a new record has no original tags.
        if ("android.intent.action.INSERT".equals(tagsState.viewAction)) {
            HashSet<String> emptyTags = new HashSet<>();
            tagsState.tagsState.setValue(emptyTags, false);
        }
        // Runs after the insert branch, so on restore the saved tags win over the empty set.
        if (savedInstanceState != null) {
            HashSet savedTags = (HashSet) savedInstanceState.getSerializable(TagSync.ORIGINAL_TAGS_KEY);
            tagsState.tagsState.setValue(savedTags, false);
        }
    }

    /**
     * Reads every row's value column into a set, so duplicate rows collapse, and stores that set
     * as the tracked tags. It then adds a divider and one chips row, or leaves the section cleared
     * when the set is empty. For example, rows a, b, a give {a, b}, which draws a divider plus one
     * row with two chips. The chip order follows the HashSet, not the cursor's sort order.
     */
    public final void refreshTagsView() {
        if (appId.isPresent() && tagsCursor != null && actions != null) {
            // Clearing first stops repeated refreshes from stacking rows.
            adapter.clear();

            Cursor cursor = this.tagsCursor;
            HashSet<String> tags = new HashSet<>();
            // moveToFirst is false on an empty cursor, so the set stays empty. Because each
            // refresh starts from the first row, the same cursor can be reread.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("value");
                do {
                    tags.add(cursor.getString(columnIndex));
                } while (cursor.moveToNext());
            }
            // Every redraw overwrites the tracked tags with what is in the database.
            tagsState.tagsState.setValue(tags, false);
            if (tagsState.getTags() == null || tagsState.getTags().isEmpty()) {
                // Nothing to show without tags
                return;
            }

            adapter.addItem(new InfoAdapter.DividerItem());

            final InfoAdapter.ChipsItem tagsRow = new InfoAdapter.ChipsItem(
                    getString(R.string.info_header_tags),
                    Lists.newArrayList(tagsState.getTags()),
                    LayoutInflater.from(getContext()),
                    actions.hasAction(PermissionAction.UPDATE) ?
                            new DispatchingClickListener(9, this) : null
            );
            adapter.addItem(tagsRow);
        }
    }

    /**
     * Request code expected back from the tag editor screen.
     */
    private static final int REQUEST_CODE_EDIT = 0;

    /**
     * Only RESULT_OK replies with code 0 are handled. The returned tags_result list becomes a set
     * on the tags key. When both that set and the current tags are non-null, TagSync turns the two
     * sets and the current user id into provider operations, and one batch applies them.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_EDIT:
                    HashSet<String> result = Sets.newHashSet(data.getStringArrayListExtra("tags_result"));
                    tagsState.tagsKey.setValue(result);
                    Context activity = getActivity();
                    SessionPreferences.Provider.get();
                    long userId = SessionPreferences.getCurrentUserId();
                    if (tagsState.tagsKey.value != null && tagsState.getTags() != null) {
                        HashSet<String> currentTags = tagsState.getTags();
                        HashSet<String> newTags = tagsState.tagsKey.value;
                        ContentResolver contentResolver = activity.getContentResolver();
                        if (newTags != null && currentTags != null) {
                            BatchOperations batch = new BatchOperations();
                            // Sets.newHashSet passes copies, so the batch builder works on its own
                            // sets rather than the tracked ones.
                            TagSync.applyTagChanges(batch, this.data, Sets.newHashSet(currentTags), Sets.newHashSet(newTags), userId);
                            try {
                                // The batch runs in a single call; a provider or operation failure
                                // surfaces as an unchecked exception.
                                batch.apply(contentResolver);
                            } catch (android.os.RemoteException | android.content.OperationApplicationException e) {
                                throw new RuntimeException("Unexpected exception: ", e);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Id of the tags loader; the contact loader shares the same manager under id 1.
     */
    private static final int LOADER_TAGS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment itself is the callback object for this loader.
        getLoaderManager().initLoader(LOADER_TAGS, null, this);
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only the tags loader is built here; any other id fails the check.
        Preconditions.checkArgument(id == LOADER_TAGS);

        // Queries the taggings of the item, sorted by the value column.
        final Uri uri = ProviderContract.Taggings.forItem(data);
        final ArrayList joins = new ArrayList<>();

        final QueryBuilder queryBuilder = new QueryBuilder(uri);
        queryBuilder.sortOrder = "value";

        FragmentActivity activity = getActivity();
        // The identity mapper hands the cursor through unchanged, so onLoadFinished receives a
        // Cursor.
        return new CursorQueryLoader<>(activity, queryBuilder.build()
                , ImmutableList.copyOf(joins), new ResultFunction(IdentityCursorMapper.INSTANCE));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the container attaches the returned view.
        return inflater.inflate(R.layout.details_tags, container, false);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // Only the tags loader id is handled here; loader 1 reports to its own callbacks.
        switch (loader.getId()) {
            case LOADER_TAGS:
                this.tagsCursor = cursor;
                refreshTagsView();
        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // Dropping the reference blocks drawing until a new cursor arrives.
        tagsCursor = null;
    }

    private static final String STATE_TAGS_APP_ID = "state_tags_app_id";

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Absent is saved too, so a restore can tell whether the contact loader must run again.
        outState.putSerializable(STATE_TAGS_APP_ID, appId);
        // Read back in loadIntent under the same key.
        Serializable savedTags = (Serializable) tagsState.tagsState.value;
        outState.putSerializable(TagSync.ORIGINAL_TAGS_KEY, savedTags);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Watches the permission actions for the intent's URI, delivered on the main thread with
        // RxRingBuffer.SIZE buffering. Each emission replaces actions and redraws, so losing
        // UPDATE makes the chips unclickable on the next draw.
        subscription = permissionsProvider.createActionsObservable(requireActivity().getIntent().getData())
                .observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE)
                .subscribe(actions -> {
                    this.actions = actions;
                    refreshTagsView();
                });
    }

    @Override
    public final void onStop() {
        super.onStop();
        subscription.unsubscribe();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds the list controller to the tags container view.
        adapter = new ContactListController(this, R.id.details_container_tags);
    }
}
