/*
 * Maps the form's finishing event to a toast. Any SaveSuccess shows the lead-saved text, the
 * Validating singleton shows the no-access text, and every other event shows nothing.
 */
package app.lead.edit;

import com.selratia.base.R;
import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.FormEvent;
import com.selratia.base.ui.things.edit.model.ToastEvent;
import com.selratia.base.ui.things.edit.model.ToastMapper;

public final class SaveResultToast implements ToastMapper {

    @Override
    public final ToastEvent toToast(FormEvent finishingResult) {
        Intrinsics.checkNotNullParameter(finishingResult, "finishingResult");
        // SaveSuccess is matched by type, while Validating is matched by equality with its
        // INSTANCE.
        return finishingResult instanceof FormEvent.SaveSuccess ?
                new ToastEvent.ToastData(new FieldLabel.StringResourceLabel(R.string.toast_lead_saved)) :
                finishingResult.equals(FormEvent.Validating.INSTANCE) ?
                        new ToastEvent.ToastData(new FieldLabel.StringResourceLabel(R.string.no_access_to_object_toast)) :
                        ToastEvent.NoToast.INSTANCE;
    }
}
