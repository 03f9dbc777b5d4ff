package app.almetec;

import com.selratia.base.permissions.ParcelableActionsSet;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.CardData;
import com.selratia.base.telderen.HybridId;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Objects;

public final class CardDataBuilder extends fv.l_2 implements ev.l_2 {

    public final JsonObject json;
    public final List<Attribute> properAttributes;

    public CardDataBuilder(DataSetHolder dataSetHolder, JsonObject json, List<Attribute> properAttributes) {
        super(1);
        this.json = json;
        this.properAttributes = properAttributes;
    }

    /**
     * Turns the per-attribute parse results into one card; any failure among them makes the whole
     * card fail with that failure's reason and cause.
     */
    @Override
    public final Object invoke(Object object) {
        List attrResults = (List) object;
        Objects.requireNonNull(attrResults);
        Result.Failure aggregatedFailure = (Result.Failure) su.q_2.F(ResultListsKt.aggregateErrors(attrResults));
        Result result;
        if (aggregatedFailure != null) {
            result = new Result.Failure<>(aggregatedFailure.reason, aggregatedFailure.cause);
        } else {

            // The card key is built only from the top-level "id", read only once every attribute
            // has succeeded.
            final HybridId hybridKey = new HybridId(null, JsonExtensionsKt.requireMember(this.json, "id").getAsLong(), 1, null);
            // pairs each projected attribute with its parsed value
            final com.google.common.collect.l1_2 attributes = com.google.common.collect.l1_2.d(
                    su.z_2.t(su.q_2.l0(this.properAttributes, ResultListsKt.successValues(attrResults))));
            // Every card is given the full action set regardless of the row's data.
            final ParcelableActionsSet parcelableActions = ParcelableActionsSet.ALL_ACTIONS;
            result = new Result.Success<>(new CardData(hybridKey, attributes, parcelableActions, null, 8, null));
        }
        return result;
    }
}
