package app.filters4;

import app.api.ComposeEmailSection;
import app.attributes2.AttributeSupport;
import app.engage.sequencepicker.DispatchingCallback;
import app.reactive.FeatureObserver;
import app.shared.AccountEnabledSource;

import bx.m_2;

import com.selratia.base.util.CachedValues;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.internal.operators.z0_2;

/**
 * Filters attributes by account, visit, UI and feature settings, updating whenever any of them
 * change.
 */
public final class DefaultAttributeFilter implements AttributeFilter {
    public final AccountEnabledSource store;
    public final FeatureObserver settings;

    public DefaultAttributeFilter(AccountEnabledSource store, FeatureObserver featureObserver) {
        this.store = store;
        this.settings = featureObserver;
    }

    @Override
    public final m_2<List<AttributeSupport>> filter(List<? extends AttributeSupport> list) {
        Intrinsics.checkNotNullParameter(list, "attributes");
        m_2 visitPrefs = CachedValues.visitAccountPreferences.observe().w(new DispatchingCallback(23, PairSplitFunction.instance));
        ox.a_2 schedulers = ox.a_2.a();
        int bufferSize = rx.internal.util.d_2.o;
        // Each input is moved to the same scheduler, and the lift operator is applied to each
        // before they are combined.
        m_2 observedPrefs = visitPrefs.A(schedulers.b, bufferSize);
        z0_2 operator = z0_2.a_2.a;
        m_2 observableLift = observedPrefs.v(operator);
        m_2 observableLift2 = this.store.observeEnabled().A(ox.a_2.a().b, bufferSize).v(operator);
        m_2 observableLift3 = CachedValues.uiEnabled.observe().A(ox.a_2.a().b, bufferSize).v(operator);
        ComposeEmailSection products = ComposeEmailSection.PRODUCTS;
        FeatureObserver settings = this.settings;
        // True only while both the UI setting and the products feature are on.
        m_2 observableCombineLatest = m_2.f(observableLift3, settings.observeFeature(products), new DispatchingCallback(24, AndFunction.instance)).v(operator);
        m_2 sequencingEnabled = settings.observeFeature(ComposeEmailSection.ENGAGE_EMAIL_SEQUENCING);
        AttributeFilterCombiner combiner = new AttributeFilterCombiner(list);
        // Emits nothing until all four inputs have produced a value.
        return m_2.d(observableLift, observableLift2, observableCombineLatest, sequencingEnabled, new DispatchingCallback(25, combiner));
    }
}
