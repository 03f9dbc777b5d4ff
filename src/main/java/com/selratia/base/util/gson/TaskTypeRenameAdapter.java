/*
 * After a ConversationFeedMembership is read, a resource type of "SalesAccount" is replaced by
 * "Contact" through the public field; any other value, null included, stays as read.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.ConversationFeedMembership;
import com.google.gson.JsonElement;

public final class TaskTypeRenameAdapter implements SmartTypeAdapterFactory.ReadHandler<ConversationFeedMembership> {
    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.ReadHandler
    public final void read(JsonElement element, ConversationFeedMembership obj) {
        ConversationFeedMembership specialOne = obj;
        String resourceType = specialOne.resourceType;
        specialOne.resourceType = "SalesAccount".equals(resourceType) ? "Contact" : resourceType;
    }
}
