/*
 * Compares two representation transitions and returns true when their working lists differ by
 * equals. For example, two transitions on equal lists with different representations yield false.
 */
package app.working;

import app.working.representation.RepresentationTransition;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecordBase extends Lambda implements Function2 {

    public static final RecordBase INSTANCE = new RecordBase(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RepresentationTransition representationTransition = (RepresentationTransition) obj;
        RepresentationTransition representationTransition2 = (RepresentationTransition) obj2;
        return !Intrinsics.areEqual(representationTransition.workingList, representationTransition2.workingList);
    }

    public RecordBase(int arity) {
        super(arity);
    }
}
