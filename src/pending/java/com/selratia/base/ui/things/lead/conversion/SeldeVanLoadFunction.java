package com.selratia.base.ui.things.lead.conversion;

/**
 * This takes a (shouldLoad, pipelineId) pair and returns the deal field choices to load.
 */
public final class SeldeVanLoadFunction extends fv.l_2 implements ev.l_2 {
    public final SeldeVanStateMapper owner;

    public SeldeVanLoadFunction(SeldeVanStateMapper seldeVanStateMapper) {
        super(1);
        this.owner = seldeVanStateMapper;
    }

    @Override
    public final Object invoke(Object obj) {
        bx.m_2 observable;
        ru.g_2 it = (ru.g_2) obj;
        boolean shouldLoad = (Boolean) it.m;
        Long pipelineId = (Long) it.n;
        // When loading is off, it emits an empty set instead of querying pipelines, so the
        // downstream combiner still receives a value.
        if (shouldLoad) {
            SeldeVanStateMapper seldeVanStateMapper = this.owner;
            bx.m_2 pipelines = seldeVanStateMapper.settings.getPipelines();
            OutcomeFinder outcomeFinder = new OutcomeFinder(pipelineId, 0);
            // Outcomes are looked up for the given pipeline id, and repeated emissions are dropped
            // by the operator applied after the lookup.
            bx.m_2 outcomes = pipelines.w(new LambdaWrapper(outcomeFinder, 19)).v(rx.internal.operators.z0_2.a_2.a);
            OutcomeIdMapper outcomeIdMapper = new OutcomeIdMapper(seldeVanStateMapper);
            bx.m_2 map = outcomes.N(new LambdaWrapper(outcomeIdMapper, 20));
            observable = ((bx.m_2) seldeVanStateMapper.dealModel.call(map)).w(new LambdaWrapper(SetToChoiceList.INSTANCE, 21));
        } else {
            observable = new rx.internal.util.f_2<>(su.u_2.m);
        }
        return observable;
    }
}
