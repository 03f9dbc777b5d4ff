package app.working;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import java.util.List;

import representation.WorkingModel;

/**
 * Extracts the available representations from a list. The shared INSTANCE has arity 1.
 */
public final class RepresentationsMapper extends Lambda implements Function1<WorkingModel.WorkingListWithRepresentations, List> {
    public static final RepresentationsMapper INSTANCE = new RepresentationsMapper(1);

    public RepresentationsMapper(int arity) {
        super(arity);
    }

    @Override
    public final List invoke(WorkingModel.WorkingListWithRepresentations workingListWithRepresentations) {
        return workingListWithRepresentations.availableRepresentations;
    }
}
