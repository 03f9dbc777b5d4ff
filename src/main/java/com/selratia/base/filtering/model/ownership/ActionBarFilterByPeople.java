/*
 * Lets the user pick owners from a list of loaded people and turns the chosen ids into an owner
 * filter operation. init registers this object as loader callbacks with the parent fragment's
 * loader manager. onCreateLoader queries the users URI, and onLoadFinished stores the
 * id-to-NamePair map, may drop the current user, narrows it to the visible subset and signals that
 * data is ready. The URI, the visible-id restriction and the show-current-user flag survive
 * parceling; the loaded maps do not and are rebuilt by the next load.
 */
package com.selratia.base.filtering.model.ownership;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import account.QueryParams;

import com.google.common.collect.Iterables;

import app.adapters.DispatchFunction;

import filters.FilterQueryVisitor;

import com.selratia.base.R;
import com.selratia.base.filtering.model.ActionBarFilter;
import com.selratia.base.filtering.model.ActionBarFilterWithList;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Owner;
import com.selratia.base.telderen.values.Ids;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.base.Supplier;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;
import com.google.common.primitives.Longs;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;

import app.filters2.NamePair;
import app.filters2.ParameterValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.loader.app.LoaderManager;

import filter.list.AvatarFilterHolder;
import filter.list.FilterItemHolderBase;

import app.engage.DispatchingFunction;

import androidx.loader.content.Loader;

import smartfilter.FilterParameterVisitor;
import smartfilter.StageFilter;

import com.google.common.base.Strings;
import com.google.common.base.Predicates;


import loaders.CursorQueryLoader;

public class ActionBarFilterByPeople extends ActionBarFilterWithList implements LoaderManager.LoaderCallbacks<HashMap<Long, NamePair>>, Parcelable {

    /**
     * Turns the users cursor into the id-to-NamePair map that the loader built in onCreateLoader
     * delivers to onLoadFinished.
     */
    protected static final Function<Cursor, HashMap<Long, NamePair>> BUILD_MAP = new DispatchFunction(2);

    /**
     * Rebuilds instances through the Parcel constructor, so it depends on writeToParcel's field
     * order.
     */
    public static final Parcelable.Creator<ActionBarFilterByPeople> CREATOR = new Parcelable.Creator<ActionBarFilterByPeople>() {
        @Override
        public ActionBarFilterByPeople createFromParcel(Parcel in) {
            return new ActionBarFilterByPeople(in);
        }

        @Override
        public ActionBarFilterByPeople[] newArray(int size) {
            return new ActionBarFilterByPeople[size];
        }

    };

    /**
     * Every person from the last load, keyed by user id; null before the first load.
     * onLoadFinished changes it in place when the current user is hidden.
     */
    private HashMap<Long, NamePair> mUsers;
    private final Uri mUsersUri;
    /**
     * Optional limit on which ids are listed and filtered on; null means no limit. Both setters
     * store an ImmutableSet.
     */
    private Set<Long> mVisibleUserIds;
    /**
     * A live Maps.filterKeys view over mUsers when mVisibleUserIds is set, otherwise mUsers
     * itself, so it follows later removals from mUsers.
     */
    private Map<Long, NamePair> mVisibleUsers;
    private boolean mShowCurrentUser = true;

    public ActionBarFilterByPeople(Uri usersUri) {
        super(ActionBarFilter.Type.MULTI_CHOICE);
        this.mUsersUri = usersUri;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them (superclass state, URI, id
     * array, flag); changing one side means changing the other. A null array leaves
     * mVisibleUserIds null, keeping "no limit" distinct from an empty set.
     */
    public ActionBarFilterByPeople(Parcel in) {
        super(in);
        this.mUsersUri = (Uri) in.readParcelable(Uri.class.getClassLoader());
        final long[] visibleUserIds = in.createLongArray();
        if (visibleUserIds != null) {
            this.mVisibleUserIds = ImmutableSet.copyOf(Longs.asList(visibleUserIds));
        }
        mShowCurrentUser = in.readInt() == 1;
    }

    @Nullable
    @Override
    public Operation getFilterOperation() {
        // With no filter value there is nothing to select by, so no operation is built.
        if (Strings.isNullOrEmpty(getFilterValue())) {
            return null;
        }
        // Selected ids are narrowed to the visible ids. For example, selected {1,2,3} with visible
        // {2,3} gives a filter on [2,3], and visible {4} leaves nothing, so null is returned.
        final Predicate predicate = mVisibleUserIds == null
                ? Predicates.alwaysTrue()
                : Predicates.in(mVisibleUserIds);
        return getFilterOperation(getSelectedUserIds().filter(predicate));
    }

    @Override
    public void onLoadFinished(Loader<HashMap<Long, NamePair>> loader, HashMap<Long, NamePair> data) {
        // Keeps the loader's map itself, so the removal below changes the delivered map.
        mUsers = data;
        if (!mShowCurrentUser) {
            final Supplier<SessionPreferences> provider = SessionPreferences.sessionSupplier;
            SessionPreferences.Provider.get();
            final long CURRENT_USER_ID = SessionPreferences.getCurrentUserId();
            // Removing an id that is absent leaves the map unchanged.
            mUsers.remove(CURRENT_USER_ID);
        }
        // Must run after mUsers is replaced, because mVisibleUsers may still point at or view the
        // previous map; onDataInitialized comes last so callers see the final maps.
        refreshVisibleUsers();
        onDataInitialized();
    }

    /**
     * Returns null rather than a filter over zero ids; callers pass either all selected ids or the
     * visible subset.
     */
    private Operation getFilterOperation(Iterable<Long> ids) {
        if (Iterables.isEmpty(ids)) {
            return null;
        }
        return new Filter(getAttribute(), new Any(new Ids(ids)));
    }

    public static HashMap buildUserMap(Cursor cursor) {
        return buildMap(cursor);
    }

    private Attribute getAttribute() {
        return new Attribute(Owner.ATTRIBUTE);
    }

    private FluentIterable<Long> getSelectedUserIds() {
        // Each selected value must parse as a long, otherwise Guava's converter throws
        // NumberFormatException. The iterable is lazy, so parsing happens on every iteration.
        return FluentIterable.from(getSelectedValues()).transform(Longs.stringConverter());
    }

    /**
     * Keeps the rows in the cursor's order by using a LinkedHashMap. A null id becomes a null key.
     * A repeated id keeps its first position but takes the last row's name and URL. The cursor is
     * left open for its owner.
     */
    private static HashMap buildMap(Cursor cur) {
        HashMap userMap = new LinkedHashMap<>();

        // An empty cursor fails moveToFirst and yields an empty map.
        if (cur.moveToFirst()) {

            do {
                Long id = CursorHelpers.getNullableLong(cur, "id");
                String name = CursorHelpers.getNullableString(cur, "name");
                String avatarImageUploadUrl = CursorHelpers.getNullableString(cur, "upload_url");
                NamePair namePair = new NamePair(name, avatarImageUploadUrl);

                userMap.put(id, namePair);

            } while (cur.moveToNext());

        }

        return userMap;
    }

    /**
     * Called both after a load and when the visible ids change, so either may happen first; before
     * the first load it does nothing. For example, users {1:A,2:B,3:C} with visible {3,9} give
     * {3:C}, and ids that were never loaded are simply absent.
     */
    private void refreshVisibleUsers() {
        if (mUsers == null) {
            return;
        }

        if (mVisibleUserIds != null) {
            mVisibleUsers = Maps.filterKeys(mUsers, Predicates.in(mVisibleUserIds));
        }
        else {
            mVisibleUsers = mUsers;
        }
    }

    @Override
    public boolean canRestoreFrom(Operation operation) {
        // Judged by a StageFilter for the owner attribute, the same attribute getAttribute gives
        // to built filters.
        return operation.accept(new StageFilter(getAttribute()));
    }

    @Override
    public void destroy() {
        // Uses getFilterId as the loader id, matching init, so only this filter's loader is
        // destroyed.
        getParentFragment().getLoaderManager().destroyLoader(getFilterId());
    }

    @Override
    public ParameterValue getEmptyHelperSpec() {
        return new ParameterValue(R.string.empty_title_people_filter, R.drawable.ic_material_user_72dp);
    }

    @Override
    public Operation getFilterOperationToBeStored() {
        if (Strings.isNullOrEmpty(getFilterValue())) {
            return null;
        }
        // Unlike getFilterOperation, it does not narrow by visible ids, so the stored selection
        // keeps ids that are currently hidden.
        return getFilterOperation(getSelectedUserIds());
    }

    @StringRes
    @Override
    public int getInteractionNameId() {
        return R.string.filter_by_people_interaction;
    }

    @Override
    public List<String> getListItems() {
        // Labels for every loaded user, not just the visible ones, in map order, so index i
        // matches index i of getListValues.
        return mUsers != null ? FluentIterable.from(mUsers.values()).transform(new DispatchFunction(3)).toList() : null;
    }

    @Override
    public FilterItemHolderBase getListItemsExtraData() {
        // Reads mVisibleUsers directly, so it may only be called after a load has finished. Avatar
        // URLs and names both come from mVisibleUsers in the same order, so position i describes
        // the same person in both lists.
        final ArrayList<NamePair> values = new ArrayList<NamePair>(mVisibleUsers.values());
        final ArrayList<String> avatarUrls = new ArrayList<String>();

        for (NamePair pair : values) {
            avatarUrls.add(pair.value);
        }

        final LayoutInflater inflater = LayoutInflater.from(getParentFragment().getContext());
        final List<String> visibleListItems = getVisibleListItems();

        final AvatarFilterHolder extraData = new AvatarFilterHolder();
        extraData.avatarUrls = avatarUrls;
        extraData.inflater = inflater;
        extraData.avatarNames = visibleListItems;
        return extraData;
    }

    @Override
    public List<String> getListValues() {
        // The key set is copied into an ArrayList before the lazy Lists.transform, so the returned
        // list does not change with later edits to mUsers.
        return mUsers != null ? Lists.transform(new ArrayList<>(mUsers.keySet()), com.google.common.base.Functions.toStringFunction()) : null;
    }

    @StringRes
    @Override
    public int getSearchHint() {
        return R.string.filter_search_hint_person;
    }

    @StringRes
    @Override
    public int getTitleResId() {
        return R.string.filter_by_people;
    }

    public final Uri getUsersUri() {
        return mUsersUri;
    }

    @Override
    public List<String> getVisibleListItems() {
        return mVisibleUsers != null ? FluentIterable.from(mVisibleUsers.values()).transform(new DispatchFunction(3)).toList() : null;
    }

    @Override
    public List<String> getVisibleListValues() {
        // Ids as strings, in the same order as getVisibleListItems.
        return mVisibleUsers != null ? FluentIterable.from(mVisibleUsers.keySet()).transform(com.google.common.base.Functions.toStringFunction()).toList() : null;
    }

    @Override
    public void init() {
        // Uses the filter id as the loader id; if that loader already exists, LoaderManager reuses
        // it and delivers its last result again.
        getParentFragment().getLoaderManager().initLoader(getFilterId(), null, this);
    }

    @Override
    public Loader<HashMap<Long, NamePair>> onCreateLoader(int id, Bundle args) {
        // These are the id, name and upload_url columns that buildMap reads per row.
        final String[] columns = {"id", "name", "upload_url"};
        final Uri usersUri = getUsersUri();
        final ArrayList list = new ArrayList<>();
        final SelectionBuilder selection = new SelectionBuilder();
        final ProjectionBuilder projection = new ProjectionBuilder();
        Collections.addAll(projection.columns, columns);
        final Function<Cursor, HashMap<Long, NamePair>> function = BUILD_MAP;
        // The selection is empty, so every user row at the URI is loaded, ordered by name with the
        // localized collation.
        final QueryParams queryParams = new QueryParams(usersUri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), "name COLLATE LOCALIZED", 9);
        final ImmutableList notificationUris = ImmutableList.copyOf(list);
        final ResultFunction cursorFunction = new ResultFunction(function);
        // The loader is tied to the parent fragment's activity, so getParentFragment must be
        // attached when the loader is created.
        final FragmentActivity activity = getParentFragment().getActivity();
        return new CursorQueryLoader<>(activity, queryParams, notificationUris, cursorFunction);
    }

    @Override
    public void onLoaderReset(Loader<HashMap<Long, NamePair>> loader) {
    }

    @Override
    public void restoreFrom(Operation operation) {
        // Reverses getFilterOperation: the visitor reaches the Any node and restores its ids as
        // selected values in ANY mode.
        operation.accept(new FilterParameterVisitor(new FilterQueryVisitor(3) {

            @Override
            public final Object visitAny(Any any) {
                // Assumes the Any's values are Ids; any other value type throws
                // ClassCastException.
                final List map = Lists.transform(Arrays.asList(((Ids) any.getValues()).ids), new DispatchingFunction(8));
                final ActionBarFilter.AllAnyParameter parameter = ActionBarFilter.AllAnyParameter.ANY;
                setFilterValues(map, parameter, false);
                return null;
            }
        }, 0));
    }

    /**
     * Takes effect only in the next onLoadFinished, so it must be set before the load completes to
     * hide the current user.
     */
    public void setShowCurrentUser(boolean showCurrentUser) {
        this.mShowCurrentUser = showCurrentUser;
    }

    public void setVisibleUserIds(Iterable<Long> ids) {
        // The ids must not contain null, which ImmutableSet.copyOf rejects. If users are already
        // loaded, the visible view updates at once.
        mVisibleUserIds = ImmutableSet.copyOf(ids);
        refreshVisibleUsers();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(mUsersUri, flags);
        // A null restriction is written as a null array, so reading it back restores "no limit"
        // rather than an empty set that would hide everyone.
        out.writeLongArray(mVisibleUserIds != null ? Longs.toArray(mVisibleUserIds) : null);
        out.writeInt(mShowCurrentUser ? 1 : 0);
    }

    /**
     * The function table's name for buildMap (BUILD_MAP).
     */
    public static HashMap from(Cursor cursor) {
        return buildMap(cursor);
    }
}
