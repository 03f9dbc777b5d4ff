/*
 * Turns a fixed attribute list into a stream that is recomputed whenever account preferences or
 * feature switches change. It gathers four inputs: the visit and tracking preference pair, the
 * account-enabled flag, the UI-enabled flag joined by AND with the PRODUCTS feature, and the email
 * sequencing feature. The latest value of each, together with the list, goes to an
 * AttributeFilterCombiner, which decides the emitted list.
 */
package app.filters4;

import app.api.ComposeEmailSection;
import app.attributes2.AttributeSupport;
import app.engage.sequencepicker.DispatchingCallback;
import app.reactive.FeatureObserver;
import app.shared.AccountEnabledSource;

import rx.Observable;

import com.selratia.base.util.CachedValues;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.internal.operators.OperatorDistinctUntilChanged;

public final class DefaultAttributeFilter implements AttributeFilter {
    public final AccountEnabledSource store;
    public final FeatureObserver settings;

    public DefaultAttributeFilter(AccountEnabledSource store, FeatureObserver featureObserver) {
        this.store = store;
        this.settings = featureObserver;
    }

    @Override
    public final Observable<List<AttributeSupport>> filter(List<? extends AttributeSupport> attributeSupports) {
        Intrinsics.checkNotNullParameter(attributeSupports, "attributes");
        Observable visitPrefs = CachedValues.visitAccountPreferences.observe().map(new DispatchingCallback(23, PairSplitFunction.instance));
        int bufferSize = rx.internal.util.RxRingBuffer.SIZE;
        // The cached sources are moved onto the IO scheduler with the standard ring-buffer size
        // before duplicates are removed.
        Observable observedPrefs = visitPrefs.observeOn(rx.schedulers.Schedulers.io(), bufferSize);
        // One distinct-until-changed operator instance is lifted onto several inputs, so a
        // repeated equal value on any of them causes no recomputation.
        OperatorDistinctUntilChanged operator = OperatorDistinctUntilChanged.instance();
        Observable observableLift = observedPrefs.lift(operator);
        Observable observableLift2 = this.store.observeEnabled().observeOn(rx.schedulers.Schedulers.io(), bufferSize).lift(operator);
        Observable observableLift3 = CachedValues.uiEnabled.observe().observeOn(rx.schedulers.Schedulers.io(), bufferSize).lift(operator);
        ComposeEmailSection products = ComposeEmailSection.PRODUCTS;
        FeatureObserver settings = this.settings;
        // AndFunction joins UI-enabled and PRODUCTS, so true and false give false. Removing
        // duplicates from the result means a flip of either input that leaves the AND unchanged
        // emits nothing.
        Observable observableCombineLatest = Observable.combineLatest(observableLift3, settings.observeFeature(products), new DispatchingCallback(24, AndFunction.instance)).lift(operator);
        // The sequencing feature stream is used as it is, with no scheduler change and no
        // duplicate removal.
        Observable sequencingEnabled = settings.observeFeature(ComposeEmailSection.ENGAGE_EMAIL_SEQUENCING);
        AttributeFilterCombiner combiner = new AttributeFilterCombiner(attributeSupports);
        // combineLatest emits only once all four inputs have emitted, then again on each new value
        // from any of them.
        return Observable.combineLatest(observableLift, observableLift2, observableCombineLatest, sequencingEnabled, new DispatchingCallback(25, combiner));
    }
}
