/*
 * Maps a list of email steps to the set of their email template ids, so each id appears once even
 * when several steps share a template.
 */
package com.selratia.base.engage;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import com.selratia.base.engage.fetcher.SequenceStep;

import java.util.ArrayList;
import java.util.List;

public final class EmailStepPositions extends Lambda implements Function1 {
    public static final EmailStepPositions INSTANCE = new EmailStepPositions(1);

    public EmailStepPositions(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        List steps = (List) obj;
        Intrinsics.checkNotNullParameter(steps, "steps");
        Iterable iterable = (Iterable) steps;
        // The list is sized from the input's size when it is a collection, and otherwise starts at
        // a capacity of 10.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // Every element is cast to an email step, so the input must already be filtered (for
        // example by EmailStepFilter); any other element throws ClassCastException.
        for (SequenceStep.EmailStep emailStep : (Iterable<SequenceStep.EmailStep>) iterable) {
            // Two steps that use the same template add the same id twice, and the set conversion
            // below keeps it once.
            arrayList.add(emailStep.emailTemplateId);
        }
        // The ids are turned into a collection by CollectionsKt.j0, and duplicates that collection keeps
        // would trigger repeated loads downstream.
        return CollectionsKt.toSet(arrayList);
    }
}
