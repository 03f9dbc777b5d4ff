/*
 * Returns Boolean true only for a null visit; any non-null Visit gives false.
 */
package app.loaders;

import com.selratia.base.api.model.Visit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsVisitNull extends Lambda implements Function1 {
    public static final IsVisitNull INSTANCE = new IsVisitNull(1);

    public IsVisitNull(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(((Visit) obj) == null);
    }
}
