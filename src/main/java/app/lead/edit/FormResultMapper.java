/*
 * Maps an activity result to a save decision: a cancelled result keeps the user editing and an OK
 * result saves. FunctionAdapter kind 1 calls it through its INSTANCE.
 */
package app.lead.edit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.ui.framework.ActivityResult;
import galsara.ExternalIdSpecialCaseHandler;

import kotlin.NoWhenBranchMatchedException;

public final class FormResultMapper extends Lambda implements Function1 {
    public static final FormResultMapper INSTANCE = new FormResultMapper(1);

    public FormResultMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        if (activityResult instanceof ActivityResult.CanceledResult) {
            return ExternalIdSpecialCaseHandler.SaveChoice.KEEP_EDITING;
        }
        if (activityResult instanceof ActivityResult.OkResult) {
            return ExternalIdSpecialCaseHandler.SaveChoice.SAVE;
        }
        // Any other ActivityResult subtype has no mapping and fails with
        // NoWhenBranchMatchedException instead of picking a default.
        throw new NoWhenBranchMatchedException();
    }
}
