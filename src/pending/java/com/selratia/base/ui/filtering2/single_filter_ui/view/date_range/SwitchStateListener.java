package com.selratia.base.ui.filtering2.single_filter_ui.view.date_range;

import app.collectionutil.l_2;

import ru.n_2;

/**
 * Forwards the switch's own check change to the model. updateState drops values equal to the
 * current state.
 */
public final class SwitchStateListener extends l_2 implements ev.l_2 {
    public final FixedDateRangeSwitchModel model;

    @Override
    public final Object invoke(Object arg) {
        boolean it = (Boolean) arg;
        FixedDateRangeSwitchModel.updateState(this.model, it);
        return n_2.a;
    }

    public SwitchStateListener(FixedDateRangeSwitchModel model) {
        super(1);
        this.model = model;
    }
}
