package app.working;

import app.working.representation.RepresentationState;

/**
 * Property reference that reads the workingList field of a WorkingListWithRepresentations.
 */
public final class WorkingListProperty extends fv.p_2 {
    /**
     * The signature text names the getter that this reference stands for.
     */
    public static final WorkingListProperty INSTANCE = new WorkingListProperty(0, RepresentationState.WorkingListWithRepresentations.class, "workingList", "getWorkingList()Lcom/selratia/base/api/model/WorkingList;");

    public WorkingListProperty(int flags, Class owner, String name, String signature) {
        super(flags, owner, name, signature);
    }

    @Override
    public Object get(Object obj) {
        return ((RepresentationState.WorkingListWithRepresentations) obj).workingList;
    }
}
