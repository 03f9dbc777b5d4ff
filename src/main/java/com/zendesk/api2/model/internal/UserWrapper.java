/*
 * Holds a User alongside its groups, identities, organizations and related info, and getUser
 * copies these onto the User before returning it.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.group.Group;
import com.zendesk.api2.model.user.Identity;
import com.zendesk.api2.model.user.Organization;
import com.zendesk.api2.model.user.User;
import com.zendesk.api2.model.user.UserRelatedInfoWrapper;
import com.zendesk.util.CollectionUtils;

import java.util.List;

@SuppressWarnings("unused")
public class UserWrapper {

	private List<Group> groups;
	private List<Identity> identities;
	private List<Organization> organizations;
	private UserRelatedInfoWrapper related;
	private User user;

	public UserWrapper(User user) {
		this.user = user;
	}
	
	public User getUser() {

        // Each call writes onto the same User instance, so a null user throws NullPointerException
        // here.
        user.setIdentities(CollectionUtils.unmodifiableList(identities));
        user.setOrganizations(CollectionUtils.unmodifiableList(organizations));
        user.setGroups(CollectionUtils.unmodifiableList(groups));
        // A missing related wrapper sets relatedInfo to null rather than leaving the user's
        // earlier value in place.
        user.setRelatedInfo(related != null ? related.getUserRelatedInfo() : null);

        return user;
	}
	
}
