/*
 * Kotlin function that returns the availableRepresentations list field of a
 * WorkingListWithRepresentations; the shared stateless INSTANCE is built with arity 1, matching
 * its single argument.
 */
package app.working;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import java.util.List;

import app.working.representation.RepresentationState;

public final class RepresentationsMapper extends Lambda<List> implements Function1<RepresentationState.WorkingListWithRepresentations, List> {
    public static final RepresentationsMapper INSTANCE = new RepresentationsMapper(1);

    public RepresentationsMapper(int arity) {
        super(arity);
    }

    @Override
    public final List invoke(RepresentationState.WorkingListWithRepresentations workingListWithRepresentations) {
        return workingListWithRepresentations.availableRepresentations;
    }
}
