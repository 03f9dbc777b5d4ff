/*
 * Kotlin property reference that reads availableRepresentations from a
 * WorkingListWithRepresentations; the single INSTANCE records the owner class, property name and
 * JVM getter signature, and get casts its argument, so any other type throws ClassCastException.
 */
package app.working;

import app.working.representation.RepresentationState;

public final class AvailableRepresentationsProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final AvailableRepresentationsProperty INSTANCE = new AvailableRepresentationsProperty(0, RepresentationState.WorkingListWithRepresentations.class, "availableRepresentations", "getAvailableRepresentations()Ljava/util/List;");

    public AvailableRepresentationsProperty(int flags, Class owner, String name, String signature) {
        super(owner, name, signature, flags);
    }

    @Override
    public Object get(Object obj) {
        return ((RepresentationState.WorkingListWithRepresentations) obj).availableRepresentations;
    }
}
