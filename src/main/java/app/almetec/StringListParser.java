/*
 * Reads a JSON array into a ContentsValue holding each element's string form in array order. The
 * reader is stateless and shared through INSTANCE.
 */
package app.almetec;

import kotlin.collections.CollectionsKt;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import app.filters.ContentsValue;
import app.filters.FilterAttribute;

import java.util.ArrayList;

public final class StringListParser implements CustomFieldParser.ValueReader {

    public static final StringListParser INSTANCE = new StringListParser();

    @Override
    public FilterAttribute.Visitable readValue(JsonElement value) {
        JsonArray elements = value.getAsJsonArray();
        // JsonArray is an Iterable but not a Collection, so collectionSizeOrDefault returns the
        // default of 10. The list still grows as needed.
        ArrayList<String> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(elements, 10));
        for (JsonElement element : elements) {
            // Each element goes through getAsString, so ["a", 2] becomes ["a", "2"].
            values.add(element.getAsString());
        }
        return new ContentsValue(values);
    }
}
