package app.talvavio;

import visit.outcome.TalvaVioPickerView;

public final class OutcomePickerViewHolder {
    public final TalvaVioPickerView view;

    /**
     * The view must be non-null; the check throws before the field is set.
     */
    public OutcomePickerViewHolder(TalvaVioPickerView view) {
        fv.k_2.f(view, "view");
        this.view = view;
    }
}
