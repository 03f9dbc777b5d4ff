/*
 * Turns the observed set of enabled features into a Boolean stream that tracks whether one given
 * feature is in that set.
 */
package app.reactive;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.api.ComposeEmailSection;
import com.selratia.base.util.CachedValues;
import java.util.EnumSet;
import java.util.Set;
import rx.internal.operators.OperatorDistinctUntilChanged;

public final class FeatureObserver {
    /**
     * Emits whether the feature is in the enabled set each time that set changes. Repeated equal
     * results are passed through OperatorDistinctUntilChanged.
     */
    public final rx.Observable<Boolean> observeFeature(final ComposeEmailSection feature) {
        Intrinsics.checkNotNullParameter(feature, "feature");
        rx.Observable value = CachedValues.enabledFeatures.observe();
        // Runs once per emitted EnumSet and checks membership of the captured feature.
        final class ContainsFeature extends Lambda implements Function1 {
            ContainsFeature() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Set set = (EnumSet) obj;
                // A null set emission throws here instead of producing false.
                Intrinsics.checkNotNull(set);
                return set.contains(feature);
            }
        }
        return value.map(new CompositeAdapter(6, new ContainsFeature())).lift(OperatorDistinctUntilChanged.instance());
    }
}
