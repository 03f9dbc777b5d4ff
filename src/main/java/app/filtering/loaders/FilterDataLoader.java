/*
 * A background loader whose result depends on kind. Kind 0 builds a set of action-bar filters
 * chosen by content type. Kind 1 returns invitations with deal-update permission set, and any
 * other kind returns context items with contact-update permission set. The first constructor fixes
 * kind 0 and stores its content type, factories and Bundle; the second takes the kind and calls a
 * component inject method, and loadInBackground expects state to hold the matching dependency
 * object by then. Both permission branches keep the user ids whose permission allows UPDATE,
 * optionally intersect them with a second user's updatable ids, then push the input list through
 * lazy Kotlin sequences and collect it into a list.
 */
package app.filtering.loaders;

import kotlin.sequences.Sequence;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.BaseApplication;
import com.selratia.base.filtering.model.duedate.ActionBarFilterByDueDate;
import com.selratia.base.filtering.model.duedate.ActionBarFilterByDueDateRange;
import com.selratia.base.filtering.model.notifications.ActionBarFilterByBatchNotificationId;
import com.selratia.base.filtering.model.ownership.ActionBarFilterByOwnership;
import com.selratia.base.filtering.model.tasks.ActionBarFilterByRelation;
import com.selratia.base.filtering.model.tasks.ActionBarFilterShowHistorical;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.permissions.inverse.InversePermissionSource;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.appointments.loaders.ActiveInvitationsFetcher;
import com.selratia.base.ui.appointments.loaders.InvitationLoaderDependencies;
import com.selratia.base.ui.appointments.loaders.SetUpdatePermissionFunction;
import com.selratia.base.util.HasId;
import com.getbase.android.db.loaders.AbstractLoader;
import com.google.common.collect.ImmutableList;

import app.agenda2.LambdaDispatcher;
import app.dispatch2.DispatchLambda;
import app.hilt2.ChainedFunction;
import app.permissions.DirectPermissionsApi;
import app.permissions.DirectPermissionsMapKt;
import app.permissions.DirectPermissionsResult;
import app.permissions.DirectPermissionsSource;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.sequences.SequencesKt;
import kotlin.sequences.Sequence;

import kotlin.collections.CollectionsKt;

public final class FilterDataLoader extends AbstractLoader {
    /**
     * Selects the loadInBackground branch: 0 comes from the first constructor, any other value
     * from the second.
     */
    public final int kind;
    /**
     * Kind 0 holds the content-type string compared in loadInBackground; other kinds hold the
     * ArrayList of invitations or context items to map.
     */
    public final Serializable input;
    /**
     * Kind 0 holds the Bundle with the ownership-filter providers; kind 1 is read as an
     * InversePermissionSource and other kinds as InvitationLoaderDependencies, none of which this
     * class assigns.
     */
    public Object state;
    /**
     * Kind 0 holds the FilterLoaderFactory array looped over; other kinds hold the optional Long
     * user id whose permissions narrow the result.
     */
    public final Serializable extra;

    /**
     * Stores the content type, factories and Bundle for the filter-building branch; no
     * dependencies are injected on this path.
     */
    public FilterDataLoader(FragmentActivity fragmentActivity, String str, FilterLoaderFactory[] factories, Bundle bundle) {
        super(fragmentActivity);
        this.kind = 0;
        this.input = str;
        this.extra = factories;
        this.state = bundle;
    }

    /**
     * The Long may be null, which skips the second permission fetch; state is not set here.
     */
    public FilterDataLoader(ArrayList arrayList, FragmentActivity fragmentActivity, Long l2, int kind) {
        super(fragmentActivity);

        this.kind = kind;
        this.input = arrayList;
        this.extra = l2;
        // Kind 2 uses the filter-data inject method; every other kind, including 1, uses the
        // main-activity one.
        if (kind == 2) {
            BaseApplication.instance.appComponent.injectIntoFilterData(this);
        } else {
            BaseApplication.instance.appComponent.injectIntoMainActivity(this);
        }
    }

    /**
     * Runs on the loader's worker thread, so the blocking permission fetches below do not hold up
     * the UI.
     */
    @Override
    public final Object loadInBackground() {

        Object objK;

        switch (this.kind) {
            case 0:
                // A LinkedHashSet keeps the order in which filters were added across all
                // factories.
                AbstractCollection collection = new LinkedHashSet<>();
                // An empty array makes the loop do nothing and the result an empty set.
                FilterLoaderFactory[] factories = (FilterLoaderFactory[]) this.extra;
                // Each factory must be an EmptyFilterSpec or the cast below throws
                // ClassCastException. The content type is the same on every pass, so each factory
                // adds the same kind of filters.
                for (FilterLoaderFactory factory : factories) {
                    ((EmptyFilterSpec) factory).getClass();
                    // Filters for one factory are gathered apart and merged into the result at the
                    // end of the pass.
                    AbstractCollection factoryFilters = new LinkedHashSet<>();
                    String contentType = (String) this.input;
                    // The task directory type gets six filters; a content type that matches
                    // neither branch adds nothing for that factory.
                    if ("vnd.android.cursor.dir/vnd.pipejump.tasks".equals(contentType)) {
                        factoryFilters.add(new ActionBarFilterShowHistorical());
                        factoryFilters.add(new ActionBarFilterByBatchNotificationId());
                        // The same four item types are passed both as a list and, copied by
                        // Iterables.toArray, as an array to the ownership filter.
                        ImmutableList permissionItemTypes = ImmutableList.of(PermissionItemType.CONTACTS, PermissionItemType.SALES_ACCOUNTS,
                                PermissionItemType.DEALS, PermissionItemType.LEADS);
                        factoryFilters.add(new ActionBarFilterByOwnership(permissionItemTypes,
                                com.google.common.collect.Iterables.toArray(permissionItemTypes, PermissionItemType.class)));
                        factoryFilters.add(new ActionBarFilterByRelation());
                        factoryFilters.add(new ActionBarFilterByDueDate());
                        factoryFilters.add(new ActionBarFilterByDueDateRange());
                    } else if (ProviderContract.ContactSearchUris.CONTENT_TYPE.equals(contentType)) {
                        // Contact search gets only an ownership filter that hides the current
                        // user.
                        ActionBarFilterByOwnership filterByOwnership = new ActionBarFilterByOwnership();
                        filterByOwnership.setShowCurrentUser(false);
                        // This branch needs state to be a Bundle; the two parcelables it reads
                        // configure the filter's initial value and visible users.
                        Bundle filterParams = (Bundle) this.state;
                        filterByOwnership.setFilterInitialValueProvider((ActionBarFilterByOwnership.FilterInitialValueProvider) filterParams.getParcelable("default_value_provider"));
                        filterByOwnership.setFilterVisibleUsersProvider((ActionBarFilterByOwnership.FilterVisibleUsersProvider) filterParams.getParcelable("visible_users_provider"));
                        factoryFilters.add(filterByOwnership);
                    }
                    // Set semantics mean a filter equal to one already collected is not added
                    // twice.
                    collection.addAll(factoryFilters);
                }
                return collection;
            // Invitation branch: works with deal-update permissions.
            case 1:
                InversePermissionSource inversePermissionSource = (InversePermissionSource) this.state;
                // getClass() makes a null state fail here with NullPointerException before any
                // work is done.
                inversePermissionSource.getClass();
                ArrayList invitations = (ArrayList) this.input;
                // Map of user id to that user's direct permission, read from the source's
                // permissionsSource.
                Map<Long, DirectPermission> allPermissions = ((DirectPermissionsSource) inversePermissionSource.permissionsSource).getPermissions();
                // Copy of the map that keeps only entries allowing UPDATE on DEALS, in the source
                // map's order.
                Map updatablePermissions = new LinkedHashMap();
                Iterator itAllPermissions = allPermissions.entrySet().iterator();
                while (itAllPermissions.hasNext()) {
                    Map.Entry permissionEntry = (Map.Entry) itAllPermissions.next();
                    if (((DirectPermission) permissionEntry.getValue()).can(PermissionAction.UPDATE, PermissionItemType.DEALS)) {
                        Object userId = permissionEntry.getKey();
                        Object directPermission = permissionEntry.getValue();
                        updatablePermissions.put(userId, directPermission);
                    }
                }
                // Ids the current source may update deals for; this is the result if no second
                // filter applies.
                Set set = updatablePermissions.keySet();
                Number categoryId = (Long) this.extra;
                // Stays null unless another user's permissions are fetched and mapped, and null
                // means no intersection is done.
                Set categoryIds = null;
                if (categoryId != null) {
                    // An id equal to the current user's is dropped, since its updatable ids would
                    // come from a second fetch of the same user.
                    if (categoryId.longValue() == ((HasId) inversePermissionSource.currentUser).getId()) {
                        categoryId = null;
                    }
                    if (categoryId != null) {
                        long categoryIdValue = categoryId.longValue();
                        // blockingGet waits for the fetch to finish on this worker thread.
                        Object fetched = ((DirectPermissionsApi) inversePermissionSource.permissionsApi).fetchPermissions(categoryIdValue).blockingGet();
                        Map<Long, DirectPermission> permissionsMap = DirectPermissionsMapKt.toPermissionMap((DirectPermissionsResult) fetched);
                        // A null map leaves categoryIds null, so all of the current user's
                        // updatable ids are kept.
                        if (permissionsMap != null) {
                            Map categoryPermissions = new LinkedHashMap();
                            Iterator itCategoryPermissions = permissionsMap.entrySet().iterator();
                            while (itCategoryPermissions.hasNext()) {
                                Map.Entry directPermissionEntry = (Map.Entry) itCategoryPermissions.next();
                                if (((DirectPermission) directPermissionEntry.getValue()).can(PermissionAction.UPDATE, PermissionItemType.DEALS)) {
                                    Object key = directPermissionEntry.getKey();
                                    Object value = directPermissionEntry.getValue();
                                    categoryPermissions.put(key, value);
                                }
                            }
                            categoryIds = categoryPermissions.keySet();
                        }
                    }
                }

                // Example: the current user may update deals for {1, 2, 3} and user 7 for {2, 3,
                // 4}, so with extra = 7 ids is {2, 3}; with extra null or equal to the current
                // user's id, ids stays {1, 2, 3}.
                Set ids = categoryIds != null ? CollectionsKt.intersect(set, categoryIds) : set;
                // Sequences are lazy: no invitation is fetched or mapped until toList below walks
                // the chain.
                Sequence invitationSequence = CollectionsKt.asSequence(invitations);
                // Expands each invitation into zero or more items using the allowed ids and the
                // permission source.
                ActiveInvitationsFetcher activeInvitationsFetcher = new ActiveInvitationsFetcher(ids, inversePermissionSource);
                Sequence mappedInvitations = SequencesKt.map(
                        SequencesKt.flatMap(
                                invitationSequence,
                                activeInvitationsFetcher
                                ),
                        new LambdaDispatcher(22, inversePermissionSource));
                // Each mapped item goes through this permission-setting function, and nulls it
                // yields are removed.
                SetUpdatePermissionFunction invitationsAction = SetUpdatePermissionFunction.SET_INVITATION_PERMISSION;
                // toList forces the whole lazy chain here, on the worker thread, and the list is
                // the loader's result.
                objK = SequencesKt.toList(
                        SequencesKt.filterNotNull(
                                SequencesKt.map(mappedInvitations,
                                        new ChainedFunction(invitationsAction))));
                return objK;
            // Context-item branch, used for any kind other than 0 and 1: same steps as kind 1 but
            // with CONTACTS permissions.
            default:
                InvitationLoaderDependencies invitationLoaderDependencies = (InvitationLoaderDependencies) this.state;
                // Fails early with NullPointerException if state is null.
                invitationLoaderDependencies.getClass();
                ArrayList contextItems = (ArrayList) this.input;
                // Permissions come from the dependencies' permissionsChecker rather than from a
                // permission source.
                Map<Long, DirectPermission> allPermissions2 = invitationLoaderDependencies.permissionsChecker.getPermissions();
                Map updatablePermissions2 = new LinkedHashMap();
                Iterator itAllPermissions2 = allPermissions2.entrySet().iterator();
                while (itAllPermissions2.hasNext()) {
                    Map.Entry permissionEntry2 = (Map.Entry) itAllPermissions2.next();
                    // Only users whose permission allows UPDATE on CONTACTS are kept.
                    if (((DirectPermission) permissionEntry2.getValue()).can(PermissionAction.UPDATE, PermissionItemType.CONTACTS)) {
                        Object key2 = permissionEntry2.getKey();
                        Object value2 = permissionEntry2.getValue();
                        updatablePermissions2.put(key2, value2);
                    }
                }
                Set set2 = updatablePermissions2.keySet();
                Number categoryId2 = (Long) this.extra;
                Set categoryIds2 = null;
                if (categoryId2 != null) {
                    // The current user's id comes from userSettings; matching it drops the second
                    // fetch, as in kind 1.
                    if (categoryId2.longValue() == invitationLoaderDependencies.userSettings.getId()) {
                        categoryId2 = null;
                    }
                    if (categoryId2 != null) {
                        long categoryIdValue2 = categoryId2.longValue();
                        // Blocking fetch of the other user's permissions through the dependencies'
                        // resolver.
                        Object fetched2 = invitationLoaderDependencies.directPermissionsResolver.fetchPermissions(categoryIdValue2).blockingGet();
                        Map<Long, DirectPermission> permissionsMap2 = DirectPermissionsMapKt.toPermissionMap((DirectPermissionsResult) fetched2);
                        // A null mapped result leaves categoryIds2 null and the full updatable set
                        // is used.
                        if (permissionsMap2 != null) {
                            Map categoryPermissions2 = new LinkedHashMap();
                            Iterator itCategoryPermissions2 = permissionsMap2.entrySet().iterator();
                            while (itCategoryPermissions2.hasNext()) {
                                Map.Entry directPermissionEntry2 = (Map.Entry) itCategoryPermissions2.next();
                                if (((DirectPermission) directPermissionEntry2.getValue()).can(PermissionAction.UPDATE, PermissionItemType.CONTACTS)) {
                                    Object key3 = directPermissionEntry2.getKey();
                                    Object value3 = directPermissionEntry2.getValue();
                                    categoryPermissions2.put(key3, value3);
                                }
                            }
                            categoryIds2 = categoryPermissions2.keySet();
                        }
                    }
                }
                // Intersection when the other user's ids are known, otherwise just the current
                // user's updatable contact ids.
                Set set3 = categoryIds2 != null ? CollectionsKt.intersect(set2, categoryIds2) : set2;
                Sequence contextItemSequence = CollectionsKt.asSequence(contextItems);
                // Carries both the dependencies and the allowed ids into the flatMap step for each
                // context item.
                DispatchLambda dispatchLambda = new DispatchLambda(13, invitationLoaderDependencies, set3);
                Sequence mappedContextItems = SequencesKt.flatMap(
                        contextItemSequence,
                        dispatchLambda
                        );
                // The context-item variant of the permission-setting function is applied to each
                // expanded item.
                SetUpdatePermissionFunction contextItemsAction = SetUpdatePermissionFunction.SET_CONTEXT_ITEM_PERMISSION;
                // Forces the lazy chain, drops nulls and returns the list as the loader's result.
                objK = SequencesKt.toList(
                        SequencesKt.filterNotNull(
                                SequencesKt.map(mappedContextItems,
                                        new ChainedFunction(contextItemsAction))));
                return objK;
        }
    }
}
