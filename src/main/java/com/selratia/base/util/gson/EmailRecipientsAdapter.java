/*
 * After an Email is read, every association is stamped with the email's server id, and an
 * association resource type of "SalesAccount" is renamed to "Contact" while other types are kept.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.Email;
import com.selratia.base.api.model.EmailAssociation;
import com.google.gson.JsonElement;

import kotlin.jvm.internal.Intrinsics;

public final class EmailRecipientsAdapter implements SmartTypeAdapterFactory.ReadHandler<Email> {
    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.ReadHandler
    public final void read(JsonElement element, Email obj) {
        Email email = obj;
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(element, "element");
        for (EmailAssociation emailAssociation : email.getAssociations()) {
            Number number = email.serverId;
            // The null check on serverId sits inside the loop, so it only runs when the email has
            // at least one association.
            Intrinsics.checkNotNullExpressionValue(number, "id");
            emailAssociation.setEmailId(number.longValue());
            String resourceType = emailAssociation.getResourceType();
            String str = "SalesAccount".equals(resourceType) ? "Contact" : resourceType;
            emailAssociation.setResourceType(str);
        }
    }
}
