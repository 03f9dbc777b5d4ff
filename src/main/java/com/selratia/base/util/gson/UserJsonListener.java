package com.selratia.base.util.gson;

import com.google.gson.JsonObject;

/**
 * Sees the user object of a sign-in or account response before it is read into a user. No caller
 * shows more of what it does with it, so it leaves the object as it is.
 */
public final class UserJsonListener {
    private UserJsonListener() {
    }

    public static void onResponse(JsonObject user) {
    }

    public static void handle(JsonObject user) {
        onResponse(user);
    }
}
