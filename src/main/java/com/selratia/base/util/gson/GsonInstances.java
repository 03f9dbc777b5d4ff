/*
 * One shared Gson with default settings, so callers need not build their own.
 */
package com.selratia.base.util.gson;

import com.google.gson.Gson;

public final class GsonInstances {
    public static final Gson DEFAULT = new Gson();

    private GsonInstances() {
    }
}
