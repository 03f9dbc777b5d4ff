/*
 * A multi-choice action-bar filter over teams. It loads team names through a loader, using a URI
 * built from the item types given at construction, and exposes each team's name as a list item and
 * its id string as a list value. Selected id strings are parsed to longs and wrapped as a Filter
 * on the permission-team attribute with an Any of Ids. An optional visibility set of team ids
 * narrows the visible lists and getFilterOperation, but not getFilterOperationToBeStored. init
 * starts the loader, and onLoadFinished stores the teams, recomputes the visible subset, then
 * notifies the base class.
 */
package com.selratia.base.filtering.model.ownership.teams;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import account.QueryParams;

import com.google.common.collect.Iterables;

import com.selratia.base.R;
import com.selratia.base.filtering.model.ActionBarFilter;
import com.selratia.base.filtering.model.ActionBarFilterWithList;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.PermissionTeam;
import com.selratia.base.telderen.values.Ids;
import com.selratia.base.util.ModelRegistry;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.ImmutableSet;
import com.google.common.primitives.Longs;
import com.selratia.base.util.RowListFunction;

import app.filters2.ParameterValue;

import filters.FilterQueryVisitor;

import androidx.loader.content.Loader;

import androidx.loader.app.LoaderManager;

import loaders.QueryLoader;

import mapping.CursorMapper;

import org.chalup.microorm.MicroOrm;

import com.google.common.base.Strings;
import com.google.common.base.Predicates;


import smartfilter.FilterParameterVisitor;
import smartfilter.StageFilter;

import app.teams.TeamName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ActionBarFilterByTeams extends ActionBarFilterWithList implements LoaderManager.LoaderCallbacks<List<TeamName>> {

    /** @noinspection unused*/
    public static final Parcelable.Creator<ActionBarFilterByTeams> CREATOR = new Parcelable.Creator<ActionBarFilterByTeams>() {
        @Override
        public ActionBarFilterByTeams createFromParcel(Parcel source) {
            return new ActionBarFilterByTeams(source);
        }

        @Override
        public ActionBarFilterByTeams[] newArray(int size) {
            return new ActionBarFilterByTeams[size];
        }
    };

    /**
     * Decides which teams URI createLoader queries; it is written to the parcel with writeList.
     */
    private final List<PermissionItemType> mItemsTypes;

    /**
     * Stays null until the loader first delivers, and the list getters return null until then.
     */
    private List<TeamName> mTeams;
    private List<TeamName> mVisibleTeams;

    /**
     * Null means no restriction; an empty set hides every team.
     */
    private Set<Long> mVisibleTeamIds;

    public ActionBarFilterByTeams(List<PermissionItemType> itemsTypes) {
        super(ActionBarFilter.Type.MULTI_CHOICE);
        mItemsTypes = itemsTypes;
    }

    @Override
    public Operation getFilterOperationToBeStored() {
        // The stored operation keeps every selected id, including ids outside the visibility set.
        if (Strings.isNullOrEmpty(getFilterValue()))
            return null;

        return getFilterOperation(getSelectedTeamIds());
    }

    @Override
    public Operation getFilterOperation() {
        if (Strings.isNullOrEmpty(getFilterValue()))
            return null;

        // Without a visibility set every selected team passes
        Predicate visibleTeamFilter;
        if (mVisibleTeamIds == null) {
            visibleTeamFilter = Predicates.alwaysTrue();
        } else {
            visibleTeamFilter = Predicates.in(mVisibleTeamIds);
        }

        // Example: selected "4" and "7" with visible set {7} give Filter(team, Any(Ids[7])); a
        // visible set of {} leaves no ids, so the result is null.
        return getFilterOperation(getSelectedTeamIds()
                .filter(visibleTeamFilter));
    }

    private Operation getFilterOperation(Iterable<Long> teamIds) {
        // Gives null rather than an Any with no ids.
        if (Iterables.isEmpty(teamIds)) {
            return null;
        }

        return new Filter(getAttribute(), new Any(new Ids(teamIds)));
    }

    private Attribute getAttribute() {
        return new Attribute(PermissionTeam.ATTRIBUTE);
    }

    private FluentIterable<Long> getSelectedTeamIds() {
        // The conversion is lazy, so a non-numeric selected value throws NumberFormatException
        // only when the iterable is walked.
        return FluentIterable.from(getSelectedValues())
                .transform(Longs.stringConverter());
    }

    @Override
    public int getTitleResId() {
        return R.string.filter_by_teams;
    }

    @Override
    public int getSearchHint() {
        return R.string.filter_search_hint_team;
    }

    @Override
    public int getInteractionNameId() {
        return R.string.filter_by_teams_interaction;
    }

    @Override
    public ParameterValue getEmptyHelperSpec() {
        return new ParameterValue(R.string.empty_title_teams_filter, R.drawable.ic_material_team_72dp);
    }

    @Override
    public List<String> getListItems() {
        // Lists.transform returns a view in the same order as getListValues, so item i and value i
        // describe the same team.
        return mTeams == null ? null :
                Lists.transform(mTeams, TeamName::getTeamName);
    }

    @Override
    public List<String> getListValues() {
        return mTeams == null ? null :
                Lists.transform(mTeams,  t -> String.valueOf(t.getId()));
    }

    @Override
    public List<String> getVisibleListItems() {
        return mVisibleTeams == null ? null :
                Lists.transform(mVisibleTeams, TeamName::getTeamName);
    }

    @Override
    public List<String> getVisibleListValues() {
        return mVisibleTeams == null ? null :
                Lists.transform(mVisibleTeams, t -> String.valueOf(t.getId()));
    }


    @Override
    public boolean canRestoreFrom(Operation operation) {
        return operation.accept(new StageFilter(getAttribute()));
    }

    @Override
    public void init() {
        // The filter id serves as the loader id, so init and destroy act on the same loader;
        // initLoader reuses an existing loader with that id instead of creating a new one.
        getParentFragment()
            .getLoaderManager()
            .initLoader(getFilterId(), null, this);
    }

    @Override
    public void destroy() {
        getParentFragment()
            .getLoaderManager()
            .destroyLoader(getFilterId());
    }

    @Override
    public Loader<List<TeamName>> onCreateLoader(final int id, final Bundle args) {
        return createLoader(getParentFragment().getActivity());
    }

    @Override
    public void onLoadFinished(Loader<List<TeamName>> loader, List<TeamName> data) {
        // Teams must be set before refreshVisibleTeams, which does nothing while mTeams is null;
        // onDataInitialized runs last so the visible lists are ready.
        mTeams = data;
        refreshVisibleTeams();
        onDataInitialized();
    }

    @Override
    public void onLoaderReset(Loader<List<TeamName>> loader) {

    }

    @Override
    public void restoreFrom(Operation filter) {
        // Only the Any case is handled; its values are cast to Ids, so any other value type throws
        // ClassCastException.
        filter.accept(new FilterParameterVisitor(new FilterQueryVisitor(3) {
            @Override
            public Void visitAny(Any any) {
                // Example: Ids[4, 9] becomes ["4", "9"], the same strings getListValues produces
                // for those teams.
                List<String> values = Lists.transform(Arrays.asList(((Ids) any.getValues()).ids),
                        id -> String.valueOf((long) id));
                setFilterValues(values, AllAnyParameter.ANY, false);
                return null;
            }
        }, 0));
    }

    public void setVisibleTeamIds(Iterable<Long> visibleTeamIds) {
        // ImmutableSet.copyOf rejects null ids; if teams are not yet loaded, onLoadFinished
        // applies the set later.
        mVisibleTeamIds = ImmutableSet.copyOf(visibleTeamIds);
        refreshVisibleTeams();
    }

    private Loader<List<TeamName>> createLoader(Context context) {
        final Uri uri = ProviderContract.Teams.uriForItemTypes(mItemsTypes);
        final ArrayList columns = new ArrayList<>();
        final SelectionBuilder sb = new SelectionBuilder();
        final ProjectionBuilder pb = new ProjectionBuilder();
        columns.add(ProviderContract.Teams.BASE_URI);
        final MicroOrm mapper = ModelRegistry.adapters;
        // The projection comes from the MicroOrm mapping of TeamName, so CursorMapper can turn
        // each row into a TeamName.
        Collections.addAll(pb.columns, mapper.getProjection(TeamName.class));
        return new QueryLoader<>(new QueryParams(uri, pb.build(), sb.getSelection(), sb.getSelectionArgs(), null, 9), ImmutableList.copyOf(columns),
                new RowListFunction(new CursorMapper<>(mapper, TeamName.class)))
                .create(context);
    }

    private void refreshVisibleTeams() {
        if (mTeams == null) {
            return;
        }
        if (mVisibleTeamIds != null) {
            // Example: teams with ids 1, 2, 3 and visible set {2, 3} leave the last two, in load
            // order.
            mVisibleTeams = FluentIterable.from(mTeams)
                    .filter(team -> mVisibleTeamIds.contains(team.getId()))
                    .toList();
        } else {
            // Without a visibility set, the visible list is the loaded list itself.
            mVisibleTeams = mTeams;
        }
    }

    private ActionBarFilterByTeams(Parcel in) {
        super(in);
        // Reads must follow writeToParcel's order: base state, item types, then the id array; the
        // teams are not parcelled and come back only when the loader delivers again.
        mItemsTypes = in.readArrayList(PermissionItemType.class.getClassLoader());
        final long[] ids = in.createLongArray();
        if (ids != null) {
            // A null array means no visibility set was written, so mVisibleTeamIds stays null.
            mVisibleTeamIds = ImmutableSet.copyOf(Longs.asList(ids));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(mItemsTypes);
        // Writing null instead of an empty array keeps "no restriction" distinct from "hide all"
        // after restore.
        dest.writeLongArray(mVisibleTeamIds != null ? Longs.toArray(mVisibleTeamIds) : null);
    }

    /**
     * The list value of a team, as getListValues gives it.
     */
    public static String listValueOf(TeamName team) {
        return String.valueOf(team.getId());
    }

    /**
     * The visible list value of a team, as getVisibleListValues gives it.
     */
    public static String visibleListValueOf(TeamName team) {
        return String.valueOf(team.getId());
    }

    /**
     * The test of refreshVisibleTeams: whether the team is in the filter's visibility set.
     */
    public static boolean isVisibleTeam(ActionBarFilterByTeams filter, TeamName team) {
        // Expects a visibility set to exist; with mVisibleTeamIds null this call throws
        // NullPointerException.
        return filter.mVisibleTeamIds.contains(team.getId());
    }
}
