/*
 * Builds a partial user update: each setter puts one field into a map that serializes under the
 * user key. The keys come from User's constants, so the patch names match the names User reads.
 */
package com.zendesk.api2.model.user;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class UserPatch {

    @SerializedName(User.USER)
    private final Map<String, Object> user = new HashMap<>();

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }

        return user.equals(((UserPatch) object).user);
    }

    @Override
    public int hashCode() {
        return user.hashCode();
    }

    /**
     * Setting a field twice keeps only the last value. Because equals compares the whole map, two
     * patches with the same fields and values are equal.
     */
    public void setDetails(String details) {
        user.put(User.DETAILS, details);
    }

    public void setNotes(String notes) {
        user.put(User.NOTES, notes);
    }

    public void setOrganizationId(Long organizationId) {
        user.put(User.ORGANIZATION_ID, organizationId);
    }

    public void setTags(List<String> tags) {
        user.put(User.TAGS, tags);
    }

    public void setUserFields(Map<String, Object> userFields) {
        user.put(User.USER_FIELDS, userFields);
    }
}
