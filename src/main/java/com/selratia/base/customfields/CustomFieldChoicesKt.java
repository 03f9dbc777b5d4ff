/*
 * Parses a JSON array of objects into CommonCustomFieldChoice items, using the Gson instance
 * passed in.
 */
package com.selratia.base.customfields;

import com.google.gson.Gson;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CustomFieldChoicesKt {
    public static final List<CommonCustomFieldChoice> parseChoices(Gson gson, String choicesString) {
        Intrinsics.checkNotNullParameter(gson, "<this>");
        Intrinsics.checkNotNullParameter(choicesString, "choicesString");
        // The anonymous Guava TypeToken subclass keeps the generic list type that Gson needs at
        // runtime.
        return (List) gson.fromJson(choicesString, new com.google.common.reflect.TypeToken<List<? extends CommonCustomFieldChoice>>() {
        }.getType());
    }
}
