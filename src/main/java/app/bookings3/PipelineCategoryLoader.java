package app.bookings3;

import rx.Observable;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CachedValues;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.contacts.importer.FunctionAdapter;
import app.reactive.ObservableExtensionsKt;

/**
 * Finds the stage's category in the cached pipelines and shares the latest value among
 * subscribers.
 */
public final class PipelineCategoryLoader implements PipelineSource {
    @Override
    public final Observable<ProviderContract.PipelineCategory> loadPipeline(long stageId) {
        // Recomputed whenever the cached pipelines emit; late subscribers get the last result.
        return ObservableExtensionsKt.shareLatest((rx.Observable) CachedValues.pipelines.observe().map(new FunctionAdapter(new PipelineMapper(stageId), 14)::map));
    }

    public static final class PipelineMapper extends Lambda implements Function1 {
        public final long stageId;

        public PipelineMapper(long stageId) {
            super(1);
            this.stageId = stageId;
        }

        @Override
        public final Object invoke(Object o) {
            // Optional.get throws when the stage id is unknown, so the stream errors instead of
            // emitting null.
            return ((PipelineRepository) o).findStageById(stageId).get().category;
        }
    }
}
