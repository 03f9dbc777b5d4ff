/*
 * Reads the "customer_status" string from a JSON record and emits it as a StatusAttributeData in
 * one immediate successful result. Both JSON null and the literal "non" become a null status. The
 * class holds no state, so the shared INSTANCE serves every caller.
 */
package app.almetec;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.filters.FilterAttribute;
import app.filters.StatusAttributeData;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

public final class CustomerStatusParser extends AbstractHybridParser {

    public static final CustomerStatusParser INSTANCE = new CustomerStatusParser();

    @Override
    public Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        Intrinsics.checkNotNullParameter(json, "json");

        JsonElement customerStatusElement = JsonExtensionsKt.requireMember(json, "customer_status");
        String customerStatus = customerStatusElement instanceof JsonNull ? null : customerStatusElement.getAsString();
        // The comparison is exact and case-sensitive. "active" is kept, while "non" becomes null;
        // "NON" would be kept unchanged.
        String status = customerStatus != null && !customerStatus.equals("non")
                ? customerStatus
                : null;

        StatusAttributeData data = new StatusAttributeData(status);
        return ScalarSynchronousObservable.create(new Result.Success<>(data));
    }
}
