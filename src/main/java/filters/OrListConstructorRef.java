/*
 * Holds the same list-to-Or function reference as OrConstructorRef, as a separate type.
 * OperationsKt.simplifyOperation uses its orListConstructor instance.
 */
package filters;

import com.selratia.base.telderen.Or;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class OrListConstructorRef extends FunctionReferenceImpl implements Function1 {
    /**
     * The arity, owner, name and signature go to FunctionReferenceImpl only to describe the
     * reference; invoke builds the Or itself.
     */
    public static final OrListConstructorRef orListConstructor = new OrListConstructorRef(1, Or.class, "<init>", "<init>(Ljava/util/List;)V", 0);

    public OrListConstructorRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "p0");
        return new Or(list);
    }
}
