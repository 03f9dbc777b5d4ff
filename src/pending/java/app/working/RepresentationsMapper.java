package app.working;

import java.util.List;

import representation.WorkingModel;

/**
 * Extracts the available representations from a list. The shared INSTANCE has arity 1.
 */
public final class RepresentationsMapper extends fv.l_2 implements ev.l_2<WorkingModel.WorkingListWithRepresentations, List> {
    public static final RepresentationsMapper INSTANCE = new RepresentationsMapper(1);

    public RepresentationsMapper(int arity) {
        super(arity);
    }

    @Override
    public final List invoke(WorkingModel.WorkingListWithRepresentations workingListWithRepresentations) {
        return workingListWithRepresentations.availableRepresentations;
    }
}
