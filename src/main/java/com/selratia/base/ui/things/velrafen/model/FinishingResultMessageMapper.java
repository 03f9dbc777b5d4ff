/*
 * Maps a form finishing event to the toast to show, if any.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.FormEvent;
import com.selratia.base.ui.things.edit.model.ToastEvent;
import com.selratia.base.ui.things.edit.model.ToastMapper;

import kotlin.NoWhenBranchMatchedException;

public final class FinishingResultMessageMapper implements ToastMapper {
    @Override
    public final ToastEvent toToast(FormEvent finishingResult) {
        ToastEvent toastEvent;
        Intrinsics.checkNotNullParameter(finishingResult, "finishingResult");
        // True for Submitted, Cancelled, Saving or any FieldChanged, all of which show no toast;
        // the nested ternaries reduce to that four-way or.
        if (!((finishingResult.equals(FormEvent.Submitted.INSTANCE) ? true : finishingResult.equals(FormEvent.Cancelled.INSTANCE)) ? true : finishingResult.equals(FormEvent.Saving.INSTANCE)) ? finishingResult instanceof FormEvent.FieldChanged : true) {
            toastEvent = ToastEvent.NoToast.INSTANCE;
        } else if (finishingResult instanceof FormEvent.SaveSuccess) {
            toastEvent = new ToastEvent.ToastData(new FieldLabel.StringResourceLabel(R.string.deal_saved));
        } else if (finishingResult instanceof FormEvent.SaveFailure) {
            toastEvent = new ToastEvent.ToastData(new FieldLabel.StringResourceLabel(R.string.saving_deal_failed));
        } else if (finishingResult.equals(FormEvent.Validating.INSTANCE)) {
            toastEvent = new ToastEvent.ToastData(new FieldLabel.StringResourceLabel(R.string.no_access_to_object_toast));
        } else {
            // Any other FormEvent throws, so a new event type must be added here.
            throw new NoWhenBranchMatchedException();
        }
        return toastEvent;
    }
}
