/*
 * Contract for observing the pipeline category of a given stage id.
 */
package app.bookings3;

import rx.Observable;
import com.selratia.base.provider.ProviderContract;

public interface PipelineSource {
    Observable<ProviderContract.PipelineCategory> loadPipeline(long stageId);
}
