/*
 * Read handler for NoteAssociation that rewrites resourceType after Gson fills the object; the
 * JSON element is ignored, and null or any value other than "SalesAccount" stays as read.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.NoteAssociation;
import com.google.gson.JsonElement;

public final class HeaderSelector implements SmartTypeAdapterFactory.ReadHandler<NoteAssociation> {
    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.ReadHandler
    public final void read(JsonElement item, NoteAssociation noteAssociation) {
        String resourceType = noteAssociation.resourceType;
        // SalesAccount is read as Contact
        noteAssociation.resourceType = "SalesAccount".equals(resourceType) ? "Contact" : resourceType;
    }
}
