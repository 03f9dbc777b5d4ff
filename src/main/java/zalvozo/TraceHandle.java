package zalvozo;

import com.google.firebase.perf.metrics.Trace;

/**
 * Wraps a trace so it can be stopped at most once; the Trace constructor fills the same field with
 * an object that stop casts.
 */
public final class TraceHandle {
    public final Object trace;
    public boolean stopped;

    /**
     * Stores the name in the trace field; a handle built here wraps no trace, so stop does
     * nothing.
     */
    public TraceHandle(String name, boolean watchReadWriteDelay) {
        this.trace = name;
        this.stopped = watchReadWriteDelay;
    }

    public TraceHandle(Trace trace) {
        this.trace = trace;
    }

    // Stops the wrapped trace only once; later calls do nothing
    public void stop() {
        if (this.stopped || !(this.trace instanceof Trace)) {
            return;
        }
        ((Trace) this.trace).stop();
        this.stopped = true;
    }
}
