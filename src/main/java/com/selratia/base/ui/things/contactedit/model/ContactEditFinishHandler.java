/*
 * Turns a form's finishing event into the activity result of the contact edit screen. Submitted
 * and Validating events set a result through the defaults helper. A save success must carry a
 * ReturnActivityResult for a contact: its local id becomes the data URI of an OK result intent,
 * and any extras are copied in. Other events leave the result untouched.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.edit.model.FieldListener;
import com.selratia.base.ui.things.edit.model.FormEvent;
import com.selratia.base.ui.things.edit.model.EditEffect;

import id.ActivityCommands;

public final class ContactEditFinishHandler implements FieldListener {
    public final ActivityCommands activity;

    public ContactEditFinishHandler(ActivityCommands activityCommands) {
        this.activity = activityCommands;
    }

    @Override
    public final void onFieldEvent(FormEvent formEvent) {
        Intrinsics.checkNotNullParameter(formEvent, "finishingResult");
        boolean finishWithDefaults = formEvent.equals(FormEvent.Submitted.INSTANCE) ? true
                : formEvent.equals(FormEvent.Validating.INSTANCE);
        ActivityCommands activity = this.activity;
        if (finishWithDefaults) {
            ActivityCommands.ActivityCommandsKt.setResultWithDefaults(activity, null, 3);
        } else if (formEvent instanceof FormEvent.SaveSuccess) {
            EditEffect returnActivityResult = ((FormEvent.SaveSuccess) formEvent).action;
            // Any other effect inside a save success throws, and so does a result for a
            // non-contact entity just below; in both cases no result is set.
            if (!(returnActivityResult instanceof EditEffect.ReturnActivityResult)) {
                throw new UnsupportedOperationException();
            }
            EditEffect.ReturnActivityResult entityResult = (EditEffect.ReturnActivityResult) returnActivityResult;
            if (entityResult.entity != EntityType.CONTACT) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            Intent intent = new Intent();
            intent.setData(ProviderContract.ContactUris.buildContactUri(entityResult.localId));
            Bundle bundle = entityResult.extras;
            if (bundle != null) {
                // Extras are copied only when a bundle is present; the data URI is set in either
                // case.
                intent.putExtras(bundle);
            }
            activity.setResult(Activity.RESULT_OK, intent);
        }
    }
}
