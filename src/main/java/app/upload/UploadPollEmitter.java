/*
 * Callbacks for a generated stream of pending uploads. Each accept call emits the first pending
 * upload whose local id is not yet in the shared set, records that id, and completes the stream
 * once no unseen upload is left. run tells the tracker that uploading has finished.
 */
package app.upload;

import io.reactivex.Emitter;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;

import java.util.Iterator;
import java.util.Set;

public final class UploadPollEmitter implements Action, BiConsumer {
    public final UploadCoordinator coordinator;

    public UploadPollEmitter(UploadCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public void accept(Object state, Object emitterObject) {
        Set emittedIds = (Set) state;
        Emitter emitter = (Emitter) emitterObject;
        UploadCoordinator coordinator = this.coordinator;
        // The pending list is read again on every call, so uploads queued mid-stream are still
        // picked up, while the set stops any upload from being emitted twice.
        Iterator iterator = ((Iterable) coordinator.queue.getPendingUploads()).iterator();
        Object next;
        // Find the first upload that has not been emitted yet.
        do {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
        } while (emittedIds.contains(((PendingUpload) next).getLocalId()));
        PendingUpload upload = (PendingUpload) next;
        if (upload != null) {
            emittedIds.add(upload.getLocalId());
            emitter.onNext(upload);
        } else {
            // Completes as soon as no unseen upload remains, even if uploads already emitted are
            // still listed as pending.
            emitter.onComplete();
        }
    }

    @Override
    public void run() {
        UploadCoordinator coordinator = this.coordinator;
        coordinator.notifier.onUploadFinished();
    }
}
