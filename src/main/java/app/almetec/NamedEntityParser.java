/*
 * Reads the string member named by fieldName and emits one success: either a HybridEntityValue
 * that pairs it with the record's "id", or NoEnrollmentAttributeData if the member is JSON null.
 */
package app.almetec;

import app.filters.FilterAttribute;
import app.filters.HybridEntityValue;
import app.filters.NoEnrollmentAttributeData;
import com.selratia.base.telderen.HybridId;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public final class NamedEntityParser extends AbstractHybridParser {
    public final String fieldName;

    public NamedEntityParser(String fieldName) {
        super();
        this.fieldName = fieldName;
    }

    @Override
    public rx.Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        FilterAttribute.Visitable attr = null;
        // Exceptions from requireMember propagate to parse, which turns them into a failure.
        JsonElement nameJson = JsonExtensionsKt.requireMember(json, this.fieldName);
        String name = nameJson instanceof JsonNull ? null : nameJson.getAsString();

        if(name != null) {
            // "id" is required only when a name is present, so a record with a null name and no id
            // still succeeds.
            HybridId hybridKey = new HybridId(null, JsonExtensionsKt.requireMember(json, "id").getAsLong(), 1, null);
            attr = (FilterAttribute.Visitable) new HybridEntityValue(hybridKey, name);

        } else {
            attr = NoEnrollmentAttributeData.INSTANCE;
        }
        return rx.internal.util.ScalarSynchronousObservable.create(new Result.Success<>(attr));
    }
}
