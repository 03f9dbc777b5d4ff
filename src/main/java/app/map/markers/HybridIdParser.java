/*
 * Builds a HybridId whose numeric part is the JSON object's required "id" member, read as a long.
 */
package app.map.markers;

import app.almetec.JsonExtensionsKt;

import com.selratia.base.telderen.HybridId;

public final class HybridIdParser {
    public static final HybridId parseHybridId(com.google.gson.JsonObject json) {
        return new HybridId(null, JsonExtensionsKt.requireMember(json, "id").getAsLong(), 1, null);
    }
}
