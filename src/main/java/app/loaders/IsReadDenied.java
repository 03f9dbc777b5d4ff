/*
 * Returns Boolean true when the given permissions do not allow reading, which is the negation of
 * getCanRead.
 */
package app.loaders;

import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsReadDenied extends Lambda implements Function1 {
    public static final IsReadDenied INSTANCE = new IsReadDenied(1);

    public IsReadDenied(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        // A null permissions object throws NullPointerException at getCanRead.
        return Boolean.valueOf(!((DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.MilaTroPermissions) obj).getCanRead());
    }
}
