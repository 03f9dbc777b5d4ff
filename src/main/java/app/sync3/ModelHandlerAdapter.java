/*
 * Adapts an EnrollmentWriter to the ModelWriter interface by forwarding each enrollment and its
 * batch to scheduleSteps.
 */
package app.sync3;

import contentops.BatchOperations;
import app.sequence.model.EnrollmentWriter;
import com.selratia.base.api.model.engage.Enrollment;
import kotlin.jvm.internal.Intrinsics;

public final class ModelHandlerAdapter implements BaseSyncHandler.ModelWriter<Enrollment> {

    /**
     * Set by injection in HandlerBackedSync. While it is null, write throws an
     * uninitialized-property exception naming handler.
     */
    public EnrollmentWriter handler;

    @Override
    public final void write(Enrollment model, BatchOperations batcher) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(batcher, "batcher");
        EnrollmentWriter enrollmentWriter = this.handler;
        if (enrollmentWriter != null) {
            enrollmentWriter.scheduleSteps(batcher, model);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
    }
}
