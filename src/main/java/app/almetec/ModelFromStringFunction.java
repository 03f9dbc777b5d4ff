/*
 * A Kotlin function reference to the StringValue constructor: invoke casts its argument to String
 * and builds a new StringValue on each call, so "Oslo" becomes StringValue("Oslo");
 * createNamedFilter pairs it with AS_STRING.
 */
package app.almetec;

import app.filters.StringValue;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ModelFromStringFunction extends FunctionReferenceImpl implements Function1 {
    public static final ModelFromStringFunction MODEL_FROM_STRING = new ModelFromStringFunction(1, StringValue.class, "<init>", "<init>(Ljava/lang/String;)V", 0);

    public ModelFromStringFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object object) {
        return new StringValue((String) object);
    }
}
