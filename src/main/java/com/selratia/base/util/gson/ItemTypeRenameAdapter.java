/*
 * After a Conversation is read, an entity type of "SalesAccount" is replaced with "Contact" in the
 * public field; every other value, null included, is kept.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.Conversation;
import com.google.gson.JsonElement;

public final class ItemTypeRenameAdapter implements SmartTypeAdapterFactory.ReadHandler<Conversation> {
    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.ReadHandler
    public final void read(JsonElement element, Conversation obj) {
        Conversation specialOne = obj;
        String entityType = specialOne.entityType;
        specialOne.entityType = "SalesAccount".equals(entityType) ? "Contact" : entityType;
    }
}
