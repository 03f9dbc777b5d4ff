/*
 * Reads the record's "tags" array as a list of strings and emits it at once as a ContentsValue.
 * The parser holds no state and is shared through INSTANCE.
 */
package app.almetec;

import kotlin.collections.CollectionsKt;
import app.filters.ContentsValue;
import app.filters.FilterAttribute;
import rx.Observable;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TagsParser extends AbstractHybridParser {
    public static final TagsParser INSTANCE = new TagsParser();

    @Override
    public final Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        // The tags member must be an array; a JSON null is not accepted here, because
        // getAsJsonArray throws for it.
        Iterable<JsonElement> iterable = JsonExtensionsKt.requireMember(json, "tags").getAsJsonArray();
        // JsonArray is not a Collection, so the size hint is 10 whatever the number of tags.
        Collection<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (JsonElement tag : iterable) {
            // Each element is read through getAsString, so numeric tags become their text form.
            arrayList.add(tag.getAsString());
        }
        FilterAttribute.Visitable result = new ContentsValue((List) arrayList);
        return rx.internal.util.ScalarSynchronousObservable.create(new Result.Success<>(result));
    }
}
