/*
 * A one-argument Kotlin predicate, shared through the isBaselineAction singleton, that returns
 * true only when a DataStateChange's view action equals NavigateUp.
 */
package app.contacts.importer;

import app.quamelix.state.DataStateChange;
import com.selratia.base.quamelix.mvp.QuameLixAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BaselineActionMatcher extends Lambda implements Function1 {
    public static final BaselineActionMatcher isBaselineAction = new BaselineActionMatcher(1);

    @Override
    public final Object invoke(Object arg) {
        // The cast throws ClassCastException for any argument that is not a DataStateChange,
        // before the null check runs.
        Intrinsics.checkNotNullParameter(
                (DataStateChange) arg, "it");
        return Intrinsics.areEqual(
                ((DataStateChange) arg).viewAction, QuameLixAction.NavigateUp.INSTANCE);
    }

    public BaselineActionMatcher(int arity) {
        super(arity);
    }
}
