/*
 * Ack stage run for each trigger_ack event: after a cancellation check it sends stored acks
 * through AckSender in batches of at least 500.
 */
package app.obnotro;

import com.selratia.base.sync.SyncCancellationToken;
import com.selratia.base.util.ApiResponseException;

import app.sync.pipeline.EventLane;

public final class TriggerAckSubscriber extends EventLane.Stage<Void> {
    public SyncCancellationToken syncActiveEnsurer;
    public AckSender ackSender;
    // Once the server rejects an ack request, later acks are skipped.
    public boolean ackFailed;

    @Override
    public final void run(EventLane.PipelineListener publisher, Void event) throws Exception {
        this.syncActiveEnsurer.throwIfCancelled();
        if (!this.ackFailed) {
            try {
                // Fewer than 500 pending acks are left for a later event; IOException and other
                // errors propagate without setting the flag.
                this.ackSender.sendAcks(500);
            } catch (ApiResponseException e) {
                this.ackFailed = true;
            }
        }
    }
}
