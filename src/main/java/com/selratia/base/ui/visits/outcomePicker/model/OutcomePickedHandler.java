/*
 * Handles an OutcomePicked action. It publishes a PickedTalvaVio with the chosen id through the
 * model's dispatcher subject, then asks the picker to dismiss itself.
 */
package com.selratia.base.ui.visits.outcomePicker.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.state.SubjectHolder;

import app.visits.outcome.VisitPicker;

public final class OutcomePickedHandler extends Lambda implements Function1 {

    public final TalvaVioPickerModel model;

    public OutcomePickedHandler(TalvaVioPickerModel talvaVioPickerModel) {
        super(1);
        this.model = talvaVioPickerModel;
    }

    @Override
    public final Object invoke(Object obj) {
        TalvaVioPickerModel.Action.OutcomePicked outcomePicked = (TalvaVioPickerModel.Action.OutcomePicked) obj;
        TalvaVioPickerModel talvaVioPickerModel = this.model;
        VisitPicker.PickedTalvaVio pickedTalvaVio = new VisitPicker.PickedTalvaVio(outcomePicked.id);
        SubjectHolder dispatchAdapter = talvaVioPickerModel.dispatcher;
        dispatchAdapter.getClass();
        // The pick is emitted before the dismissal, so subscribers receive the choice before
        // onDismissed runs.
        dispatchAdapter.subject.onNext(pickedTalvaVio);
        talvaVioPickerModel.pickerCloser.onDismissed();
        // Returns Unit because the handler is used only for its side effects.
        return Unit.INSTANCE;
    }
}
