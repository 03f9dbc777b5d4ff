/*
 * Converts a picker view event into the matching picker model action through one shared function
 * object. An outcome-picked event becomes an OutcomePicked action with the same id, and a
 * filter-value event becomes a FilterValueChanged action with the same value.
 */
package app.talvavio;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.ui.visits.outcomePicker.model.TalvaVioPickerModel;

import kotlin.NoWhenBranchMatchedException;

import visit.outcome.TalvaVioPickerView;

public final class OutcomePickerItemMapper extends Lambda implements Function1 {
    public static final OutcomePickerItemMapper instance = new OutcomePickerItemMapper(1);

    @Override // Function1
    public final Object invoke(Object obj) {
        TalvaVioPickerView.Event event = (TalvaVioPickerView.Event) obj;
        if (event instanceof TalvaVioPickerView.Event.OutcomePickedEvent) {
            return new TalvaVioPickerModel.Action.OutcomePicked(((TalvaVioPickerView.Event.OutcomePickedEvent) event).id);
        }
        if (event instanceof TalvaVioPickerView.Event.FilterValueChangedEvent) {
            return new TalvaVioPickerModel.Action.FilterValueChanged(((TalvaVioPickerView.Event.FilterValueChangedEvent) event).value);
        }
        // Any other event, including null (it fails both instanceof checks), ends here with an
        // exception and never yields a null action.
        throw new NoWhenBranchMatchedException();
    }

    public OutcomePickerItemMapper(int arity) {
        super(arity);
    }
}
