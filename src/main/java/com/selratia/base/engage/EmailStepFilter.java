/*
 * Keeps only the email steps of a step list, in their original order; INSTANCE is a shared,
 * stateless one-argument function.
 */
package com.selratia.base.engage;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.engage.fetcher.SequenceStep;

import java.util.ArrayList;
import java.util.List;

public final class EmailStepFilter extends Lambda implements Function1 {
    public static final EmailStepFilter INSTANCE = new EmailStepFilter(1);

    public EmailStepFilter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        List steps = (List) obj;
        // A null list fails at once, reporting the parameter name "it".
        Intrinsics.checkNotNullParameter(steps, "it");
        Iterable iterable = (Iterable) steps;
        ArrayList arrayList = new ArrayList();
        // Elements of any other type fail the instanceof check and are skipped, and so is null, so
        // an empty list or a list with no email steps gives an empty list.
        for (Object step : iterable) {
            if (step instanceof SequenceStep.EmailStep) {
                arrayList.add(step);
            }
        }
        return arrayList;
    }
}
