/*
 * Read handler that rewrites ParticipationStatusChange.resourceType from "SalesAccount" to
 * "Contact", comparing against the shared TypeNameNormalizer.SA_TYPE constant; any other value,
 * null included, is kept unchanged.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.ParticipationStatusChange;
import com.google.gson.JsonElement;

public final class ParticipationStatusChangeTypeNormalizer implements SmartTypeAdapterFactory.ReadHandler<ParticipationStatusChange> {
    @Override
    public final void read(JsonElement element, ParticipationStatusChange specialOne) {
        ParticipationStatusChange statusChange = specialOne;
        statusChange.getClass();
        String resourceType = statusChange.resourceType;
        statusChange.resourceType = TypeNameNormalizer.SA_TYPE.equals(resourceType) ? "Contact" : resourceType;
    }
}
