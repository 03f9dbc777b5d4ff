/*
 * Returns the users of an autocomplete response with each user's custom role attached. The role is
 * looked up by id in the roles list that arrives beside the users.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.user.Role;
import com.zendesk.api2.model.user.User;
import com.zendesk.func.ZFunc1;
import com.zendesk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteUsersWrapper {

    private List<User> users;
    private List<Role> roles;

    public List<User> getUsers() {
        // With no users list, a new empty list is returned instead of null.
        if (users == null) {
            return new ArrayList<User>();
        }
        for (final User user : users) {
            final Long customRoleId = user.getCustomRoleId();
            if (customRoleId != null) {
                // Collects every role whose id equals the user's custom role id. For example,
                // customRoleId 7 against roles with ids 3 and 7 gives a list holding only role 7.
                // Users are changed in place, so repeated calls set the same roles again.
                final List<Role> userRoles = CollectionUtils.filter(roles, new ZFunc1<Role, Boolean>() {
                    @Override
                    public Boolean apply(Role role) {
                        return customRoleId.equals(role.getId());
                    }
                });
                // A user whose custom role has no match keeps whatever roles it already had.
                if (!userRoles.isEmpty()) {
                    user.setRoles(userRoles);
                }
            }
        }
        return users;
    }

}
