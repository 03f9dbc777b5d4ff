/*
 * Emits a record's pipeline stage as a PipelineStageData filter value. It reads stage.id, maps
 * every emission of the provider's stage map to the stage with that id, and converts the stage
 * through StageToDtoMapper via mapObservable.
 */
package app.almetec;

import app.deals.data.ReferenceAdapter;
import app.filters.FilterAttribute;
import kotlin.jvm.functions.Function1;
import rx.Observable;
import com.selratia.base.api.model.PipelineStage;
import com.google.gson.JsonObject;

import java.util.Map;

public final class StageLookupParser extends AbstractHybridParser {

    public final ContentObservableProvider<PipelineStage> stagesProvider;

    public StageLookupParser(ContentObservableProvider<PipelineStage> stagesProvider) {
        this.stagesProvider = stagesProvider;
    }

    @Override
    public final Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        JsonObject stageAsJson = JsonExtensionsKt.requireMember(json, "stage").getAsJsonObject();
        final long stageId = JsonExtensionsKt.requireMember(stageAsJson, "id").getAsLong();
        Observable hVarObserveEntities = this.stagesProvider.observeEntities();
        // Map.get returns null when the id is not among the loaded stages, and that null is handed
        // on to mapObservable as it is.
        Function1<Map<Long, PipelineStage>, PipelineStage> stageLookup = stagesById -> stagesById.get(stageId);
        return JsonExtensionsKt.mapObservable(hVarObserveEntities.map(new ReferenceAdapter(14, stageLookup)), StageToDtoMapper.INSTANCE);
    }

}
