package app.filtering.loaders;

import java.util.Iterator;
import java.util.Map;

public final class JsonObjectUtil {
    // Copies every member of the source object into the target object.
    public static void copyMembers(com.google.gson.JsonObject source, com.google.gson.JsonObject target) {
        Iterator iterator = ((com.google.gson.internal.j_2.b_2) source.entrySet()).iterator();
        while (((com.google.gson.internal.j_2.d_2) iterator).hasNext()) {
            Map.Entry entry = ((com.google.gson.internal.j_2.b_2.a) iterator).a();
            target.add((String) entry.getKey(), (com.google.gson.JsonElement) entry.getValue());
        }
    }
}
