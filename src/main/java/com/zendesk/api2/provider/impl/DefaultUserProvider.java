/*
 * Exposes user, identity, seat and group operations over two service interfaces built from one
 * ApiAdapter. Most methods wrap their request in a Task via ZendeskTask.from. That Task reads the
 * token from getAuthenticationToken() when it runs, executes the inner request with the caller's
 * CancellationSignal, and unwraps the model from its wrapper where there is one. getUsersById and
 * searchUsers instead return the service's paged task directly, so their token is read at call
 * time.
 */
package com.zendesk.api2.provider.impl;

import com.zendesk.api2.adapter.ApiAdapter;
import com.zendesk.api2.model.group.Group;
import com.zendesk.api2.model.internal.AutoCompleteUsersWrapper;
import com.zendesk.api2.model.internal.GroupsWrapper;
import com.zendesk.api2.model.internal.PagedIdentitiesWrapper;
import com.zendesk.api2.model.internal.PagedUserFieldsWrapper;
import com.zendesk.api2.model.internal.PagedUsersWrapper;
import com.zendesk.api2.model.internal.UserSeatsWrapper;
import com.zendesk.api2.model.internal.UserWrapper;
import com.zendesk.api2.model.user.Entitlements;
import com.zendesk.api2.model.user.Identity;
import com.zendesk.api2.model.user.IdentityPatch;
import com.zendesk.api2.model.user.User;
import com.zendesk.api2.model.user.UserPatch;
import com.zendesk.api2.model.user.UserSeat;
import com.zendesk.api2.provider.BaseProvider;
import com.zendesk.api2.provider.UserProvider;
import com.zendesk.api2.service.api.ApiGroupService;
import com.zendesk.api2.service.api.ApiUserService;
import com.zendesk.api2.task.CancellationSignal;
import com.zendesk.api2.task.Task;
import com.zendesk.api2.task.ZendeskTask;
import com.zendesk.util.StringUtils;

import java.util.List;

public class DefaultUserProvider extends BaseProvider implements UserProvider
{
    private ApiUserService userService;
    private ApiGroupService groupService;

    public DefaultUserProvider(ApiAdapter adapter) {
        userService = adapter.create(ApiUserService.class);
        groupService = adapter.create(ApiGroupService.class);
    }

    @Override
    public ZendeskTask<User> createUser(final User user) {
        return ZendeskTask.from(new Task<User>() {
            @Override
            public User call(CancellationSignal cancel) throws Exception {
                // The user goes out inside a UserWrapper body, and the created user is taken back
                // out of the response wrapper.
                UserWrapper userWrapper = new UserWrapper(user);
                return userService.createUser(getAuthenticationToken(), userWrapper).execute(cancel).getUser();
            }
        });

    }

    @Override
    public ZendeskTask<User> deleteUserById(final long id)
    {
        return ZendeskTask.from(new Task<User>() {
            @Override
            public User call(CancellationSignal signal) throws Exception {
                // The task's value is the user carried in the delete response, not the id that was
                // passed in.
                return userService.deleteUser(getAuthenticationToken(), id).execute(signal).getUser();
            }
        });
    }

    @Override
    public ZendeskTask<Entitlements> getEntitlements(final long id)
    {
        return ZendeskTask.from(new Task<Entitlements>() {
            @Override
            public Entitlements call(CancellationSignal signal) throws Exception {
                // The service already yields Entitlements, so the executed result is returned with
                // nothing to unwrap.
                return userService.getEntitlements(getAuthenticationToken(), id).execute(signal);
            }
        });
    }

    @Override
    public ZendeskTask<List<Group>> getGroups() {
        return ZendeskTask.from(new Task<List<Group>>() {
            @Override
            public List<Group> call(CancellationSignal signal) throws Exception {
                // Takes no paging argument and returns only the list held in the groups wrapper.
                return groupService.getGroups(getAuthenticationToken()).execute(signal).getGroups();
            }
        });
    }

    @Override
    public ZendeskTask<List<Identity>> getIdentities(final long userId)
    {
        return ZendeskTask.from(new Task<List<Identity>>() {
            @Override
            public List<Identity> call(CancellationSignal signal) throws Exception {
                return userService.getIdentities(getAuthenticationToken(), userId).execute(signal).getIdentities();
            }
        });
    }

    @Override
    public ZendeskTask<User> getUserById(final long id)
    {
        // Built once per getUserById call, outside the task, and captured by it; it asks for
        // organizations, identities, groups, related and abilities alongside the user.
        final String include = StringUtils.toCsvString(
                "organizations",
                "identities",
                "groups",
                "related",
                "abilities");

        return ZendeskTask.from(new Task<User>() {
            @Override
            public User call(CancellationSignal signal) throws Exception {
                return userService.getUserById(getAuthenticationToken(), id, include).execute(signal).getUser();
            }
        });
    }

    @Override
    public ZendeskTask<PagedUserFieldsWrapper> getUserFields(final int page) {
        return ZendeskTask.from(new Task<PagedUserFieldsWrapper>() {
            @Override
            public PagedUserFieldsWrapper call(CancellationSignal signal) throws Exception {
                // The paged wrapper is returned whole, so callers keep its paging data; page is
                // passed through unchecked.
                return userService.getUserFields(getAuthenticationToken(), page).execute(signal);
            }
        });
    }

    @Override
    public ZendeskTask<List<UserSeat>> getUserSeats(final long userId) {
        return ZendeskTask.from(new Task<List<UserSeat>>() {
            @Override
            public List<UserSeat> call(CancellationSignal signal) throws Exception {
                // Only the list from userSeats() on the response wrapper reaches the caller.
                return userService.getUserSeats(getAuthenticationToken(), userId).execute(signal).userSeats();
            }
        });
    }

    @Override
    public ZendeskTask<PagedUsersWrapper> getUsersById(long... ids) {
        // The ids are joined at call time, and only identities are requested alongside the users.
        final String csvIds = StringUtils.toCsvString(ids);
        final String include = "identities";
        return userService.getUsersById(getAuthenticationToken(), csvIds, include);
    }

    @Override
    public ZendeskTask<List<User>> searchUser(final String name) {
        return ZendeskTask.from(new Task<List<User>>() {
            @Override
            public List<User> call(CancellationSignal signal) throws Exception {
                // Autocomplete by name with "roles" requested; only the user list is returned,
                // with no paging data, unlike searchUsers.
                return userService.searchUserAutoComplete(getAuthenticationToken(), name, "roles")
                        .execute(signal).getUsers();
            }
        });
    }

    @Override
    public ZendeskTask<PagedUsersWrapper> searchUsers(String query, int page) {
        final String include = "roles";
        // Unlike searchUser, this takes a page number and returns the paged wrapper directly, also
        // requesting roles.
        return userService.searchUsers(getAuthenticationToken(), query, page, include);
    }

    @Override
    public ZendeskTask<Identity> updateIdentity(final long userId, final long identityId, final IdentityPatch patch)
    {
        return ZendeskTask.from(new Task<Identity>() {
            @Override
            public Identity call(CancellationSignal signal) throws Exception {
                // The patch is sent against both the user id and the identity id; the service
                // already yields an Identity, so nothing is unwrapped.
                Identity updated = userService.updateIdentity(getAuthenticationToken(), userId, identityId, patch).execute(signal);
                return updated;
            }
        });

    }

    @Override
    public ZendeskTask<User> updateUser(final long userId, final UserPatch patch) {
        return ZendeskTask.from(new Task<User>() {
            @Override
            public User call(CancellationSignal signal) throws Exception {
                // The UserPatch is sent as is, and the User from the service is returned directly.
                return userService.updateUser(getAuthenticationToken(), userId, patch).execute(signal);
            }
        });
    }
}
