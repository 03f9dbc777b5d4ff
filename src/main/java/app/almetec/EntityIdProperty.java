/*
 * Reads an EnrollmentPlan's serverId, exposed as Kotlin property "id" with a Long getter
 * signature; SmartFilterFactory gives ENTITY_ID to its provider of sequence rows.
 */
package app.almetec;

import app.sequence.model.EnrollmentPlan;

public final class EntityIdProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final EntityIdProperty ENTITY_ID = new EntityIdProperty(EnrollmentPlan.class, "id", "getId()Ljava/lang/Long;");

    public EntityIdProperty(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }

    @Override
    public Object get(Object object) {
        return ((EnrollmentPlan) object).serverId;
    }
}
