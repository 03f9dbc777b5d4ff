/*
 * Holds the same list-to-And function reference as AndConstructorRef, as a separate type.
 * OperationsKt.simplifyOperation passes its andListConstructor when rebuilding an And.
 */
package filters;

import com.selratia.base.telderen.And;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AndListConstructorRef extends FunctionReferenceImpl implements Function1 {
    /**
     * The arity, owner, name and signature go to FunctionReferenceImpl only to describe the
     * reference; invoke builds the And itself.
     */
    public static final AndListConstructorRef andListConstructor = new AndListConstructorRef(1, And.class, "<init>", "<init>(Ljava/util/List;)V", 0);

    public AndListConstructorRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "p0");
        return new And(list);
    }
}
