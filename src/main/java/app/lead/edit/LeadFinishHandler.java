/*
 * Turns form events into the result of the hosting activity. Submitted and Validating set a
 * default result. A SaveSuccess carrying a ReturnActivityResult for a lead sets RESULT_OK with the
 * lead's URI and any extras. Other events are ignored, while a SaveSuccess with any other effect
 * throws UnsupportedOperationException.
 */
package app.lead.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.edit.model.EditEffect;
import com.selratia.base.ui.things.edit.model.FieldListener;
import com.selratia.base.ui.things.edit.model.FormEvent;
import id.ActivityCommands;

public final class LeadFinishHandler implements FieldListener {

    public final ActivityCommands activity;

    public LeadFinishHandler(ActivityCommands context) {
        this.activity = context;
    }

    @Override
    public final void onFieldEvent(FormEvent finishingResult) {
        boolean matches;
        if (!finishingResult.equals(FormEvent.Submitted.INSTANCE) && !finishingResult.equals(FormEvent.Validating.INSTANCE)) {
            matches = false;
        } else {
            matches = true;
        }

        ActivityCommands activity = this.activity;
        if (matches) {
            // Both Submitted and Validating lead only to this call; nothing else happens for them.
            ActivityCommands.ActivityCommandsKt.setResultWithDefaults(activity, null, 3);
        } else if (finishingResult instanceof FormEvent.SaveSuccess) {
            EditEffect action = (((FormEvent.SaveSuccess) finishingResult).action);

            if (action instanceof EditEffect.ReturnActivityResult) {
                EditEffect.ReturnActivityResult effect = (EditEffect.ReturnActivityResult) action;

                // Only a lead effect is accepted; an effect for any other entity type throws
                // IllegalArgumentException.
                if (effect.entity != EntityType.LEAD) {
                    matches = false;
                } else {
                    matches = true;
                }

                if (!matches) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }

                // The intent's data URI is built from the effect's local id through the lead URI
                // helper.
                Intent intent = (new Intent()).setData(ProviderContract.LeadUris2.toUri(effect.localId));

                Bundle arguments = effect.extras;
                // Extras are optional; when present, they are copied into the result intent.
                if (arguments != null) {
                    intent.putExtras(arguments);
                }
                activity.setResult(Activity.RESULT_OK, intent);
            } else {
                throw new UnsupportedOperationException();
            }
        }
    }
}
