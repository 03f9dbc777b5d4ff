/*
 * Checked-change callback for FixedDateRangeSwitchModel: each new checked value from the switch is
 * passed to updateState on the model given at construction, which notifies the model's callback
 * only on a real change.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.date_range;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SwitchStateListener extends Lambda implements Function1 {
    public final FixedDateRangeSwitchModel model;

    @Override
    public final Object invoke(Object arg) {
        boolean it = (Boolean) arg;
        FixedDateRangeSwitchModel.updateState(this.model, it);
        return Unit.INSTANCE;
    }

    public SwitchStateListener(FixedDateRangeSwitchModel model) {
        super(1);
        this.model = model;
    }
}
