/*
 * A Kotlin function reference bound to a map: invoke answers whether a table name is one of its
 * keys, and the loader uses it as a filter.
 */
package mergetags2;

import com.google.common.collect.ImmutableBiMap;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function1;

public final class TableContainsKeyFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        String key = (String) obj;
        // receiver must hold an ImmutableBiMap map, or this cast fails.
        return ((ImmutableBiMap) this.receiver).containsKey(key);
    }

    /**
     * The arguments go straight to FunctionReferenceImpl, which keeps boundReceiver as receiver.
     */
    public TableContainsKeyFunction(int arity, Object boundReceiver, Class ownerClass, String functionName, String functionSignature, int referenceFlags) {
        super(arity, boundReceiver, ownerClass, functionName, functionSignature, referenceFlags);
    }
}
