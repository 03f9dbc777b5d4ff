/*
 * Hands every enum type a StrictEnumTypeAdapter wrapped around the adapter Gson would otherwise
 * use. getDelegateAdapter skips this factory, so the wrapper never wraps itself.
 */
package com.selratia.base.telderen.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public class StrictEnumTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> type) {
        if (!type.getRawType().isEnum()) {
            return null;
        }
        return new StrictEnumTypeAdapter(gson.getDelegateAdapter(this, type));
    }
}
