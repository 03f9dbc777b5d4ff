/*
 * Holds a visible-pipelines source and, in the field named accountSource, an RxSchedulers
 * instance, both set once at construction.
 */
package app.today.widget;

import app.melvirio.VisiblePipelinesSource;
import app.reactive.RxSchedulers;

public final class PipelineSourcePair {
    public final VisiblePipelinesSource pipelineSource;
    public final RxSchedulers accountSource;

    public PipelineSourcePair(VisiblePipelinesSource pipelinesSource, RxSchedulers accountSource) {
        this.pipelineSource = pipelinesSource;
        this.accountSource = accountSource;
    }
}
