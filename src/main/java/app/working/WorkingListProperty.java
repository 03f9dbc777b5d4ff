/*
 * Kotlin property reference reading workingList from a WorkingListWithRepresentations; the single
 * INSTANCE records the owner class, name and getter signature, and get casts its argument to that
 * owner type.
 */
package app.working;

import app.working.representation.RepresentationState;

public final class WorkingListProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final WorkingListProperty INSTANCE = new WorkingListProperty(0, RepresentationState.WorkingListWithRepresentations.class, "workingList", "getWorkingList()Lcom/selratia/base/api/model/WorkingList;");

    public WorkingListProperty(int flags, Class owner, String name, String signature) {
        super(owner, name, signature, flags);
    }

    @Override
    public Object get(Object obj) {
        return ((RepresentationState.WorkingListWithRepresentations) obj).workingList;
    }
}
