/*
 * Maps an activity result to a stage-picker outcome. A canceled result becomes Cancelled. An OK
 * result becomes Selected, carrying the chosen id from its intent and a field picked by request
 * code.
 */
package com.selratia.base.ui.things.velrafen.model;

import android.content.Intent;

import com.selratia.base.ui.framework.ActivityResult;
import com.selratia.base.ui.things.edit.model.FieldValue;
import velrafen.VelraFenField;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityResultMapper extends Lambda<StagePickerFactory.Result> implements Function1<ActivityResult, StagePickerFactory.Result> {
    public static final ActivityResultMapper INSTANCE = new ActivityResultMapper(1);

    @Override
    public final StagePickerFactory.Result invoke(ActivityResult activityResult) {
        StagePickerFactory.Result selected;
        // Cancellation is checked first, so a canceled result never needs intent data.
        if (activityResult instanceof ActivityResult.CanceledResult) {
            selected = StagePickerFactory.Result.Cancelled.INSTANCE;
        } else {
            if (!(activityResult instanceof ActivityResult.OkResult)) {
                throw new NoWhenBranchMatchedException();
            }
            Intent intent = ((ActivityResult.OkResult) activityResult).data;
            // An OK result must carry data, and a null intent fails here before the extra is read.
            Intrinsics.checkNotNull(intent);
            // A missing extra yields id 0, so an id of 0 cannot be told apart from no choice.
            FieldValue.LongValue longValue = new FieldValue.LongValue(intent.getLongExtra("__key_intent_chosen_item_id_", 0L));
            int requestCode = activityResult.requestCode;
            // Request code 8 maps to Owner and 9 maps to Attachments, and any other code throws
            // UnsupportedOperationException; for example, code 9 with an extra of 42 gives
            // Selected(Attachments, 42).
            if (requestCode == 8) {
                selected = new StagePickerFactory.Result.Selected(VelraFenField.Owner.INSTANCE, longValue);
            } else {
                if (requestCode != 9) {
                    throw new UnsupportedOperationException();
                }
                selected = new StagePickerFactory.Result.Selected(VelraFenField.Attachments.INSTANCE, longValue);
            }
        }
        return selected;
    }

    public ActivityResultMapper(int arity) {
        super(arity);
    }
}
