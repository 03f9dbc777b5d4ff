/*
 * Read handler that rewrites VoiceFeedMembership.resourceType from "SalesAccount" to "Contact";
 * SA_TYPE.equals tolerates a null type, which is kept as null.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.VoiceFeedMembership;
import com.google.gson.JsonElement;

public final class VoiceFeedMembershipTypeNormalizer implements SmartTypeAdapterFactory.ReadHandler<VoiceFeedMembership> {
    @Override
    public final void read(JsonElement element, VoiceFeedMembership specialOne) {
        VoiceFeedMembership membership = specialOne;
        membership.getClass();
        String resourceType = membership.resourceType;
        membership.resourceType = TypeNameNormalizer.SA_TYPE.equals(resourceType) ? "Contact" : resourceType;
    }
}
