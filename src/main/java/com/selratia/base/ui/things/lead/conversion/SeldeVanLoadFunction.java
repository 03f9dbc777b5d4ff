/*
 * Chooses the observable for the first field set in SeldeVanStateMapper.requiredFields from a
 * (flag, pipeline id) pair. When the flag is true, it watches the pipelines from settings, maps
 * them with an OutcomeFinder built from the pipeline id, drops repeats, switches through
 * OutcomeIdMapper, passes the result to dealModel, and maps the output with SetToChoiceList.
 * Otherwise it emits an empty set once. requiredFields feeds it through switchMap, so a new pair
 * cancels the previous subscription.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.collections.EmptySet;

public final class SeldeVanLoadFunction extends Lambda implements Function1 {
    public final SeldeVanStateMapper owner;

    public SeldeVanLoadFunction(SeldeVanStateMapper seldeVanStateMapper) {
        super(1);
        this.owner = seldeVanStateMapper;
    }

    @Override
    public final Object invoke(Object obj) {
        rx.Observable observable;
        Pair it = (Pair) obj;
        boolean shouldLoad = (Boolean) it.getFirst();
        Long pipelineId = (Long) it.getSecond();
        if (shouldLoad) {
            SeldeVanStateMapper seldeVanStateMapper = this.owner;
            rx.Observable pipelines = seldeVanStateMapper.settings.getPipelines();
            OutcomeFinder outcomeFinder = new OutcomeFinder(pipelineId, 0);
            // distinctUntilChanged stops an unchanged result from restarting the switchMap below
            // each time the pipelines re-emit.
            rx.Observable outcomes = pipelines.map(new LambdaWrapper(outcomeFinder, 19)).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
            OutcomeIdMapper outcomeIdMapper = new OutcomeIdMapper(seldeVanStateMapper);
            rx.Observable map = outcomes.switchMap(new LambdaWrapper(outcomeIdMapper, 20));
            observable = ((rx.Observable) seldeVanStateMapper.dealModel.call(map)).map(new LambdaWrapper(SetToChoiceList.INSTANCE, 21));
        } else {
            // Emitting an empty set lets combineLatest in requiredFields produce values while this
            // branch has nothing to load.
            observable = rx.internal.util.ScalarSynchronousObservable.create(EmptySet.INSTANCE);
        }
        return observable;
    }
}
