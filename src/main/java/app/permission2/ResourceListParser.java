/*
 * Parses a JSON array into PermissionErrorResource objects using the injected Gson instance.
 */
package app.permission2;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public final class ResourceListParser {
    public static final Type RESOURCE_LIST_TYPE;
    public final Gson gson;

    static {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // PermissionErrorResource objects instead of generic maps.
        Type type = new com.google.gson.reflect.TypeToken<List<? extends PermissionErrorResource>>() {}.getType();
        Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
        RESOURCE_LIST_TYPE = type;
    }

    public ResourceListParser(Gson gson) {
        this.gson = gson;
    }

    public final List<PermissionErrorResource> parse(String resourcesJson) {
        Intrinsics.checkNotNullParameter(resourcesJson, "resources");
        Object fromJson = this.gson.fromJson(resourcesJson, RESOURCE_LIST_TYPE);
        // If Gson yields null, as for the JSON literal null, this check throws instead of
        // returning null.
        Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
        return (List) fromJson;
    }
}
