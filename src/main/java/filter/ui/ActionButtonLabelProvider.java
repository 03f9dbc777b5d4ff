/*
 * Maps an action-button mode to the button's label text and boolean flag, reading the label
 * strings from the Android context's resources.
 */
package filter.ui;

import android.content.Context;

import com.selratia.base.R;

import filtering.ui.ActionButtonMode;
import filtering.ui.ActionButtonViewData;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public final class ActionButtonLabelProvider implements ActionButtonLabeler {
    public final Context context;

    public ActionButtonLabelProvider(Context context) {
        this.context = context;
    }

    @Override
    public final ActionButtonViewData actionButtonLabel(ActionButtonMode actionButtonMode) {
        Intrinsics.checkNotNullParameter(actionButtonMode, "actionButtonMode");
        // SELECT_ALL and CLEAR each give a resource string with the flag true. NO_OP gives an
        // empty label with the flag false. Any other enum value throws
        // NoWhenBranchMatchedException.
        if (actionButtonMode != ActionButtonMode.SELECT_ALL) {
            if (actionButtonMode == ActionButtonMode.CLEAR) {
                String clearLabel = this.context.getString(R.string.clear);
                // getString is checked for null here, so a null result fails at this point rather
                // than inside the view data.
                Intrinsics.checkNotNullExpressionValue(clearLabel, "getString(...)");
                return new ActionButtonViewData(clearLabel, true);
            } else if (actionButtonMode == ActionButtonMode.NO_OP) {
                return new ActionButtonViewData("", false);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            String selectAllLabel = this.context.getString(R.string.select_all);
            Intrinsics.checkNotNullExpressionValue(selectAllLabel, "getString(...)");
            return new ActionButtonViewData(selectAllLabel, true);
        }
    }
}
