package com.selratia.base.engage;

import com.selratia.base.engage.fetcher.SequenceStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the template ids of the given email steps. Every element must be an email step, so run
 * the email filter first.
 */
public final class EmailStepPositions extends fv.l_2 implements ev.l_2 {
    public static final EmailStepPositions INSTANCE = new EmailStepPositions(1);

    public EmailStepPositions(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        List steps = (List) obj;
        fv.k_2.f(steps, "steps");
        Iterable iterable = (Iterable) steps;
        ArrayList arrayList = new ArrayList(su.m_2.p(iterable, 10));
        for (SequenceStep.EmailStep emailStep : (Iterable<SequenceStep.EmailStep>) iterable) {
            arrayList.add(emailStep.emailTemplateId);
        }
        // The ids are turned into a collection by su.q_2.j0, and duplicates that collection keeps
        // would trigger repeated loads downstream.
        return su.q_2.j0(arrayList);
    }
}
