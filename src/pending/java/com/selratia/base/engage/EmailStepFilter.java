package com.selratia.base.engage;

import com.selratia.base.engage.fetcher.SequenceStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only email steps and drops task and unknown steps, preserving their order. An empty input
 * gives an empty list.
 */
public final class EmailStepFilter extends fv.l_2 implements ev.l_2 {
    public static final EmailStepFilter INSTANCE = new EmailStepFilter(1);

    public EmailStepFilter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        List steps = (List) obj;
        fv.k_2.f(steps, "it");
        Iterable iterable = (Iterable) steps;
        ArrayList arrayList = new ArrayList();
        for (Object step : iterable) {
            if (step instanceof SequenceStep.EmailStep) {
                arrayList.add(step);
            }
        }
        return arrayList;
    }
}
