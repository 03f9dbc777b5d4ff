/*
 * Converts an Effect from GalsaRaViewEffects into a FormEvent. Ignore becomes Saving, and Update
 * becomes a FieldChanged event that carries the Update's identifier and value.
 */
package app.lead.edit;

import com.selratia.base.ui.things.edit.model.FormEvent;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EffectToStateMapper extends Lambda implements Function1 {

    public static final EffectToStateMapper instance = new EffectToStateMapper(1);

    public EffectToStateMapper(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object effect) {
        FormEvent formEvent;
        // Ignore is matched by equality with its singleton. An Effect that is neither Ignore nor
        // Update throws NoWhenBranchMatchedException.
        if(Intrinsics.areEqual(((GalsaRaViewEffects.Effect)effect), GalsaRaViewEffects.Effect.Ignore.instance)) {
            formEvent = FormEvent.Saving.INSTANCE;
        }
        else {
            if(!(((GalsaRaViewEffects.Effect)effect) instanceof GalsaRaViewEffects.Effect.Update)) {
                throw new NoWhenBranchMatchedException();
            }
            GalsaRaViewEffects.Effect.Update update = (GalsaRaViewEffects.Effect.Update)((GalsaRaViewEffects.Effect)effect);
            formEvent = new FormEvent.FieldChanged<>(update.identifier, update.value);
        }
        return formEvent;
    }
}
