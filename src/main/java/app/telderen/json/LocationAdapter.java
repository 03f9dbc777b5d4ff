/*
 * Picks the Gson adapter for one of two location formats from a flag: 1 selects
 * LegacyStaticLocation, and any other value selects StaticLocation.
 */
package app.telderen.json;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.telderen.values.LegacyStaticLocation;
import com.selratia.base.telderen.values.StaticLocation;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public final class LocationAdapter {
    public final TypeAdapter adapter;

    public LocationAdapter(Gson gson, int i) {
        if (i != 1) {
            Intrinsics.checkNotNullParameter(gson, "gson");
            // Gson caches adapters per type, so building this class more than once reuses the same
            // adapter.
            this.adapter = gson.getAdapter(StaticLocation.class);

        } else {
            Intrinsics.checkNotNullParameter(gson, "gson");
            this.adapter = gson.getAdapter(LegacyStaticLocation.class);

        }
    }

}
