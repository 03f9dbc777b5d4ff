/*
 * Exposes JsonElement.getAsBoolean as a shared Kotlin Function1, the kind of value reader
 * MappedFieldParser takes. A null argument fails the non-null check, and the result comes back
 * boxed because invoke returns Object.
 */
package app.almetec;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonElement;
import kotlin.jvm.functions.Function1;

public final class GetAsBooleanFunction extends FunctionReferenceImpl implements Function1 {
    public static final GetAsBooleanFunction INSTANCE = new GetAsBooleanFunction(1, JsonElement.class, "getAsBoolean", "getAsBoolean()Z", 0);

    @Override
    public final Object invoke(Object o) {
        JsonElement element = (JsonElement) o;
        Intrinsics.checkNotNullParameter(element, "p0");
        return element.getAsBoolean();
    }

    public GetAsBooleanFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
