/*
 * Chooses the toast to show when lead conversion finishes; only a failed save with a dialog
 * outcome produces a message.
 */
package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.DialogResult;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.FormEvent;
import com.selratia.base.ui.things.edit.model.ToastEvent;
import com.selratia.base.ui.things.edit.model.ToastMapper;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class LeadFinishingResultMapper implements ToastMapper {

    /**
     * A confirmed dialog shows the online-required message and a dismissed one shows the try-again
     * message. A failure with no reason, and every event other than a save failure, shows no
     * toast. Any other DialogResult subtype throws, so a new subtype needs a branch here.
     */
    @Override
    public ToastEvent toToast(FormEvent finishingResult) {
        Intrinsics.checkNotNullParameter(finishingResult, "finishingResult");
        ToastEvent toast;
        if (finishingResult instanceof FormEvent.SaveFailure) {
            DialogResult reason = ((FormEvent.SaveFailure) finishingResult).reason;
            if (reason instanceof DialogResult.Confirmed) {
                toast = new ToastEvent.ToastData(new FieldLabel.StringResourceLabel(R.string.you_need_to_be_online_to_convert_a_lead));
            } else if (reason instanceof DialogResult.Dismissed) {
                toast = new ToastEvent.ToastData(new FieldLabel.StringResourceLabel(R.string.online_lead_conversion_try_again));
            } else if (reason == null) {
                toast = ToastEvent.NoToast.INSTANCE;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            toast = ToastEvent.NoToast.INSTANCE;
        }
        return toast;
    }
}
