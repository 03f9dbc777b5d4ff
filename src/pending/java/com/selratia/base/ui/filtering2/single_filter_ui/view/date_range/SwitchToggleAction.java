package com.selratia.base.ui.filtering2.single_filter_ui.view.date_range;

import app.collectionutil.l_2;

import ru.n_2;

/**
 * Runs on a container tap. It flips the model's state and notifies the callback through
 * updateState.
 */
public final class SwitchToggleAction extends l_2 implements ev.a_2 {
    public final FixedDateRangeSwitchModel model;

    @Override
    public final Object invoke() {
        FixedDateRangeSwitchModel model = this.model;
        FixedDateRangeSwitchModel.updateState(model, !model.state);
        return n_2.a;
    }

    public SwitchToggleAction(FixedDateRangeSwitchModel model) {
        super(0);
        this.model = model;
    }
}
