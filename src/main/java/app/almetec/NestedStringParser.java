/*
 * Extracts a string from a two-level JSON path whose keys are given per instance, and emits one
 * immediate successful result. When the outer member is JSON null, or the inner value is JSON
 * null, the result is NoEnrollmentAttributeData. Otherwise the result is a StringValue holding the
 * text.
 */
package app.almetec;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.filters.FilterAttribute;
import app.filters.NoEnrollmentAttributeData;
import app.filters.StringValue;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

/**
 * Hybrid parser that handles parsing object of shape
 * {@code
 *     {
 *         "${outerKey}": {
 *             "${nestedKey}": "${string value}"
 *         }
 *     }
 * }
 */
public final class NestedStringParser extends AbstractHybridParser {

    /**
     * Both keys are fixed at construction, so each instance reads exactly one path.
     */
    public final String outerKey;
    public final String nestedKey;

    public NestedStringParser(String outerKey, String nestedKey) {
        super();
        Intrinsics.checkNotNullParameter(outerKey, "outerKey");
        Intrinsics.checkNotNullParameter(nestedKey, "nestedKey");

        this.outerKey = outerKey;
        this.nestedKey = nestedKey;
    }

    @Override
    public Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        JsonElement outerElement = JsonExtensionsKt.requireMember(json, outerKey);
        // Converting JSON null to a Java null here keeps getAsJsonObject from throwing and routes
        // to the no-enrollment result.
        JsonObject nested = outerElement instanceof JsonNull ? null : outerElement.getAsJsonObject();

        FilterAttribute.Visitable visitable;
        if (nested == null) {
            visitable = NoEnrollmentAttributeData.INSTANCE;
        } else {
            // The inner key is also read through requireMember, like the outer key. Its value may
            // still be JSON null, which is handled below.
            JsonElement valueElement = JsonExtensionsKt.requireMember(nested, nestedKey);
            String value = valueElement instanceof JsonNull ? null : valueElement.getAsString();
            // With outer key "a" and nested key "b", {"a":{"b":"x"}} gives StringValue("x").
            // {"a":{"b":null}} and {"a":null} both give NoEnrollmentAttributeData.
            if (value != null) {
                visitable = new StringValue(value);
            } else {
                visitable = NoEnrollmentAttributeData.INSTANCE;
            }
        }

        return ScalarSynchronousObservable.create(new Result.Success<>(visitable));
    }
}
