/*
 * Reads a record's "prospect_status" string into a DealStatusAttributeData and emits it once as a
 * successful Result.
 */
package app.almetec;

import kotlin.jvm.internal.Intrinsics;
import app.filters.DealStatusAttributeData;
import app.filters.FilterAttribute;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import rx.Observable;

public final class ProspectStatusParser extends AbstractHybridParser {
    public static final ProspectStatusParser INSTANCE = new ProspectStatusParser();

    @Override
    public final Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        JsonElement element = JsonExtensionsKt.requireMember(json, "prospect_status");
        String status = element instanceof JsonNull ? null : element.getAsString();
        // JSON null and the literal "non" both become a null status, so they produce equal
        // attributes. Any other string is kept as it is.
        FilterAttribute.Visitable attribute = new DealStatusAttributeData(status != null && !status.equals("non") ? status : null);
        return rx.internal.util.ScalarSynchronousObservable.create(new Result.Success<>(attribute));
    }
}
