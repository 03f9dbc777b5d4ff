package com.selratia.base.customfields;

import com.google.gson.Gson;

import java.util.List;

import app.collectionutil.Intrinsics;

public final class CustomFieldChoicesKt {
    /**
     * Returns whatever Gson produces, which may be null for a JSON null input.
     */
    public static final List<CommonCustomFieldChoice> parseChoices(Gson gson, String choicesString) {
        Intrinsics.f(gson, "<this>");
        Intrinsics.f(choicesString, "choicesString");
        return (List) gson.f(choicesString, new com.google.common.reflect.e_2<List<? extends CommonCustomFieldChoice>>() {
        }.m);
    }
}
