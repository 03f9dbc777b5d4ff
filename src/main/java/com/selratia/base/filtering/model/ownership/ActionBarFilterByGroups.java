/*
 * Multi-choice list filter over permission groups, whose rows come from a content-provider query
 * run through the parent fragment's LoaderManager. init starts the loader, and onLoadFinished
 * stores the rows, recomputes the visible subset from an optional set of allowed ids, then reports
 * the data as ready. Selected values are group ids in string form. getFilterOperation turns them
 * into an Any-of-ids filter limited to the visible ids, while getFilterOperationToBeStored keeps
 * every selected id. The item types and the visible-id set are parcelled; the loaded groups are
 * not and come back through a new load.
 */
package com.selratia.base.filtering.model.ownership;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import account.QueryParams;

import app.filters2.ParameterValue;

import app.teams2.TeamNameEntity;

import filters.FilterQueryVisitor;

import com.selratia.base.R;
import com.selratia.base.filtering.model.ActionBarFilter;
import com.selratia.base.filtering.model.ActionBarFilterWithList;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.PermissionGroup;
import com.selratia.base.telderen.values.Ids;
import com.selratia.base.util.ModelRegistry;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.base.Strings;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.selratia.base.util.RowListFunction;
import com.google.common.primitives.Longs;

import provider.uris.CurrentUserTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import smartfilter.FilterParameterVisitor;
import smartfilter.StageFilter;

import app.onboarding.MultiCallback;

import org.chalup.microorm.MicroOrm;

import loaders.QueryLoader;

public class ActionBarFilterByGroups extends ActionBarFilterWithList implements LoaderManager.LoaderCallbacks<List<TeamNameEntity>> {

	/**
	 * Permission item types passed to the groups URI builder and written to the parcel.
	 */
	private final List<PermissionItemType> mItemsTypes;
	/**
	 * All groups from the last load; null until onLoadFinished runs.
	 */
	private List<TeamNameEntity> mGroups;
	/**
	 * The part of mGroups allowed by mVisibleGroupIds, or mGroups itself when that set is null.
	 */
	private List<TeamNameEntity> mVisibleGroups;
	/**
	 * Null means no restriction; when set, both the visible lists and the live filter operation
	 * are limited to these ids.
	 */
	private Set<Long> mVisibleGroupIds;
	/**
	 * When false the loader URI gets exclude_current_user=1; it is read only when the loader is
	 * created, so it must be set before that.
	 */
	private boolean mShowCurrentUser;

	public ActionBarFilterByGroups(final List<PermissionItemType> itemTypes) {
		super(ActionBarFilter.Type.MULTI_CHOICE);
		mItemsTypes = itemTypes;
	}

	private ActionBarFilterByGroups(Parcel src) {
		super(src);
		// Read order mirrors writeToParcel: superclass state, item type list, then the nullable id
		// array.
		mItemsTypes = src.readArrayList(PermissionItemType.class.getClassLoader());
		long[] ids = src.createLongArray();
		// A null array means no restriction, so mVisibleGroupIds stays null.
		if (ids != null) {
			mVisibleGroupIds = ImmutableSet.copyOf(Longs.asList(ids));
		}
	}

	@Override
	public void init() {
		// The filter id doubles as the loader id, and destroy uses the same id.
		getParentFragment().getLoaderManager().initLoader(getFilterId(), null, this);
	}

	@Override
	public void destroy() {
		getParentFragment().getLoaderManager().destroyLoader(getFilterId());
	}

	@Override
	public int getTitleResId() {
		return R.string.filter_by_groups;
	}

	@Override
	public Operation getFilterOperation() {
		if (Strings.isNullOrEmpty(getFilterValue())) {
			return null;
		}

		// Each value is parsed as a decimal long, the form groupValue produces.
		final FluentIterable<Long> selectedGroupIds = getSelectedGroupIds();
		final Predicate<Long> visibleIds =
				mVisibleGroupIds != null ? Predicates.in(mVisibleGroupIds) : Predicates.<Long>alwaysTrue();
		// Example: selected "3" and "7" with visible ids {7} gives Any(7); with visible ids {}
		// nothing is left and the result is null.
		return getFilterOperation(selectedGroupIds.filter(visibleIds));
	}

	@Override
	public Operation getFilterOperationToBeStored() {
		// Stores the full selection, so ids hidden at the moment are kept in saved state.
		return Strings.isNullOrEmpty(getFilterValue()) ? null : getFilterOperation(getSelectedGroupIds());
	}

	private FluentIterable<Long> getSelectedGroupIds() {
		return FluentIterable.from(getSelectedValues()).transform(Longs.stringConverter());
	}

	private Operation getFilterOperation(final Iterable<Long> selectedGroupIds) {
		// An empty id list yields no operation rather than an Any over nothing.
		if (Iterables.isEmpty(selectedGroupIds)) {
			return null;
		}
		return new Filter(getAttribute(), new Any(new Ids(selectedGroupIds)));
	}

	@Override
	public void restoreFrom(Operation operation) {
		// Only visitAny is overridden: the Any's values are taken as Ids, turned back into the
		// string form used as list values, and set in ANY mode without marking the state unsaved.
		operation.accept(new FilterParameterVisitor(new FilterQueryVisitor(3) {
			@Override
			public final Object visitAny(final Any any) {
				final List<String> groupIds = Lists.transform(Arrays.asList(((Ids) any.getValues()).ids), id -> String.valueOf(id));
				setFilterValues(groupIds, AllAnyParameter.ANY, false);
				return null;
			}
		}, 0));
	}

	@Override
	public boolean canRestoreFrom(Operation operation) {
		// The check is handed to a StageFilter visitor built with this filter's attribute.
		return operation.accept(new StageFilter(getAttribute()));
	}

	@Override
	public ParameterValue getEmptyHelperSpec() {
		return new ParameterValue(R.string.empty_title_groups_filter, R.drawable.ic_material_team_72dp);
	}

	public Attribute getAttribute() {
		return new Attribute(PermissionGroup.ATTRIBUTE);
	}

	@Override
	public List<String> getListItems() {
		// Names and values are mapped from the same list in the same order, so index i of each
		// refers to one group; both are null before the first load.
		return mGroups == null ? null : Lists.transform(mGroups, TeamNameEntity::getName);
	}

	@Override
	public List<String> getListValues() {
		return mGroups == null ? null : Lists.transform(mGroups, ActionBarFilterByGroups::groupValue);
	}

	@Override
	public List<String> getVisibleListItems() {
		return mVisibleGroups == null ? null : Lists.transform(mVisibleGroups, TeamNameEntity::getName);
	}

	@Override
	public List<String> getVisibleListValues() {
		// Visible names and values stay index-aligned in the same way over mVisibleGroups.
		return mVisibleGroups == null ? null : Lists.transform(mVisibleGroups, ActionBarFilterByGroups::visibleGroupValue);
	}

	@Override
	public int getInteractionNameId() {
		return R.string.filter_by_groups_interaction;
	}

	@Override
	public int getSearchHint() {
		return R.string.filter_search_hint_group;
	}

	@Override
	public Loader<List<TeamNameEntity>> onCreateLoader(int arg0, Bundle arg1) {
		return createLoader(getParentFragment().getActivity());
	}

	private Loader<List<TeamNameEntity>> createLoader(final Context context) {
		final Uri baseUri = ProviderContract.PermissionGroups.buildUri(mItemsTypes);
		// The current-user row is excluded unless setShowCurrentUser(true) was called before the
		// loader was created.
		final Uri groupsUri = !mShowCurrentUser ? baseUri.buildUpon().appendQueryParameter("exclude_current_user", "1").build() : baseUri;
		final List<Uri> notificationUris = new ArrayList<>();
		final SelectionBuilder selectionBuilder = new SelectionBuilder();
		final ProjectionBuilder projectionBuilder = new ProjectionBuilder();
		// The current-user table URI is handed to the loader as its only notification URI.
		notificationUris.add(CurrentUserTable.CONTENT_URI);

		final MicroOrm typeAdapters = ModelRegistry.adapters;
		// The projection comes from the ORM adapter for TeamNameEntity so MultiCallback can map
		// each row back to an entity.
		Collections.addAll(projectionBuilder.columns, typeAdapters.getProjection(TeamNameEntity.class));
		final MultiCallback mapper = new MultiCallback(typeAdapters, TeamNameEntity.class);

		QueryParams queryParams = new QueryParams(groupsUri, projectionBuilder.build(),
				selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9);

		return new QueryLoader<>(queryParams, ImmutableList.copyOf(notificationUris),
				new RowListFunction(mapper)).build(context);
	}

	@Override
	public void onLoadFinished(Loader<List<TeamNameEntity>> loader, List<TeamNameEntity> data) {
		mGroups = data;
		// The visible subset is recomputed before signalling readiness so the visible lists match
		// the new rows.
		refreshVisibleGroups();

		onDataInitialized();
	}

	public void setVisibleGroupIds(final Iterable<Long> visibleGroupIds) {
		// If groups are not loaded yet, refreshVisibleGroups returns early and the filtering
		// happens in onLoadFinished.
		mVisibleGroupIds = ImmutableSet.copyOf(visibleGroupIds);
		refreshVisibleGroups();
	}

	public void setShowCurrentUser(boolean showCurrentUser) {
		mShowCurrentUser = showCurrentUser;
	}

	private void refreshVisibleGroups() {
		// Nothing to filter before the first load.
		if (mGroups == null) {
			return;
		}

		if (mVisibleGroupIds != null) {
			mVisibleGroups = FluentIterable.from(mGroups)
					.filter(group -> isVisibleGroup(this, group))
					.toList();
		} else {
			mVisibleGroups = mGroups;
		}
	}

	private boolean isInVisibleGroupIds(TeamNameEntity group) {
		// Reached only when mVisibleGroupIds is non-null, since refreshVisibleGroups checks that
		// first.
		return mVisibleGroupIds.contains(group.getId());
	}

	@Override
	public void onLoaderReset(Loader<List<TeamNameEntity>> loader) {
	}

	public static String groupValue(final TeamNameEntity groupNameEntity) {
		return groupValueOf(groupNameEntity);
	}

	public static String visibleGroupValue(final TeamNameEntity groupNameEntity) {
		return visibleGroupValueOf(groupNameEntity);
	}

	/**
	 * Takes the filter as an argument so the lambda in refreshVisibleGroups can call the instance
	 * check.
	 */
	public static boolean isVisibleGroup(final ActionBarFilterByGroups user, final TeamNameEntity groupNameEntity) {
		return user.isInVisibleGroupIds(groupNameEntity);
	}

	private static String groupValueOf(final TeamNameEntity groupNameEntity) {
		// The group id in decimal is the list value; getSelectedGroupIds parses it back.
		return String.valueOf(groupNameEntity.getId());
	}

	private static String visibleGroupValueOf(final TeamNameEntity groupNameEntity) {
		return String.valueOf(groupNameEntity.getId());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeList(mItemsTypes);
		// Null is written when there is no restriction, matching the null check in the parcel
		// constructor.
		dest.writeLongArray(mVisibleGroupIds != null ? Longs.toArray(mVisibleGroupIds) : null);
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<ActionBarFilterByGroups> CREATOR =
			new Parcelable.Creator<ActionBarFilterByGroups>() {

				@Override
				public ActionBarFilterByGroups createFromParcel(Parcel in) {
					return new ActionBarFilterByGroups(in);
				}

				@Override
				public ActionBarFilterByGroups[] newArray(int size) {
					return new ActionBarFilterByGroups[size];
				}
			};

}
