/*
 * Combines the per-attribute parse results of one JSON record into a single card result. invoke
 * receives the list of Result values and returns a Failure with the reason and cause of the first
 * failure if there is one; otherwise it builds CardData keyed by the record's "id", with each
 * projected attribute mapped to its successful value.
 */
package app.almetec;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import com.selratia.base.permissions.ParcelableActionsSet;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.CardData;
import com.selratia.base.telderen.HybridId;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Objects;

public final class CardDataBuilder extends Lambda implements Function1 {

    public final JsonObject json;
    public final List<Attribute> properAttributes;

    public CardDataBuilder(DataSetHolder dataSetHolder, JsonObject json, List<Attribute> properAttributes) {
        super(1);
        this.json = json;
        this.properAttributes = properAttributes;
    }

    @Override
    public final Object invoke(Object object) {
        List attrResults = (List) object;
        Objects.requireNonNull(attrResults);
        // One failed attribute makes the whole card fail, and any later failures are dropped.
        Result.Failure aggregatedFailure = (Result.Failure) CollectionsKt.firstOrNull(ResultListsKt.failures(attrResults));
        Result result;
        if (aggregatedFailure != null) {
            result = new Result.Failure<>(aggregatedFailure.reason, aggregatedFailure.cause);
        } else {

            // Reached only when no result failed, so "id" is required only then, and
            // properAttributes and the successes line up by position; zip stops at the shorter
            // list, and toMap keeps the last value for a repeated attribute.
            final HybridId hybridKey = new HybridId(null, JsonExtensionsKt.requireMember(this.json, "id").getAsLong(), 1, null);
            // pairs each projected attribute with its parsed value
            final com.google.common.collect.ImmutableMap attributes = com.google.common.collect.ImmutableMap.copyOf(
                    MapsKt.toMap(CollectionsKt.zip(this.properAttributes, ResultListsKt.successes(attrResults))));
            final ParcelableActionsSet parcelableActions = ParcelableActionsSet.ALL_ACTIONS;
            result = new Result.Success<>(new CardData(hybridKey, attributes, parcelableActions, MapsKt.emptyMap()));
        }
        return result;
    }
}
