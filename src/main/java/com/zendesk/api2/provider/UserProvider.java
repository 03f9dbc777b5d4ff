/*
 * Contract for users: create, read, update and delete them, and read a user's identities, seats
 * and entitlements, the group list and paged user fields. Updates send a UserPatch or
 * IdentityPatch, not a whole User.
 */
package com.zendesk.api2.provider;

import com.zendesk.api2.model.group.Group;
import com.zendesk.api2.model.internal.PagedUserFieldsWrapper;
import com.zendesk.api2.model.internal.PagedUsersWrapper;
import com.zendesk.api2.model.user.Entitlements;
import com.zendesk.api2.model.user.Identity;
import com.zendesk.api2.model.user.IdentityPatch;
import com.zendesk.api2.model.user.User;
import com.zendesk.api2.model.user.UserPatch;
import com.zendesk.api2.model.user.UserSeat;
import com.zendesk.api2.task.ZendeskTask;

import java.util.List;

public interface UserProvider {

    ZendeskTask<User> createUser(User user);

    ZendeskTask<User> deleteUserById(long id);

    ZendeskTask<Entitlements> getEntitlements(long id);

    ZendeskTask<List<Group>> getGroups();

    ZendeskTask<List<Identity>> getIdentities(long userId);

    ZendeskTask<User> getUserById(long id);

    ZendeskTask<PagedUserFieldsWrapper> getUserFields(int page);

    ZendeskTask<List<UserSeat>> getUserSeats(long userId);

    /**
     * Ids go in as varargs and come back as a paged wrapper, not a plain list.
     */
    ZendeskTask<PagedUsersWrapper> getUsersById(long... ids);

    /**
     * Returns a plain list for a name, while searchUsers below takes a query and a page and
     * returns a paged wrapper.
     */
    ZendeskTask<List<User>> searchUser(String name);

    ZendeskTask<PagedUsersWrapper> searchUsers(String query, int page);

    ZendeskTask<Identity> updateIdentity(long userId, long identityId, IdentityPatch patch);

    ZendeskTask<User> updateUser(long userId, UserPatch patch);
}
