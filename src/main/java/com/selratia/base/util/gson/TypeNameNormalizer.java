/*
 * Read handler for Attachment that rewrites attachableType "SalesAccount" to "Contact". It also
 * owns SA_TYPE, the constant that NoteGsonAdapter, CreatedAtGsonAdapter and the other normalizers
 * compare against.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.Attachment;
import com.google.gson.JsonElement;

public final class TypeNameNormalizer implements SmartTypeAdapterFactory.ReadHandler<Attachment> {
    // Resources of this type are treated as contacts.
    static final String SA_TYPE = "SalesAccount";

    @Override
    public final void read(JsonElement element, Attachment specialOne) {
        Attachment attachment = specialOne;
        attachment.getClass();
        String resourceType = attachment.attachableType;
        attachment.attachableType = SA_TYPE.equals(resourceType) ? "Contact" : resourceType;
    }
}
