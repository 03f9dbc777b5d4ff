/*
 * A tag-picking screen. It keeps the selected tags in a sorted set, seeded from the "tags_current"
 * extra or from saved state, and returns them as "tags_result" when the user goes back. Each text
 * change or focus change of the search field calls restartLoaders, which runs exactly one of three
 * list loaders: recent tags, all tags or a text search. onLoadFinished turns each loader's rows
 * into the adapter's tag list, new-tag candidate and mode. A separate loader, 2, reads a settings
 * row that decides whether typed text may become a new tag, unless the app id or the user's admin
 * status already decides this.
 */
package com.selratia.base.ui;

import optional.Absent;
import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.api.model.AppTagUsage;
import com.selratia.base.api.model.Tag;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.ui.products.EmptyStateObserver;
import com.selratia.base.util.RowTypes;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.SimpleTextWatcher;
import com.selratia.base.util.ViewUtils;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;
import com.selratia.base.util.RowListFunction;
import com.google.common.collect.ImmutableSortedSet;

import account.QueryParams;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import optional.Optional;

import loaders.QueryLoader;

import cursors.SortOrder;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import app.ui.menu.StatusBarColors;
import app.ui.menu.SystemBarStyler;

import app.ui.tasks.TagsAdapter;
import tags.TagActionListener;
import app.ui.tasks.TagsListMode;



public final class TagsListActivity extends Hilt_TagsListActivity implements LoaderManager.LoaderCallbacks, TagActionListener {
    public EditText searchEditText;
    public ImageButton cleanButton;
    public TagsAdapter adapter;
    public RecyclerView recyclerView;
    public TagsComparator tagsComparator;
    public Integer appId;
    public Collator collator;
    /**
     * The currently selected tags, kept in natural case-sensitive String order; this set is what
     * is returned on back.
     */
    public TreeSet<String> tags = new TreeSet<>();
    /**
     * Tags the user added by typing through addCurrentTag; they are saved and restored with the
     * instance state.
     */
    public HashSet<String> createdTags = new HashSet<>();

    /**
     * Callbacks for loader 2. They read the "value" of the settings row whose key depends on appId
     * and store whether adding tags is allowed in adapter.searching and in the search hint.
     */
    public final class AddingTagsCallbacks implements LoaderManager.LoaderCallbacks {
        @Override
        public Loader<Optional<String>> onCreateLoader(int id, Bundle bundle) {
            Uri uri = ProviderContract.SettingsUri.CONTENT_URI;
            ArrayList list = new ArrayList<>();
            SelectionBuilder selection = new SelectionBuilder();
            ProjectionBuilder projection = new ProjectionBuilder();
            String[] columns = {"value"};
            Collections.addAll(projection.columns, columns);
            selection.add("key=?", new String[]{getAddingTagsSettingKey(appId)});
            SortOrder sortOrder = new SortOrder("value", 0);
            // The loader yields an Optional string, which is absent when no settings row matches.
            return new QueryLoader<>(new QueryParams(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(sortOrder)).map(RowTypes.SECONDARY).bindTo(TagsListActivity.this);
        }

        /**
         * Contacts and sales accounts share one key; any other app id throws
         * IllegalArgumentException carrying the enum name.
         */
        private String getAddingTagsSettingKey(Integer appId) {
            Tag.TagAppId tagAppId = Tag.TagAppId.fromAppId(appId);
            switch (tagAppId) {
                case LEADS:
                    return "adding_leads_tags";
                case DEALS:
                    return "adding_deals_tags";
                case CONTACTS:
                case SALES_ACCOUNTS:
                    return "adding_contacts_tags";
                default:
                    throw new IllegalArgumentException(tagAppId.name());
            }
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            Optional addingTagsEnabled = (Optional) data;
            // A missing row means adding is allowed. Otherwise parseBoolean applies, so only
            // "true" in any letter case allows it: "TRUE" gives true, "yes" gives false.
            boolean addingTagsAllowed = !addingTagsEnabled.isPresent() || Boolean.parseBoolean((String) addingTagsEnabled.get());
            // The adapter is notified only when the flag actually changes, which avoids a needless
            // rebind.
            if (adapter.searching != addingTagsAllowed) {
                adapter.searching = addingTagsAllowed;
                adapter.notifyDataSetChanged();
            }
            TagsListActivity.this.updateSearchHint(addingTagsAllowed);
        }

        @Override
        public void onLoaderReset(Loader loader) {
        }
    }

    /**
     * The trimmed text serves both as the LIKE filter for loader 0 and as the new-tag candidate.
     */
    public String getSearchText() {
        return this.searchEditText.getText().toString().trim();
    }

    public void clearSearch() {
        // Setting the text fires the text watcher and clearing focus fires the focus listener, so
        // both lead to restartLoaders, which here picks the all-tags loader.
        this.searchEditText.setText((CharSequence) null);
        this.searchEditText.clearFocus();
        ViewUtils.hideKeyboard(getBaseContext(), findViewById(android.R.id.content).getWindowToken());
    }

    /**
     * Id 0 searches by text, id 1 lists recent tags and id 3 lists all tags; id 2 belongs to
     * AddingTagsCallbacks, and any other id throws.
     */
    @Override
    public Loader<List<String>> onCreateLoader(int id, Bundle bundle) {
        if (id == 0) {
            Uri uri = ProviderContract.NoteTagsUri.CONTENT_URI;
            ArrayList list = new ArrayList<>();
            SelectionBuilder selection = new SelectionBuilder();
            ProjectionBuilder projection = new ProjectionBuilder();
            selection.add("deleted_flag=?", new Integer[]{0});
            selection.add("app_id=?", new Integer[]{this.appId});
            // This is a substring match: with the search text "ur", both "urgent" and "future"
            // qualify.
            selection.add("value LIKE ?", new String[]{"%" + getSearchText() + "%"});
            SortOrder sortOrder = new SortOrder("value", 0);
            return new QueryLoader<>(new QueryParams(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), "value", 9), ImmutableList.copyOf(list), new RowListFunction(sortOrder)).bind(getBaseContext());
        }
        if (id == 1) {
            // The app id is widened to long only so it can become a URI path segment.
            long appIdValue = this.appId.intValue();
            // RecentTagsQueryHandler's form: recent_tags/tags_app_id/<app id>.
            Uri uri = ProviderContract.RecentTags.URI.buildUpon().appendPath("tags_app_id").appendPath(String.valueOf(appIdValue)).build();
            ArrayList list = new ArrayList<>();
            SelectionBuilder selection = new SelectionBuilder();
            ProjectionBuilder projection = new ProjectionBuilder();
            SortOrder sortOrder = new SortOrder("value", 0);
            // There is no selection here; the recent tags are scoped by the app id in the URI
            // path.
            return new QueryLoader<>(new QueryParams(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), "date", 9), ImmutableList.copyOf(list), new RowListFunction(sortOrder)).bind(getBaseContext());
        }
        if (id != 3) {
            throw new IllegalArgumentException("Invalid loader id " + id);
        }
        Uri uri = ProviderContract.NoteTagsUri.CONTENT_URI;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        selection.add("deleted_flag=?", new Integer[]{0});
        selection.add("app_id=?", new Integer[]{this.appId});
        SortOrder sortOrder = new SortOrder("value", 0);
        return new QueryLoader<>(new QueryParams(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), "value", 9), ImmutableList.copyOf(list), new RowListFunction(sortOrder)).bind(getBaseContext());
    }

    @Override
    public void addCurrentTag() {
        // Records the typed text as both created and selected, then clears the search, which
        // reloads the list.
        String searchText = getSearchText();
        this.createdTags.add(searchText);
        this.tags.add(searchText);
        clearSearch();
    }

    @Override
    public boolean isTagSelected(String tag) {
        return this.tags.contains(tag);
    }

    public void toggleTag(String tag) {
        // Flips the tag's membership in the selected set.
        if (this.tags.contains(tag)) {
            this.tags.remove(tag);
        } else {
            this.tags.add(tag);
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object obj) {
        switch (loader.getId()) {
            case 0: {
                // The search case merges the query rows with selected tags whose lowercased text
                // contains the lowercased search text. For example, with the search "re" and the
                // selection {"Red"}, "Red" is listed even if no stored row has it.
                FluentIterable searchResults = FluentIterable.from((Iterable) obj);
                // selected tags that match the current search text
                FluentIterable matchingTags = FluentIterable.from(this.tags).filter(tag -> tag.toLowerCase(Locale.getDefault()).contains(getSearchText().toLowerCase(Locale.getDefault())));
                FluentIterable combined = FluentIterable.concat(searchResults.toSet(), matchingTags);
                Iterable iterable = combined.toSet();
                ImmutableCollection sortedTags;
                // Sorted by tagsComparator; entries that the comparator treats as equal keep only
                // one copy.
                sortedTags = ImmutableSortedSet.copyOf(this.tagsComparator, iterable);
                Optional newTag;
                // contains on this sorted set compares with tagsComparator, not equals. The typed
                // text is offered as a new tag only when it is non-empty and no entry compares
                // equal to it.
                if (sortedTags.contains(getSearchText())) {
                    newTag = Absent.INSTANCE;
                } else if (getSearchText().length() == 0) {
                    newTag = Absent.INSTANCE;
                } else {
                    newTag = Optional.fromNullable(getSearchText());
                }
                // The adapter gets the list, the candidate and SEARCH mode before a single notify.
                this.adapter.tags = CollectionsKt.toList(sortedTags);
                this.adapter.filterTags();
                this.adapter.searchQuery = newTag;
                this.adapter.mode = TagsListMode.SEARCH;
                this.adapter.notifyDataSetChanged();
                return;
            }
            case 1:
                // Recent tags are used exactly as loaded, with no merge of the selected tags and
                // no new-tag candidate.
                this.adapter.tags = (List) obj;
                this.adapter.filterTags();
                this.adapter.searchQuery = (Optional<String>) (Optional) Absent.INSTANCE;
                this.adapter.mode = TagsListMode.RECENT;
                this.adapter.notifyDataSetChanged();
                return;
            case 3: {
                // Null and empty values are dropped, then every selected tag is added, so
                // selections missing from the stored rows still appear in ALL mode.
                FluentIterable nonEmptyTags = FluentIterable.from((Iterable) obj).filter(tag -> tag != null && !((String) tag).isEmpty());
                FluentIterable combined = FluentIterable.concat(nonEmptyTags.toSet(), this.tags);
                Iterable iterable = combined.toSet();
                ImmutableCollection sortedTags;
                sortedTags = ImmutableSortedSet.copyOf(this.tagsComparator, iterable);
                this.adapter.tags = CollectionsKt.toList(sortedTags);
                this.adapter.filterTags();
                this.adapter.searchQuery = (Optional<String>) (Optional) Absent.INSTANCE;
                this.adapter.mode = TagsListMode.ALL;
                this.adapter.notifyDataSetChanged();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    /**
     * All three list loaders are destroyed first, so only one is ever active. Focused with empty
     * text runs recent (1), empty and unfocused runs all (3), and any text runs search (0); loader
     * 2 is left alone.
     */
    public void restartLoaders() {
        LoaderManager.getInstance(this).destroyLoader(0);
        LoaderManager.getInstance(this).destroyLoader(1);
        LoaderManager.getInstance(this).destroyLoader(3);
        if (this.searchEditText.isFocused() && getSearchText().length() == 0) {
            LoaderManager.getInstance(this).restartLoader(1, null, this);
        } else {
            if (getSearchText().length() == 0) {
                LoaderManager.getInstance(this).restartLoader(3, null, this);
            } else {
                LoaderManager.getInstance(this).restartLoader(0, null, this);
            }
        }
    }

    public void updateSearchHint(boolean canAddTags) {
        // The hint tells the user whether typing can create a tag or only filter the list.
        this.searchEditText.setHint(canAddTags ? R.string.add_tag_title : R.string.tags_list_search);
    }

    @Override
    public void onBackPressed() {
        // Only the selected tags are returned, as an ArrayList under "tags_result" with RESULT_OK;
        // createdTags is not included.
        Intent intent = new Intent();
        intent.putExtra("tags_result", Lists.newArrayList(this.tags));
        setResult(Activity.RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The comparator is built from the collator field, so that field must already be set when
        // this line runs.
        this.tagsComparator = new TagsComparator(this.collator, 1);
        // Bundle.getInt returns 0 when "tags_app_id" is absent.
        this.appId = getIntent().getExtras().getInt("tags_app_id");
        setContentView(R.layout.activity_tag_list);
        StatusBarColors.setColor(getWindow(), ContextCompat.getColor(this, R.color.search_status_bar_color));
        SystemBarStyler.apply(this, SystemBarStyler.Mode.LIGHT);
        this.searchEditText = findViewById(R.id.search_expanded_edit_text);
        this.cleanButton = findViewById(R.id.cancel);
        this.recyclerView = findViewById(R.id.tag_recycler_view);
        // The activities app gets a search-only empty-state title, which matches the rule below
        // that adding is never allowed there.
        int emptyTitleRes = Tag.TagAppId.ACTIVITIES.getAppId() == this.appId.intValue() ? R.string.tags_list_empty_search_only : R.string.tags_empty_helper_title;
        View viewFindViewById = findViewById(R.id.root);
        Integer numValueOf = Integer.valueOf(R.drawable.ic_material_tag);
        EmptyViewController emptyViewController = new EmptyViewController(this, viewFindViewById, numValueOf, emptyTitleRes, 0);
        // Loading is turned off at once so the empty panel shows its icon and title instead of the
        // loading indicator.
        emptyViewController.setLoading(false);
        TagsAdapter tagsAdapter = new TagsAdapter(this, this);
        this.adapter = tagsAdapter;
        // The observer is called on every notifyDataSetChanged that onLoadFinished issues.
        tagsAdapter.registerAdapterDataObserver(new EmptyStateObserver(emptyViewController, this, this.recyclerView));
        this.recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.cleanButton.setOnClickListener(v -> clearSearch());
        findViewById(R.id.search_expanded_back_button).setOnClickListener(v -> onBackPressed());
        // Every text change restarts the loaders, so the list follows the typing.
        this.searchEditText.addTextChangedListener(new SimpleTextWatcher(1) {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                TagsListActivity.this.restartLoaders();
            }
        });
        // Focus changes also switch lists: focusing an empty field shows recent tags, and leaving
        // it shows all tags.
        this.searchEditText.setOnFocusChangeListener((view, hasFocus) -> restartLoaders());
        // Only the first creation reads "tags_current"; the extra must be a HashSet. On
        // recreation, onRestoreInstanceState restores the tags and restarts the loaders instead.
        if (bundle == null) {
            HashSet<String> hashSet = (HashSet) getIntent().getExtras().getSerializable("tags_current");
            TreeSet<String> treeSet = new TreeSet<>();
            kotlin.collections.CollectionsKt.toCollection(hashSet, treeSet);
            this.tags = treeSet;
            restartLoaders();
        }
        // Adding policy: the activities app never allows adding; an admin always may; for anyone
        // else loader 2 reads the setting.
        if (Tag.TagAppId.ACTIVITIES.getAppId() != this.appId.intValue()) {
            SessionPreferences.Provider.get();
            if (!SessionPreferences.isCurrentUserAdmin()) {
                // initLoader reuses an existing loader 2 and its result after recreation instead
                // of querying again.
                LoaderManager.getInstance(this).initLoader(2, null, new AddingTagsCallbacks());
                return;
            }
            TagsAdapter tagsAdapter2 = this.adapter;
            if (!tagsAdapter2.searching) {
                tagsAdapter2.searching = true;
                tagsAdapter2.notifyDataSetChanged();
            }
            updateSearchHint(true);
            return;
        }
        TagsAdapter tagsAdapter3 = this.adapter;
        if (tagsAdapter3.searching) {
            tagsAdapter3.searching = false;
            tagsAdapter3.notifyDataSetChanged();
        }
        updateSearchHint(false);
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Restores the two sets saved by onSaveInstanceState, then reloads the list so it reflects
        // them.
        ArrayList<String> savedTags = bundle.getStringArrayList("tags_tag");
        TreeSet<String> treeSet = new TreeSet<>();
        kotlin.collections.CollectionsKt.toCollection(savedTags, treeSet);
        this.tags = treeSet;
        ArrayList<String> savedCreatedTags = bundle.getStringArrayList("created_tags_tag");
        this.createdTags = Sets.newHashSet(savedCreatedTags);
        restartLoaders();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The sets are copied into ArrayLists because Bundle stores string lists as
        // ArrayList<String>.
        bundle.putStringArrayList("tags_tag", Lists.newArrayList(this.tags));
        bundle.putStringArrayList("created_tags_tag", Lists.newArrayList(this.createdTags));
    }
}
