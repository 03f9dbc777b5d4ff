package app.almetec;

import com.selratia.base.api.model.LeadStatus;

/**
 * Key property for LeadStatus records. It exposes serverId under the property name "id".
 */
public final class RecordIdProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final RecordIdProperty RECORD_ID = new RecordIdProperty(LeadStatus.class, "id", "getId()Ljava/lang/Long;");

    public RecordIdProperty(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }

    @Override
    public Object get(Object object) {
        // The result may be null for records that have no serverId.
        return ((LeadStatus) object).serverId;
    }
}
