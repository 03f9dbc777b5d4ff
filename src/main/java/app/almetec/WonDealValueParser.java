/*
 * Produces a deal's consumption value as a filter attribute only when the deal sits in a won
 * pipeline stage. It reads the value and the currency from the JSON record. When both are present,
 * it looks up the record's stage in the provider's stage stream and maps it through StageMapper.
 * Otherwise it emits the no-data attribute once.
 */
package app.almetec;

import app.chat.ChatDetailsFunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filters.DealConsumptionAttributeData;
import app.filters.FilterAttribute;
import app.filters.NoEnrollmentAttributeData;
import com.selratia.base.api.model.PipelineStage;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.contactedit.model.IdLookupFunction;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import kotlin.jvm.functions.Function1;
import rx.Observable;

import java.math.BigDecimal;

public final class WonDealValueParser extends AbstractHybridParser {
    public final ContentObservableProvider stagesProvider;

    public WonDealValueParser(ContentObservableProvider contentObservableProvider) {
        Intrinsics.checkNotNullParameter(contentObservableProvider, "stagesProvider");
        this.stagesProvider = contentObservableProvider;
    }

    @Override
    public final Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        Observable observable;
        Intrinsics.checkNotNullParameter(json, "json");
        // The value sits under "consumption" and the currency at the top level. Both keys must
        // exist even when their values are JSON null.
        JsonElement valueElement = JsonExtensionsKt.requireMember(JsonExtensionsKt.requireMember(json, "consumption").getAsJsonObject(), "value");
        String currency = null;
        BigDecimal value = valueElement instanceof JsonNull ? null : valueElement.getAsBigDecimal();
        JsonElement currencyElement = JsonExtensionsKt.requireMember(json, "currency");
        if (!(currencyElement instanceof JsonNull)) {
            currency = currencyElement.getAsString();
        }
        if (value != null && currency != null) {
            // The "stage" object is read only when value and currency are both present, so records
            // lacking either need no stage member.
            long stageId = JsonExtensionsKt.requireMember(JsonExtensionsKt.requireMember(json, "stage").getAsJsonObject(), "id").getAsLong();
            Observable stages = this.stagesProvider.observeEntities();
            IdLookupFunction stageLookup = new IdLookupFunction(6, stageId);
            // These are final copies for the local class, because currency is assigned twice and
            // cannot be captured directly.
            BigDecimal dealValue = value;
            String dealCurrency = currency;
            // Maps the deal's stage to its consumption value when the stage is won.
            final class StageMapper extends Lambda implements Function1 {
                public StageMapper() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    PipelineStage pipelineStage = (PipelineStage) o;
                    Intrinsics.checkNotNullParameter(pipelineStage, "stage");
                    WonDealValueParser.this.getClass();
                    ProviderContract.PipelineCategory pipelineCategory = pipelineStage.category;
                    // Any category other than WON gives the no-data attribute, still wrapped in a
                    // Success, so a stage that is not won is not an error.
                    FilterAttribute.Visitable attribute = pipelineCategory == ProviderContract.PipelineCategory.WON ? new DealConsumptionAttributeData(dealValue, dealCurrency, pipelineCategory) : NoEnrollmentAttributeData.INSTANCE;
                    return new Result.Success<>(attribute);
                }
            }
            // The result follows the provider's stage stream. That stream is mapped first through
            // an IdLookupFunction built from this record's stage id, and then through StageMapper.
            observable = JsonExtensionsKt.mapObservable(stages.map(new ChatDetailsFunctionAdapter(12, stageLookup)), new StageMapper());
        } else {
            // Reached when the value or the currency is JSON null; the no-data attribute is
            // emitted once.
            FilterAttribute.Visitable attribute = NoEnrollmentAttributeData.INSTANCE;
            observable = rx.internal.util.ScalarSynchronousObservable.create(new Result.Success<>(attribute));
        }
        return observable;
    }
}
