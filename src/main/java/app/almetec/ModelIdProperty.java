/*
 * Reads a PipelineStage's serverId, exposed as Kotlin property "id" with a Long getter signature;
 * SmartFilterFactory gives MODEL_ID to its provider of pipeline stage rows.
 */
package app.almetec;

import com.selratia.base.api.model.PipelineStage;

public final class ModelIdProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final ModelIdProperty MODEL_ID = new ModelIdProperty(PipelineStage.class, "id", "getId()Ljava/lang/Long;");

    public ModelIdProperty(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }

    @Override
    public Object get(Object object) {
        return ((PipelineStage) object).serverId;
    }
}
