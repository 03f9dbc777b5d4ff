package app.reactive;

import app.api.ComposeEmailSection;
import com.selratia.base.util.CachedValues;
import java.util.EnumSet;
import java.util.Set;
import rx.internal.operators.z0_2;

public final class FeatureObserver {
    /**
     * Emits whether the feature is in the enabled set each time that set changes. Repeated equal
     * results are passed through z0_2.
     */
    public final bx.m_2<Boolean> observeFeature(final ComposeEmailSection feature) {
        fv.k_2.f(feature, "feature");
        bx.m_2 value = CachedValues.enabledFeatures.get();
        final class ContainsFeature extends fv.l_2 implements ev.l_2 {
            ContainsFeature() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Set set = (EnumSet) obj;
                // The enabled-features set must not be null; a null set fails here instead of
                // being read as "disabled".
                fv.k_2.c(set);
                return set.contains(feature);
            }
        }
        return value.w(new CompositeAdapter(6, new ContainsFeature())).v(z0_2.a_2.a);
    }
}
