/*
 * Returns true unless the given PresenterUserInput equals the shared EMPTY value. The check is
 * null-tolerant, so a null input also passes, and one stateless instance is shared.
 */
package filter.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ModeNotNoOpPredicate extends Lambda implements Function1 {
    public static final ModeNotNoOpPredicate INSTANCE = new ModeNotNoOpPredicate(1);

    @Override
    public final Object invoke(Object o) {
        return Boolean.valueOf(!Intrinsics.areEqual((SingleFilterUiPresenter.PresenterUserInput) o, SingleFilterUiPresenter.PresenterUserInput.EMPTY));
    }

    public ModeNotNoOpPredicate(int arity) {
        super(arity);
    }
}
