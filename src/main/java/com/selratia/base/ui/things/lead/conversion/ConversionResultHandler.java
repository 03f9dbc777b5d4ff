/*
 * Turns form events from the conversion editor into Android navigation: finishing the screen with
 * a result, opening the online conversion screen, or viewing a converted contact or deal. Only
 * Validating, Submitted and SaveSuccess events cause actions. Cancellation, saving, failures and
 * field changes are ignored, and any other event type throws. A SaveSuccess with a null action, or
 * one navigating to a lead, is rejected with IllegalArgumentException.
 */
package com.selratia.base.ui.things.lead.conversion;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.ui.things.edit.model.EditEffect;
import com.selratia.base.ui.things.edit.model.FieldListener;
import com.selratia.base.ui.things.edit.model.FormEvent;
import com.selratia.base.ui.things.lead.conversion.onlineconversion.OnlineConversionInput;
import com.selratia.base.ui.things.lead.conversion.onlineconversion.OnlineSeldeVanActivity;
import id.ActivityCommands;
import id.ThingActivityHost;

import kotlin.NoWhenBranchMatchedException;

public final class ConversionResultHandler implements FieldListener {
    public final ActivityCommands activityWrapper;
    public final ThingActivityHost activityResultHelper;
    public final Context context;

    public ConversionResultHandler(ActivityCommands activityWrapper,
                            ThingActivityHost activityResultHelper,
                            Context context) {
        Intrinsics.checkNotNullParameter(activityWrapper, "activityWrapper");
        Intrinsics.checkNotNullParameter(activityResultHelper, "activityResultHelper");

        this.activityWrapper = activityWrapper;
        this.activityResultHelper = activityResultHelper;
        this.context = context;
    }

    @Override
    public final void onFieldEvent(FormEvent finishingResult) {
        Intrinsics.checkNotNullParameter(finishingResult, "finishingResult");
        // Validating and Submitted both finish through the same ActivityCommands default-result
        // helper with identical arguments.
        if (finishingResult.equals(FormEvent.Validating.INSTANCE) || finishingResult.equals(FormEvent.Submitted.INSTANCE)) {
            ActivityCommands.ActivityCommandsKt.setResultWithDefaults(activityWrapper, null, 3);
        } else if (finishingResult instanceof FormEvent.SaveSuccess) {
            EditEffect action = ((FormEvent.SaveSuccess) finishingResult).action;
            if (action instanceof EditEffect.ConvertLead) {
                int companionMarker = OnlineSeldeVanActivity.DEFAULT_RESULT;
                // A null conversion input fails the check below before any intent is built.
                OnlineConversionInput input = ((EditEffect.ConvertLead) action).onlineConversionInput;
                Context context = this.context;
                Intrinsics.checkNotNullParameter(input, "input");
                // The input travels under the ONLINE_CONVERSION_INPUT extra key, so the started
                // activity has to read that key.
                Intent intent = new Intent(context, OnlineSeldeVanActivity.class).putExtra("ONLINE_CONVERSION_INPUT", input);
                Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                activityResultHelper.startActivityForResult(intent, 20);
            } else if (action instanceof EditEffect.NavigateTo) {
                // Switching on a null entity throws NullPointerException, and an entity other than
                // CONTACT, DEAL or LEAD does nothing.
                switch (((EditEffect.NavigateTo) action).entity) {
                    case CONTACT:
                    case DEAL:
                        final Uri uri = EntityTypeKt.toUri(((EditEffect.NavigateTo) action).localId, ((EditEffect.NavigateTo) action).entity);
                        // The view intent is started first and the result is set afterwards, using
                        // the URI built from the local id and entity type.
                        activityWrapper.startActivity(new Intent("android.intent.action.VIEW", uri));
                        ActivityCommands.ActivityCommandsKt.setResultWithDefaults(activityWrapper, -1, 2);
                        break;
                    case LEAD:
                        throw new IllegalArgumentException();
                    default:
                        break;
                }
            } else if (action instanceof EditEffect.ReturnActivityResult) {

            } else if (action == null) {
                throw new IllegalArgumentException();
            }
        } else if (finishingResult.equals(FormEvent.Cancelled.INSTANCE) || finishingResult.equals(FormEvent.Saving.INSTANCE) || finishingResult instanceof FormEvent.SaveFailure) {

        } else if (finishingResult instanceof FormEvent.FieldChanged) {

        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
