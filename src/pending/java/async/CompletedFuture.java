/*
 * Future whose done flag is computed once in the constructor and never changes afterwards. After
 * initialize runs, it follows FutureHandle links, starting from its own handle field read through
 * FutureBase.HANDLE.
 */
package async;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CompletedFuture extends FutureBase {
    public final boolean done;

    public CompletedFuture(ActionHandler once) {
        super(true);
        initialize(once);

        // done as soon as any future further up the handle chain reports done
        boolean d = true;
        AtomicReferenceFieldUpdater updater = FutureBase.HANDLE;
        Handle handle = (Handle) updater.get(this);
        HandleNode node = handle instanceof FutureHandle ? (FutureHandle) handle : null;
        // A handle that is not a FutureHandle, including null, ends the walk at once with done
        // false.
        if (node == null) {
            d = false;
        } else {
            FutureBase next = node.future();
            for (;;) {
                if (next.isDone()) {
                    break;
                }
                Handle nextHandle = (Handle) updater.get(next);
                HandleNode nextNode = nextHandle instanceof FutureHandle ? (FutureHandle) nextHandle : null;
                // Reaching a non-FutureHandle link before any future reports done leaves d false.
                if (nextNode == null) {
                    d = false;
                    break;
                }
                next = nextNode.future();
            }
        }
        this.done = d;
    }

    @Override
    public boolean isDone() {
        // Returns the constructor's snapshot, so later changes further up the chain are not seen.
        return this.done;
    }
}
