/*
 * Wraps a UserRelatedInfo that is stored in the userRelated field and read back through
 * getUserRelatedInfo.
 */
package com.zendesk.api2.model.user;

public class UserRelatedInfoWrapper {

    private UserRelatedInfo userRelated;

    public UserRelatedInfo getUserRelatedInfo() {
        return userRelated;
    }

}
