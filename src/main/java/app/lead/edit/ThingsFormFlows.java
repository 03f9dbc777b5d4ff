/*
 * Holds two lazily built RxJava 1 streams for editing or reassigning an existing lead. dataFlow
 * converts the loader's related-data stream for the action's local id and shares it. resultFlow
 * builds on dataFlow: it keeps only present values, maps them through ThingsItemExtractor, passes
 * each item to a PostalCountryRecorder, and is shared the same way. Neither stream exists until
 * getValue is first called, so a create action fails with UnsupportedOperationException only when
 * a stream is first requested.
 */
package app.lead.edit;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import app.reactive.ObservableExtensionsKt;
import com.selratia.base.ui.things.utils.LeadRelatedDataLoader;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import galsara.GalsaRaAction;
import galsara.GalsaRaParams;
import rx.Observable;

public final class ThingsFormFlows {

    public final LeadRelatedDataLoader resolver;
    public final GalsaRaParams state;
    public final LeadFieldNames leadFieldNames;

    /**
     * Lazy, so the loader is asked for its stream only on first access, and the built stream is
     * reused afterwards.
     */
    public final Lazy dataFlow;
    public final Lazy resultFlow;

    public ThingsFormFlows(LeadRelatedDataLoader resolver, GalsaRaParams state, LeadFieldNames leadFieldNames) {
        this.resolver = resolver;
        this.state = state;
        this.leadFieldNames = leadFieldNames;

        final class ResolvedNameSupplier extends Lambda implements Function0 {

            ResolvedNameSupplier() {
                super(0);
            }
            @Override
            public final Object invoke() {
                GalsaRaAction action = state.action;
                long localId;
                // Only edit and reassign actions carry the local id needed to load related data.
                if (action instanceof GalsaRaAction.EditAction) {
                    localId = ((GalsaRaAction.EditAction) action).localId;
                } else if (action instanceof GalsaRaAction.ReassignAction) {
                    localId = ((GalsaRaAction.ReassignAction) action).localId;
                } else if (action instanceof GalsaRaAction.CreateAction) {
                    throw new UnsupportedOperationException();
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                // The loader's stream is converted to an RxJava 1 Observable before sharing.
                Observable source = RxJavaInterop.toV1Observable(resolver.observeRelatedData(localId));
                return ObservableExtensionsKt.shareLatest(source);
            }
        }

        dataFlow = LazyKt.lazy(new ResolvedNameSupplier());

        final class FlowBuilder extends Lambda implements Function0 {

            FlowBuilder() {
                super(0);
            }
            @Override
            public final Object invoke() {
                GalsaRaAction action = state.action;
                // This guard repeats dataFlow's check, so a create action throws the same
                // exception before dataFlow is touched.
                if (!(action instanceof GalsaRaAction.EditAction) && !(action instanceof GalsaRaAction.ReassignAction)) {
                    throw new UnsupportedOperationException();
                }

                // Forces dataFlow on first use; the filter and map pair drop absent values and
                // unwrap present ones.
                Observable leadRelatedDataObservable = ((Observable) dataFlow.getValue())
                        .filter(PresenceMatcher.presentTest)
                        .map(PresenceMatcher.presentUnwrap)
                        .map(ThingsItemExtractor.INSTANCE::invoke);
                PostalCountryRecorder recorder = new PostalCountryRecorder(ThingsFormFlows.this);

                // The recorder reports an unknown country as each lead's data passes; the lead data itself goes on to the
                // form's values (LeadFieldValueProvider reads it).
                return ObservableExtensionsKt.shareLatest(leadRelatedDataObservable.doOnNext(recorder::invoke));
            }
        }

        resultFlow = LazyKt.lazy(new FlowBuilder());
    }
}
