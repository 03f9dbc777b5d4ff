/*
 * Reacts to the deal editor's form finishing events by setting the activity result or starting
 * navigation. A save success opens the saved deal, returns its URI as result data, or returns no
 * data, and in each case reports RESULT_OK. Validating and Submitted go through the default result
 * helper. The remaining known events do nothing, and unknown ones throw.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;

import id.ActivityCommands;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.edit.model.EditEffect;
import com.selratia.base.ui.things.edit.model.FieldListener;
import com.selratia.base.ui.things.edit.model.FormEvent;

import kotlin.NoWhenBranchMatchedException;

public final class VelraFenFinishHandler implements FieldListener {
    public final ActivityCommands activity;

    public VelraFenFinishHandler(ActivityCommands activityWrapper) {
        Intrinsics.checkNotNullParameter(activityWrapper, "activityWrapper");
        this.activity = activityWrapper;
    }

    @Override // com.selratia.base.ui.things.edit.model.FieldListener
    public final void onFieldEvent(FormEvent finishingResult) {
        Intrinsics.checkNotNullParameter(finishingResult, "finishingResult");
        if (finishingResult instanceof FormEvent.SaveSuccess) {
            Intent resultIntent = null;
            // Either DEAL-targeted action accepts only the DEAL entity; any other entity throws
            // IllegalArgumentException before the result is set.
            EditEffect action = ((FormEvent.SaveSuccess) finishingResult).action;
            if (action instanceof EditEffect.NavigateTo) {
                EditEffect.NavigateTo navigateTo = (EditEffect.NavigateTo) action;
                if (!(navigateTo.entity == EntityType.DEAL)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                // Opens a VIEW intent for the deal URI built from the local id; resultIntent stays
                // null, so the result carries no data.
                this.activity.startActivity(new Intent("android.intent.action.VIEW", ProviderContract.BookingInsertUri.forId(Long.valueOf(navigateTo.localId))));
            } else if (action instanceof EditEffect.ReturnActivityResult) {
                EditEffect.ReturnActivityResult returnActivityResult = (EditEffect.ReturnActivityResult) action;
                if (!(returnActivityResult.entity == EntityType.DEAL)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                // The caller receives the deal URI as the result intent's data.
                resultIntent = new Intent().setData(ProviderContract.BookingInsertUri.forId(returnActivityResult.localId));
            }
            // Runs for every save success, after any navigation has started; actions of other
            // types leave the result data null.
            this.activity.setResult(Activity.RESULT_OK, resultIntent);
        } else if (finishingResult.equals(FormEvent.Validating.INSTANCE) ? true : finishingResult.equals(FormEvent.Submitted.INSTANCE)) {
            ActivityCommands.ActivityCommandsKt.setResultWithDefaults(this.activity, null, 3);
        } else {
            boolean z = finishingResult.equals(FormEvent.Cancelled.INSTANCE) ? true : finishingResult.equals(FormEvent.Saving.INSTANCE);
            boolean z2 = finishingResult instanceof FormEvent.SaveFailure;
            // Cancelled, Saving, SaveFailure and FieldChanged leave the activity untouched, and
            // any other event throws.
            if (!z) {
                if (!z2) {
                    if (!(finishingResult instanceof FormEvent.FieldChanged)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    return;
                }
                return;
            }
        }
    }
}
