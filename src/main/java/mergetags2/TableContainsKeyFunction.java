package mergetags2;

import com.google.common.collect.ImmutableBiMap;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function1;

/**
 * Function form of containsKey on the table-to-model map. It is used to keep only table names that
 * the map knows.
 */
public final class TableContainsKeyFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // receiver must hold an ImmutableBiMap map, or this cast fails.
        return ((ImmutableBiMap) this.receiver).containsKey(str);
    }

    public TableContainsKeyFunction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }
}
