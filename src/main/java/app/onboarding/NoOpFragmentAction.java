/*
 * Fragment action that does nothing beyond rejecting a null fragment; its single INSTANCE is the
 * default action of OnboardingEffect.Canceled, so a cancel can carry an action that has no effect.
 */
package app.onboarding;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpFragmentAction extends Lambda<Unit> implements Function1<Fragment, Unit> {
    public static final NoOpFragmentAction INSTANCE = new NoOpFragmentAction(1);

    @Override
    public final Unit invoke(Fragment old) {
        Intrinsics.checkNotNullParameter(old, "it");
        return Unit.INSTANCE;
    }

    public NoOpFragmentAction(int arity) {
        super(arity);
    }
}
