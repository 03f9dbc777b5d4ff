/*
 * Wraps one Gson instance in a final field set at construction.
 */
package app.hybrid2;

import com.google.gson.Gson;

public final class GsonHolder {

    public final Gson gson;

    public GsonHolder(final Gson gson) {
        this.gson = gson;
    }
}
