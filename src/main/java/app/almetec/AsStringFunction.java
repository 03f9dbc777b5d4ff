/*
 * A Kotlin function reference of arity one to JsonElement.getAsString, kept as the shared
 * AS_STRING instance; createNamedFilter in SmartFilterFactory uses it to turn a JSON value into
 * text.
 */
package app.almetec;

import com.google.gson.JsonElement;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AsStringFunction extends FunctionReferenceImpl implements Function1 {
    public static final AsStringFunction AS_STRING = new AsStringFunction(1, JsonElement.class, "getAsString",
            "getAsString()Ljava/lang/String;", 0);

    public AsStringFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object object) {
        // Any argument that is not a JsonElement fails this cast with a ClassCastException.
        JsonElement jsonElement = (JsonElement) object;
        return jsonElement.getAsString();
    }
}
