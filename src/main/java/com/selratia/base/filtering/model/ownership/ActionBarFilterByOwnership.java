/*
 * Tabbed ownership filter holding a people filter plus, when the account has a permissions tree, a
 * teams filter and a groups filter. An optional initial-value provider and an optional
 * visible-users provider are run in a background loader. Its results seed the selection and narrow
 * each child filter to the visible users and to the teams and groups those users belong to. With
 * neither provider set, the filter reports ready at once. The providers are parcelled, and after
 * unparcelling the child filters are found again by class among the restored tabs.
 */
package com.selratia.base.filtering.model.ownership;

import kotlin.collections.SetsKt;
import query.QueryBuilder;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.enums.ActorType;

import com.selratia.base.R;
import com.selratia.base.filtering.model.ActionBarFilterWithTabs;
import com.selratia.base.filtering.model.ownership.teams.ActionBarFilterByTeams;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Filter;
import com.selratia.base.util.SessionPreferences;
import com.getbase.android.db.loaders.AbstractLoader;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;

import provider.uris.CurrentUserTable;
import provider.uris.UsersQueryParams.PermissionFilter;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

import sql.WhereClauses;

import cursors.SortOrder;

public class ActionBarFilterByOwnership extends ActionBarFilterWithTabs {

	/**
	 * Always set; teams and groups are null without a permissions tree, so each use of them checks
	 * for null.
	 */
	private final ActionBarFilterByPeople mPeopleFilter;
	private final ActionBarFilterByTeams mTeamsFilter;
	private final ActionBarFilterByGroups mGroupsFilter;

	public interface FilterInitialValueProvider extends Parcelable {
		Filter getValue(Context c);
	}

	public interface FilterVisibleUsersProvider extends Parcelable {
		Set<Long> getVisibleUserIds(ContentResolver c);
	}

	/**
	 * Absent by default; cleared once its filter has been applied, so it does not override later
	 * choices.
	 */
	private Optional<FilterInitialValueProvider> mFilterInitialValueProvider = Optional.absent();
	private Optional<FilterVisibleUsersProvider> mFilterVisibleUsersProvider = Optional.absent();

	public ActionBarFilterByOwnership() {
		this(ImmutableList.of());
	}

	public ActionBarFilterByOwnership(List<PermissionItemType> dependingItemTypes, PermissionItemType... itemTypes) {
		SessionPreferences.Provider.get();
		if (SessionPreferences.hasCurrentAccountPermissionsTree()) {
			// Teams and groups are added before people, so setDefault(0) picks teams when the tree
			// exists and people otherwise.
			mTeamsFilter = new ActionBarFilterByTeams(dependingItemTypes);
			add(mTeamsFilter);

			mGroupsFilter = new ActionBarFilterByGroups(dependingItemTypes);
			add(mGroupsFilter);
		} else {
			mTeamsFilter = null;
			mGroupsFilter = null;
		}

		mPeopleFilter = getActionBarFilterByPeople(itemTypes);
		add(mPeopleFilter);

		setDefault(0);
	}

	@Override
	public void onInit() {
		// The loader runs only when a provider is set; otherwise readiness is signalled right
		// away.
		if (mFilterInitialValueProvider.isPresent() || mFilterVisibleUsersProvider.isPresent()) {
			// The filter id is the loader id, and onDestroy destroys the same id.
			getParentFragment().getLoaderManager().initLoader(getFilterId(), null, new OwnershipLoaderCallbacks());
		} else {
			onDataInitialized();
		}
	}

	@Override
	public void onDestroy() {
		getParentFragment().getLoaderManager().destroyLoader(getFilterId());
	}

	@Override
	public int getTitleResId() {
		return R.string.filter_by_ownership;
	}

	public ActionBarFilterByOwnership(Parcel src) {
		super(src);

		// Providers are read after the superclass state in the order writeToParcel writes them; a
		// null entry becomes absent.
		mFilterInitialValueProvider = Optional.fromNullable((FilterInitialValueProvider) src.readParcelable(getClass().getClassLoader()));
		mFilterVisibleUsersProvider = Optional.fromNullable((FilterVisibleUsersProvider) src.readParcelable(getClass().getClassLoader()));
		// Children are looked up by class in the restored tab list; teams and groups come back
		// null when they were never added.
		mPeopleFilter = getFilter(ActionBarFilterByPeople.class);
		mTeamsFilter = getFilter(ActionBarFilterByTeams.class);
		mGroupsFilter = getFilter(ActionBarFilterByGroups.class);
	}

	public void setFilterInitialValueProvider(FilterInitialValueProvider accessFilterProvider) {
		mFilterInitialValueProvider = Optional.fromNullable(accessFilterProvider);
	}

	public void setFilterVisibleUsersProvider(FilterVisibleUsersProvider accessFilterProvider) {
		this.mFilterVisibleUsersProvider = Optional.fromNullable(accessFilterProvider);
	}

	public void setShowCurrentUser(boolean showCurrentUser) {
		// Forwarded to the people filter and, if present, the groups filter; the teams filter does
		// not get this setting.
		mPeopleFilter.setShowCurrentUser(showCurrentUser);
		if (mGroupsFilter != null) {
			mGroupsFilter.setShowCurrentUser(showCurrentUser);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		dest.writeParcelable(mFilterInitialValueProvider.orNull(), flags);
		dest.writeParcelable(mFilterVisibleUsersProvider.orNull(), flags);
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<ActionBarFilterByOwnership> CREATOR =
			new Parcelable.Creator<ActionBarFilterByOwnership>() {

				@Override
				public ActionBarFilterByOwnership createFromParcel(Parcel in) {
					return new ActionBarFilterByOwnership(in);
				}

				@Override
				public ActionBarFilterByOwnership[] newArray(int size) {
					return new ActionBarFilterByOwnership[size];
				}
			};

	/**
	 * Each field stays absent when its input was not computed, so onLoadFinished applies only what
	 * was loaded.
	 */
	public static final class OwnershipFilterResults {
		public Optional<Filter> filter = Optional.absent();
		public Optional<Set<Long>> visibleUserIds = Optional.absent();
		public Optional<Set<Long>> teamIds = Optional.absent();
		public Optional<Set<Long>> groupIds = Optional.absent();
	}

	public static final class OwnershipLoader extends AbstractLoader {

		public final Optional<FilterInitialValueProvider> initialValueProvider;
		public final Optional<FilterVisibleUsersProvider> visibleUsersProvider;

		public OwnershipLoader(Context c, Optional<FilterInitialValueProvider> filterInitialValueProvider, Optional<FilterVisibleUsersProvider> filterVisibleUsersProvider) {
			super(c);
			this.initialValueProvider = filterInitialValueProvider;
			this.visibleUsersProvider = filterVisibleUsersProvider;
		}

		@Override
		public OwnershipFilterResults loadInBackground() {
			final OwnershipFilterResults results = new OwnershipFilterResults();
			final Context context = getContext();

			if (initialValueProvider.isPresent()) {
				// Runs on the loader's background thread; a provider returning null leaves the
				// filter absent.
				results.filter = Optional.fromNullable(initialValueProvider.get().getValue(context));
			}

			if (visibleUsersProvider.isPresent()) {
				final Set<Long> visibleUserIds = visibleUsersProvider.get().getVisibleUserIds(context.getContentResolver());
				results.visibleUserIds = Optional.of(visibleUserIds);
				SessionPreferences.Provider.get();
				// Team and group ids are looked up only when the permissions tree exists, the same
				// condition under which those child filters are created.
				if (SessionPreferences.hasCurrentAccountPermissionsTree()) {
					final Set<Long> visibleTeamIds = getVisibleTeamsIds(context, visibleUserIds);
					final Set<Long> visibleGroupIds = getVisibleGroupsIds(context, visibleUserIds);
					results.teamIds = Optional.of(visibleTeamIds);
					results.groupIds = Optional.of(visibleGroupIds);
				}
			}

			return results;
		}

		private Set<Long> getVisibleTeamsIds(final Context context, final Set<Long> visibleUsersIds) {
			final QueryBuilder query = new QueryBuilder(ProviderContract.TeamMembers.contentUri());
			query.projection("teams.id");
			query.whereIn("user_id_alias", visibleUsersIds);
			// Ids of teams that have at least one visible user as a member, collected into a set
			// so duplicates collapse.
			return query.perform(context.getContentResolver()).<Long>map(new SortOrder("id", 2)).toSet();
		}

		private Set<Long> getVisibleGroupsIds(final Context context, final Set<Long> visibleUsersIds) {
			final QueryBuilder query = new QueryBuilder(CurrentUserTable.CONTENT_URI);
			query.projection("group_id");
			query.whereIn("id", visibleUsersIds);
			// Users without a group are skipped so no null id enters the set.
			query.selection.where("group_id IS NOT NULL", new Object[0]);
			return query.perform(context.getContentResolver()).<Long>map(new SortOrder("group_id", 2)).toSet();
		}

	}

	private <T> T getFilter(final Class<T> klass) {
		// Returns the first child that is an instance of klass, or null when none is.
		return FluentIterable.from(getFilters()).filter(klass).first().orNull();
	}

	public final class OwnershipLoaderCallbacks implements LoaderManager.LoaderCallbacks<OwnershipFilterResults> {

		@Override
		public final Loader<OwnershipFilterResults> onCreateLoader(final int id, final Bundle args) {
			return new OwnershipLoader(getParentFragment().getContext(), mFilterInitialValueProvider, mFilterVisibleUsersProvider);
		}

		@Override
		public final void onLoadFinished(final Loader<OwnershipFilterResults> loader, final OwnershipFilterResults results) {
			// The loader is one-shot: it is destroyed as soon as results arrive so it does not
			// deliver again.
			getParentFragment().getLoaderManager().destroyLoader(loader.getId());

			// The initial filter is applied only when nothing is selected yet, so a restored
			// selection wins; the provider is dropped only after it has been applied.
			if (results.filter.isPresent() && getSelectedValues().isEmpty()) {
				restoreFrom(results.filter.get());
				mFilterInitialValueProvider = Optional.absent();
			}
			if (results.visibleUserIds.isPresent()) {
				mPeopleFilter.setVisibleUserIds(results.visibleUserIds.get());
			}
			if (results.teamIds.isPresent() && mTeamsFilter != null) {
				mTeamsFilter.setVisibleTeamIds(results.teamIds.get());
			}
			if (results.groupIds.isPresent() && mGroupsFilter != null) {
				mGroupsFilter.setVisibleGroupIds(results.groupIds.get());
			}

			onDataInitialized();
		}

		@Override
		public final void onLoaderReset(final Loader<OwnershipFilterResults> loader) {
		}

	}

	private static Pair createReadPair(final PermissionItemType peopleType) {
		return new Pair<>(PermissionAction.READ, peopleType);
	}

	private Uri createPeopleFilterUri(final PermissionItemType[] requiredTypes) {
		// With required types, the URI asks for active and deactivated persons with a permission
		// filter of one (READ, type) pair per type; with none, only the two statuses are given.
		return requiredTypes.length > 0 ?
				CurrentUserTable.buildUri(ImmutableSet.of(CurrentUserTable.Status2.ACTIVE, CurrentUserTable.Status2.DEACTIVATED), ImmutableSet.of(ActorType.PERSON), PermissionFilter.Factory.of(Iterables.toArray(FluentIterable.from(requiredTypes).transform(ActionBarFilterByOwnership::createReadPair), Pair.class))) :
				CurrentUserTable.buildUriWithDefaults(SetsKt.setOf(new CurrentUserTable.Status2[] { CurrentUserTable.Status2.ACTIVE, CurrentUserTable.Status2.DEACTIVATED }), null, null, null, 14);
	}

	private ActionBarFilterByPeople getActionBarFilterByPeople(final PermissionItemType[] requiredTypes) {
		final Uri uri = createPeopleFilterUri(requiredTypes);
		final int n = requiredTypes.length;
		final Set<PermissionItemType> set = Sets.newHashSetWithExpectedSize(n);
		Collections.addAll(set, requiredTypes);

		// A DEALS requirement picks the deals variant of the people filter; the set exists only
		// for this membership test.
		return set.contains(PermissionItemType.DEALS) ?
				new ActionBarFilterByPeopleWithDeals(uri) :
				new ActionBarFilterByPeople(uri);
	}

	/**
	 * The function table's name for createReadPair.
	 */
	public static Pair from(final PermissionItemType peopleType) {
		return createReadPair(peopleType);
	}
}
