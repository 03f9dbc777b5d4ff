/*
 * Reads a Label's serverId, exposed as Kotlin property "id" with a Long getter signature;
 * SmartFilterFactory gives ACTIVITY_ID to its provider of label rows.
 */
package app.almetec;

import com.selratia.base.api.model.Label;

public final class ActivityIdProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final ActivityIdProperty ACTIVITY_ID = new ActivityIdProperty(Label.class, "id", "getId()Ljava/lang/Long;");

    public ActivityIdProperty(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }

    @Override
    public Object get(Object object) {
        return ((Label) object).serverId;
    }
}
