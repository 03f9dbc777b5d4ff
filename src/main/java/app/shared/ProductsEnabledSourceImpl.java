/*
 * Streams a products-enabled flag that is true only while both the PRODUCTS feature and the
 * CachedValues.uiEnabled stream are true, dropping repeated results.
 */
package app.shared;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import app.api.ComposeEmailSection;
import app.dashboard.PipelineFunction;
import app.reactive.FeatureObserver;
import rx.Observable;
import com.selratia.base.util.CachedValues;
import rx.internal.operators.OperatorDistinctUntilChanged;

public final class ProductsEnabledSourceImpl implements ProductsEnabledSource {
    public final FeatureObserver productStore;

    public ProductsEnabledSourceImpl(FeatureObserver featureObserver) {
        this.productStore = featureObserver;
    }

    // Combines two flags into true only when both are true.
    public static final class BooleanAndCombiner extends Lambda implements Function2 {
        public static final BooleanAndCombiner INSTANCE = new BooleanAndCombiner(2);

        @Override
        public final Object invoke(Object first, Object second) {
            Boolean firstFlag = (Boolean) first;
            Boolean secondFlag = (Boolean) second;
            Intrinsics.checkNotNull(firstFlag);
            // Only the first flag is null-checked; because && short-circuits, the second is read
            // only when the first is true.
            return Boolean.valueOf(firstFlag.booleanValue() && secondFlag.booleanValue());
        }

        public BooleanAndCombiner(int arity) {
            super(arity);
        }
    }

    @Override
    public final Observable<Boolean> observeEnabled() {
        // combineLatest emits nothing until both streams have produced a value; then, for example,
        // feature true with ui true gives true, ui turning false gives false, and the feature then
        // turning false gives false again, which distinctUntilChanged drops.
        return Observable.combineLatest(this.productStore.observeFeature(ComposeEmailSection.PRODUCTS), CachedValues.uiEnabled.observe(), new PipelineFunction(21, BooleanAndCombiner.INSTANCE)).lift(OperatorDistinctUntilChanged.instance());
    }
}
