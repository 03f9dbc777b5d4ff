/*
 * Produces a deal's consumption-rate filter value, but only when the deal's pipeline stage is in
 * the WON category. It reads consumption.rate first and returns the placeholder at once when that
 * is null. Otherwise it reads stage.id and looks the stage up in the map from stagesProvider. The
 * lookup reruns on every emission of that map, and the stage's category decides between
 * DealConsumptionRateAttributeData and the placeholder.
 */
package app.almetec;

import app.deals.data.ReferenceAdapter;
import app.filters.DealConsumptionRateAttributeData;
import app.filters.FilterAttribute;
import app.filters.NoEnrollmentAttributeData;
import rx.Observable;
import com.selratia.base.api.model.PipelineStage;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.contactedit.model.IdLookupFunction;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public final class StageConsumptionParser extends AbstractHybridParser {
    public final ContentObservableProvider<PipelineStage> stagesProvider;

    public StageConsumptionParser(ContentObservableProvider<PipelineStage> stagesProvider) {
        this.stagesProvider = stagesProvider;
    }

    @Override
    public final Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        JsonObject consumption = JsonExtensionsKt.requireMember(json, "consumption").getAsJsonObject();
        JsonElement rateAsJson = JsonExtensionsKt.requireMember(consumption, "rate");
        final Integer rate = rateAsJson instanceof JsonNull ? null : Integer.valueOf(rateAsJson.getAsInt());
        // Checking rate first means the "stage" member is never read when the rate is null.
        if (rate == null) {
            return rx.internal.util.ScalarSynchronousObservable.create(new Result.Success<>(NoEnrollmentAttributeData.INSTANCE));
        }
        JsonObject stage = JsonExtensionsKt.requireMember(json, "stage").getAsJsonObject();
        final long stageId = JsonExtensionsKt.requireMember(stage, "id").getAsLong();
        Observable stagesById = stagesProvider.observeEntities();
        // IdLookupFunction receives the stage id and is applied, through ReferenceAdapter, to each
        // emitted stage map.
        IdLookupFunction idLookupFunction = new IdLookupFunction(7, stageId);
        return JsonExtensionsKt.mapObservable(stagesById.map(new ReferenceAdapter(13, idLookupFunction)), stageObj -> {
            PipelineStage pipelineStage = (PipelineStage) stageObj;
            ProviderContract.PipelineCategory pipelineCategory = pipelineStage.category;
            // A stage in any other category, or with a null category, yields the placeholder even
            // though a rate exists.
            FilterAttribute.Visitable visitable = pipelineCategory == ProviderContract.PipelineCategory.WON
                    ? new DealConsumptionRateAttributeData(rate, pipelineCategory)
                    : NoEnrollmentAttributeData.INSTANCE;
            return new Result.Success<>(visitable);
        });
    }
}
