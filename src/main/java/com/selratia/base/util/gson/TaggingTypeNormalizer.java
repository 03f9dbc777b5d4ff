/*
 * Read handler that renames a taggableType of "SalesAccount" to "Contact" on Tagging; any other
 * value passes through.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.Tagging;
import com.google.gson.JsonElement;

public final class TaggingTypeNormalizer implements SmartTypeAdapterFactory.ReadHandler<Tagging> {
    @Override
    public final void read(JsonElement element, Tagging specialOne) {
        Tagging tagging = specialOne;
        tagging.getClass();
        String taggableType = tagging.taggableType;
        tagging.taggableType = TypeNameNormalizer.SA_TYPE.equals(taggableType) ? "Contact" : taggableType;
    }
}
