/*
 * Picks the toast for a form's finishing result: any SaveSuccess gives the contact-saved message,
 * the Validating singleton gives the no-access message, and every other result gives NoToast.
 */
package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.FormEvent;
import com.selratia.base.ui.things.edit.model.ToastEvent;
import com.selratia.base.ui.things.edit.model.ToastMapper;

import kotlin.jvm.internal.Intrinsics;

public final class ContactFinishingMapper implements ToastMapper {
    @Override
    public final ToastEvent toToast(FormEvent finishingResult) {
        Intrinsics.checkNotNullParameter(finishingResult, "finishingResult");
        // SaveSuccess is matched by type, Validating by equality with its single instance.
        return finishingResult instanceof FormEvent.SaveSuccess ? new ToastEvent.ToastData(new FieldLabel.StringResourceLabel(R.string.contact_saved)) : finishingResult.equals(FormEvent.Validating.INSTANCE) ? new ToastEvent.ToastData(new FieldLabel.StringResourceLabel(R.string.no_access_to_object_toast)) : ToastEvent.NoToast.INSTANCE;
    }
}
