/*
 * Supplies the pipeline repository as an RxJava 1 Observable for callers to subscribe to.
 */
package com.selratia.base.util;

import com.selratia.base.pipelines.PipelineRepository;
import rx.Observable;

public interface PipelineProvider {
    Observable<PipelineRepository> getPipelines();
}
