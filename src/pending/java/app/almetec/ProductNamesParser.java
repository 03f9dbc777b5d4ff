package app.almetec;

import app.collectionutil.Intrinsics;
import app.filters.ContentsValue;
import app.filters.FilterAttribute;
import collections.CollectionSizes;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import reactive.Observable;

import java.util.ArrayList;

/**
 * Gathers the "name" of every entry in "products", in array order. An empty array gives an empty
 * ContentsValue.
 */
public final class ProductNamesParser extends AbstractHybridParser {
    public static final ProductNamesParser INSTANCE = new ProductNamesParser();

    @Override
    public final Observable<Result<FilterAttribute.Visitable>> parse(JsonObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        Iterable products = JsonExtensionsKt.requireMember(json, "products").getAsJsonArray();
        ArrayList arrayList = new ArrayList(CollectionSizes.collectionSizeOrDefault(products, 10));
        for (JsonElement product : (Iterable<JsonElement>) products) {
            // Every product must be an object that has a "name" member, otherwise parsing throws.
            arrayList.add(JsonExtensionsKt.requireMember(product.getAsJsonObject(), "name").getAsString());
        }
        FilterAttribute.Visitable attribute = new ContentsValue(arrayList);
        return new rx.internal.util.f_2<>(new Result.Success<>(attribute));
    }
}
