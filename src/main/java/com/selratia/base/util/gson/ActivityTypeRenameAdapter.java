/*
 * After a Visit is read, a resource type of "SalesAccount" is mapped to "Contact" by writing the
 * public field directly; other values, null included, are written back as they were.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.Visit;
import com.google.gson.JsonElement;

public final class ActivityTypeRenameAdapter implements SmartTypeAdapterFactory.ReadHandler<Visit> {
    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.ReadHandler
    public final void read(JsonElement element, Visit obj) {
        Visit specialOne = obj;
        String resourceType = specialOne.resourceType;
        specialOne.resourceType = "SalesAccount".equals(resourceType) ? "Contact" : resourceType;
    }
}
