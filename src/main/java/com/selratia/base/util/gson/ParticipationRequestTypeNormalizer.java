/*
 * Read handler for ParticipationRequest that replaces a resourceType of "SalesAccount" with
 * "Contact". Other values, null included, are kept, and getClass throws if the request itself is
 * null.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.ParticipationRequest;
import com.google.gson.JsonElement;

public final class ParticipationRequestTypeNormalizer implements SmartTypeAdapterFactory.ReadHandler<ParticipationRequest> {
    @Override
    public final void read(JsonElement element, ParticipationRequest specialOne) {
        ParticipationRequest participationRequest = specialOne;
        participationRequest.getClass();
        String resourceType = participationRequest.resourceType;
        participationRequest.resourceType = TypeNameNormalizer.SA_TYPE.equals(resourceType) ? "Contact" : resourceType;
    }
}
