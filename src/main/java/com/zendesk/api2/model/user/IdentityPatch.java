/*
 * Builds a partial identity update whose body nests the changed fields under an identity key. Only
 * the value can be set, and equality and hashing follow the map contents.
 */
package com.zendesk.api2.model.user;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class IdentityPatch {

    private static final String IDENTITY = "identity";

    @SerializedName(IDENTITY)
    private final Map<String, Object> identity = new HashMap<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IdentityPatch that = (IdentityPatch) o;
        return Objects.equals(identity, that.identity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(identity);
    }

    /**
     * Uses Identity.VALUE as the key, so the patch matches the field name Identity reads. Calling
     * it again replaces the earlier value.
     */
    public void setValue(String value) {
        identity.put(Identity.VALUE, value);
    }

}
