/*
 * Builds the company filter attribute for one record from its company_name and last_name members,
 * and emits it at once as a single Success. A null company gives the no-enrollment marker without
 * reading last_name. Otherwise the company text is paired with a flag telling whether last_name is
 * null.
 */
package app.almetec;

import app.filters.FilterAttribute;
import app.filters.NameAndCompanyFlag;
import app.filters.NoEnrollmentAttributeData;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public final class CompanyParser extends AbstractHybridParser {

    public static final CompanyParser INSTANCE = new CompanyParser();

    @Override
    public final rx.Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        final FilterAttribute.Visitable filterAttribute;
        JsonElement companyElement = JsonExtensionsKt.requireMember(json, "company_name");
        // JsonNull is mapped to null by hand, because Gson's getAsString throws on JsonNull.
        String company = companyElement instanceof JsonNull
                ? null
                : companyElement.getAsString();

        if (company != null) {
            JsonElement lastNameElement = JsonExtensionsKt.requireMember(json, "last_name");

            String lastName = lastNameElement instanceof JsonNull
                    ? null
                    : lastNameElement.getAsString();

            // A record with a company but no last name is treated as a company entry
            boolean lastNameIsAbsent = lastName == null;
            // Example: company_name "X" with a null last_name yields the flag true; with last_name
            // "Y" it yields false.
            filterAttribute = new NameAndCompanyFlag(company, lastNameIsAbsent);
        } else {
            filterAttribute = NoEnrollmentAttributeData.INSTANCE;
        }

        Result.Success<FilterAttribute.Visitable> success = new Result.Success<>(filterAttribute);
        return rx.internal.util.ScalarSynchronousObservable.create(success);
    }
}
