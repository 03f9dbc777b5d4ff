package app.shared;

import app.api.ComposeEmailSection;
import app.dashboard.PipelineFunction;
import app.reactive.FeatureObserver;
import bx.m_2;
import com.selratia.base.util.CachedValues;
import rx.internal.operators.z0_2;

public final class ProductsEnabledSourceImpl implements ProductsEnabledSource {
    public final FeatureObserver productStore;

    public ProductsEnabledSourceImpl(FeatureObserver featureObserver) {
        this.productStore = featureObserver;
    }

    // Combines two flags into true only when both are true.
    public static final class BooleanAndCombiner extends fv.l_2 implements ev.p_2 {
        public static final BooleanAndCombiner INSTANCE = new BooleanAndCombiner(2);

        @Override
        public final Object h(Object first, Object second) {
            Boolean bool = (Boolean) first;
            Boolean bool2 = (Boolean) second;
            fv.k_2.c(bool);
            // Only the first flag is null-checked; a null second flag would fail when it is
            // unboxed.
            return Boolean.valueOf(bool.booleanValue() && bool2.booleanValue());
        }

        public BooleanAndCombiner(int arity) {
            super(arity);
        }
    }

    @Override
    public final m_2<Boolean> observeEnabled() {
        // Products count as enabled only while both the products feature and the stored UI flag
        // are true; each change of either recomputes the result.
        return m_2.f(this.productStore.observeFeature(ComposeEmailSection.PRODUCTS), CachedValues.uiEnabled.observe(), new PipelineFunction(21, BooleanAndCombiner.INSTANCE)).v(z0_2.a_2.a);
    }
}
