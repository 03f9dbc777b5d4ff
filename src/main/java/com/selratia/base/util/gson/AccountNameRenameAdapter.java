/*
 * After Gson reads a Geolocation, its resource type "SalesAccount" is rewritten to "Contact"; any
 * other value, null included, is set back unchanged.
 */
package com.selratia.base.util.gson;

import com.google.gson.JsonElement;

import geolocation.Geolocation;

public final class AccountNameRenameAdapter implements SmartTypeAdapterFactory.ReadHandler<Geolocation> {
    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.ReadHandler
    public final void read(JsonElement element, Geolocation obj) {
        Geolocation specialOne = obj;
        String resourceType = specialOne.getResourceType();
        specialOne.setResourceType("SalesAccount".equals(resourceType) ? "Contact" : resourceType);
    }
}
