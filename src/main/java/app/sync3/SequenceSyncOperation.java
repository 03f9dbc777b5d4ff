/*
 * Syncs sequences together with their steps. The only child writer stores step rows keyed by
 * `sequence_id` and gets them from `StepsFunction`.
 */
package app.sync3;

import com.selratia.base.api.model.Entity;
import com.selratia.base.provider.ProviderContract;

import app.sequence.model.EnrollmentPlan;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SequenceSyncOperation extends BaseSyncHandler<EnrollmentPlan> {

    /**
     * A one-argument function that yields a sequence's steps for the child writer.
     */
    public static final class StepsFunction extends Lambda<Iterable<? extends Entity>> implements Function1<EnrollmentPlan, Iterable<? extends Entity>> {
        public static final StepsFunction INSTANCE = new StepsFunction(1);

        @Override
        public final Iterable<? extends Entity> invoke(EnrollmentPlan sequence) {
            return sequence.getSteps();
        }

        public StepsFunction(int arity) {
            super(arity);
        }
    }

    public SequenceSyncOperation() {
        super(ProviderContract.Sequences.CONTENT_URI,
                new IdListChildWriter<>(ProviderContract.SequenceSteps.CONTENT_URI, "sequence_id", StepsFunction.INSTANCE));
    }
}
