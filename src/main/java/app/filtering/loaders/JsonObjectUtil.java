package app.filtering.loaders;

import java.util.Iterator;
import java.util.Map;

public final class JsonObjectUtil {
    // Copies every member of the source object into the target object.
    public static void copyMembers(com.google.gson.JsonObject source, com.google.gson.JsonObject target) {
        Iterator iterator = source.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            target.add((String) entry.getKey(), (com.google.gson.JsonElement) entry.getValue());
        }
    }
}
