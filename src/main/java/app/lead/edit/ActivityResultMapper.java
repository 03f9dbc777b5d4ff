/*
 * Turns the result of the unqualify-reason dialog into an Effect. A cancel becomes Ignore, and an
 * OK result becomes an Update of the UnqualifiedReason field carrying the chosen item id read from
 * the result intent. The shared instance is the mapping function that GalsaRaViewEffects applies.
 */
package app.lead.edit;

import android.content.Intent;

import com.selratia.base.ui.framework.ActivityResult;
import com.selratia.base.ui.things.edit.model.FieldValue;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import galsara.GalsaRaEvent;

public final class ActivityResultMapper extends Lambda implements Function1 {

    public static final ActivityResultMapper instance = new ActivityResultMapper(1);

    public ActivityResultMapper(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object result) {
        if(((ActivityResult)result) instanceof ActivityResult.CanceledResult) {
            return GalsaRaViewEffects.Effect.Ignore.instance;
        }
        // Only Canceled and Ok results are handled; any other ActivityResult subclass throws.
        if(!(((ActivityResult)result) instanceof ActivityResult.OkResult)) {
            throw new NoWhenBranchMatchedException();
        }
        Intent data = ((ActivityResult.OkResult)((ActivityResult)result)).data;
        Intrinsics.checkNotNull(data);
        // -1 is the default for a missing extra, so an absent id and an explicit -1 both fail the
        // requirement below with IllegalArgumentException.
        long chosenItemId = data.getLongExtra("__key_intent_chosen_item_id_", -1);
        if(chosenItemId == -1) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return new GalsaRaViewEffects.Effect.Update(GalsaRaEvent.UnqualifiedReason.INSTANCE, new FieldValue.LongValue(chosenItemId));
    }
}
