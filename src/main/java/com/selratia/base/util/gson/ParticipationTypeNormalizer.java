/*
 * Read handler that rewrites Participation.resourceType from "SalesAccount" to "Contact" via
 * TypeNameNormalizer.SA_TYPE; any other value, including null, stays as read.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.Participation;
import com.google.gson.JsonElement;

public final class ParticipationTypeNormalizer implements SmartTypeAdapterFactory.ReadHandler<Participation> {
    @Override
    public final void read(JsonElement element, Participation specialOne) {
        Participation participation = specialOne;
        participation.getClass();
        String resourceType = participation.resourceType;
        participation.resourceType = TypeNameNormalizer.SA_TYPE.equals(resourceType) ? "Contact" : resourceType;
    }
}
