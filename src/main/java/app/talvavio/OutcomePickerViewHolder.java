/*
 * Holds one picker view; the constructor rejects a null view before storing it.
 */
package app.talvavio;

import kotlin.jvm.internal.Intrinsics;
import visit.outcome.TalvaVioPickerView;

public final class OutcomePickerViewHolder {
    public final TalvaVioPickerView view;

    public OutcomePickerViewHolder(TalvaVioPickerView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }
}
