/*
 * Kotlin function object that maps each JSON array element to its nested user object;
 * AccountUserChecker uses the shared instance to walk the startup users lazily.
 */
package com.selratia.base.sync;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.google.gson.JsonElement;

public final class UserJsonExtractor extends Lambda implements Function1 {
    public static final UserJsonExtractor USER_EXTRACTOR = new UserJsonExtractor(1);

    @Override
    public final Object invoke(Object o) {
        // The element must be a JSON object, and a missing user key yields null.
        return ((JsonElement) o).getAsJsonObject().getAsJsonObject("user");
    }

    public UserJsonExtractor(int i) {
        super(i);
    }
}
