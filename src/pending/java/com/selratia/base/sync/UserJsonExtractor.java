package com.selratia.base.sync;

import com.google.gson.JsonElement;

/**
 * Maps one element of the users array to its nested "user" object; a non-object element throws.
 */
public final class UserJsonExtractor extends fv.l_2 implements ev.l_2 {
    public static final UserJsonExtractor USER_EXTRACTOR = new UserJsonExtractor(1);

    @Override
    public final Object invoke(Object o) {
        return ((JsonElement) o).i().t("user");
    }

    public UserJsonExtractor(int i) {
        super(i);
    }
}
