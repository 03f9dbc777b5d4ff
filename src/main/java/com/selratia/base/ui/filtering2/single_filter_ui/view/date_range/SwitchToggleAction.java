/*
 * Click callback for the switch container: it flips the model's state through updateState, which
 * notifies on change, then sets the switch to the new state.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.date_range;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SwitchToggleAction extends Lambda implements Function0 {
    public final FixedDateRangeSwitchModel model;
    public final FixedDateRangeSwitchModel.FixedDateRangeHolder holder;

    @Override
    public final Object invoke() {
        FixedDateRangeSwitchModel model = this.model;
        FixedDateRangeSwitchModel.updateState(model, !model.state);
        // model.state is read after updateState, so the switch shows the value just stored.
        this.holder.getSwitchView().setChecked(model.state);
        return Unit.INSTANCE;
    }

    public SwitchToggleAction(FixedDateRangeSwitchModel model, FixedDateRangeSwitchModel.FixedDateRangeHolder holder) {
        super(0);
        this.model = model;
        this.holder = holder;
    }
}
