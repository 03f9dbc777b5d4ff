/*
 * Contract that streams the summary for a given pipeline group.
 */
package app.today.widget;

import app.pipeline.PipelineGroupSummary;
import rx.Observable;

public interface PipelineLoader {
    Observable<PipelineGroupSummary> load(PipelineGroup pipelineGroup);
}
