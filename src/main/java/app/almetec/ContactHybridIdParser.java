/*
 * Builds a filter value naming a related contact from the object stored under contactKey. Its "id"
 * and "name" members are read separately, and each may be JSON null. A HybridEntityValue is built
 * only when both are present; otherwise the result is NoEnrollmentAttributeData. The value is
 * emitted at once as a single-item Observable.
 */
package app.almetec;

import app.filters.FilterAttribute;
import app.filters.HybridEntityValue;
import app.filters.NoEnrollmentAttributeData;
import rx.Observable;
import com.selratia.base.telderen.HybridId;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public final class ContactHybridIdParser extends AbstractHybridParser {

    public final String contactKey;

    public ContactHybridIdParser(String contactKey) {
        this.contactKey = contactKey;
    }

    @Override
    public final Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        JsonObject owner = JsonExtensionsKt.requireMember(json, this.contactKey).getAsJsonObject();
        JsonElement idAsJson = JsonExtensionsKt.requireMember(owner, "id");
        Long owerId = idAsJson instanceof JsonNull ? null : Long.valueOf(idAsJson.getAsLong());
        JsonElement nameAsJson = JsonExtensionsKt.requireMember(owner, "name");
        String owerName = nameAsJson instanceof JsonNull ? null : nameAsJson.getAsString();
        FilterAttribute.Visitable result;
        // Both fields are required: an id with a null name, or a name with a null id, yields the
        // placeholder rather than a partial value.
        if (owerId != null && owerName != null) {
            HybridId hybridId = new HybridId(null, owerId, 1, null);
            result = new HybridEntityValue(hybridId, owerName);
        } else {
            result = NoEnrollmentAttributeData.INSTANCE;
        }
        return rx.internal.util.ScalarSynchronousObservable.create(new Result.Success<>(result));
    }
}
