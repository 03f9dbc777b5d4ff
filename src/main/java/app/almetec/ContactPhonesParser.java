/*
 * Parses one JSON record into a contact phone filter attribute and emits it once as a successful
 * Result. It reads the record id and a nested phone-number object, whose key is set per instance,
 * and takes the "phone" and "mobile" members from it. When both numbers are JSON null, the record
 * counts as having no data.
 */
package app.almetec;

import kotlin.jvm.internal.Intrinsics;
import app.filters.ContactPhoneAttribute;
import app.filters.FilterAttribute;
import app.filters.NoEnrollmentAttributeData;
import com.selratia.base.telderen.HybridId;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import rx.Observable;

public final class ContactPhonesParser extends AbstractHybridParser {

    public final String contactName;

    public final String phoneNumbersKey;

    public ContactPhonesParser(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "phoneNumbersKey");
        this.phoneNumbersKey = str;
        this.contactName = str2;
    }

    @Override
    public final Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        long id = JsonExtensionsKt.requireMember(json, "id").getAsLong();
        // The nested object must have both "phone" and "mobile" members. A missing key throws
        // MissingJsonDataException, while an explicit JSON null is allowed.
        JsonObject phoneNumbers = JsonExtensionsKt.requireMember(json, this.phoneNumbersKey).getAsJsonObject();
        JsonElement phoneElement = JsonExtensionsKt.requireMember(phoneNumbers, "phone");
        String phone = phoneElement instanceof JsonNull ? null : phoneElement.getAsString();
        JsonElement mobileElement = JsonExtensionsKt.requireMember(phoneNumbers, "mobile");
        String mobile = mobileElement instanceof JsonNull ? null : mobileElement.getAsString();
        // Either number alone is enough for a ContactPhoneAttribute, and the other is passed as
        // null.
        FilterAttribute.Visitable attribute = (phone == null && mobile == null) ? NoEnrollmentAttributeData.INSTANCE : new ContactPhoneAttribute(new HybridId(null, Long.valueOf(id), 1, null), this.contactName, phone, mobile);
        return rx.internal.util.ScalarSynchronousObservable.create(new Result.Success<>(attribute));
    }
}
