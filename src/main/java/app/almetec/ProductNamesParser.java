/*
 * Collects the name of every product in a JSON record's "products" array into a ContentsValue and
 * emits it once as a successful Result. An empty array gives an empty list.
 */
package app.almetec;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.filters.ContentsValue;
import app.filters.FilterAttribute;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import rx.Observable;

import java.util.ArrayList;

public final class ProductNamesParser extends AbstractHybridParser {
    public static final ProductNamesParser INSTANCE = new ProductNamesParser();

    @Override
    public final Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        Iterable products = JsonExtensionsKt.requireMember(json, "products").getAsJsonArray();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(products, 10));
        for (JsonElement product : (Iterable<JsonElement>) products) {
            // Each element must be an object with a "name" member, and a missing name throws
            // MissingJsonDataException. Names keep the array's order.
            arrayList.add(JsonExtensionsKt.requireMember(product.getAsJsonObject(), "name").getAsString());
        }
        FilterAttribute.Visitable attribute = new ContentsValue(arrayList);
        return rx.internal.util.ScalarSynchronousObservable.create(new Result.Success<>(attribute));
    }
}
