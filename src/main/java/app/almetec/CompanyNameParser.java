/*
 * Emits, as a single success, the record's "last_or_company_name" as a StringValue, or
 * NoEnrollmentAttributeData when that member is JSON null.
 */
package app.almetec;

import app.filters.FilterAttribute;
import app.filters.NoEnrollmentAttributeData;
import app.filters.StringValue;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public final class CompanyNameParser extends AbstractHybridParser {

    /**
     * The parser holds no state, so this shared instance can be reused across records.
     */
    public static final CompanyNameParser INSTANCE = new CompanyNameParser();

    public CompanyNameParser() {
    }

    @Override
    public rx.Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        JsonElement lastOrCompanyNameJson = JsonExtensionsKt.requireMember(json, "last_or_company_name");
        // The member itself must exist; only an explicit JSON null counts as no value.
        String lastOrCompanyName = lastOrCompanyNameJson instanceof JsonNull ? null : lastOrCompanyNameJson.getAsString();
        FilterAttribute.Visitable attachmentName = lastOrCompanyName != null ?
                new StringValue(lastOrCompanyName) : NoEnrollmentAttributeData.INSTANCE;

        return rx.internal.util.ScalarSynchronousObservable.create(new Result.Success<>(attachmentName));

    }
}
