/*
 * Wraps a shared Gson instance so it can be passed around as one typed value.
 */
package app.calllog;

import com.google.gson.Gson;

public final class GsonHolder {

    public final Gson gson;

    public GsonHolder(Gson gson) {
        this.gson = gson;
    }
}
