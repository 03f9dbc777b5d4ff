package app.onboarding;

import android.widget.CompoundButton;

/**
 * Turns a switch toggle into its enable or disable action.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final fv.j_2 callback;
    public final ChildView.ButtonView.SwitchButton switchButton;

    public SwitchCheckedListener(ev.l_2 function1, ChildView.ButtonView.SwitchButton switchButton) {
        this.callback = (fv.j_2) function1;
        this.switchButton = switchButton;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        fv.j_2 callback = this.callback;
        ChildView.ButtonView.SwitchButton switchButton = this.switchButton;
        fv.k_2.f(switchButton, "$switchButton");
        ((ev.l_2) callback).invoke(isChecked ? switchButton.enableAction : switchButton.disableAction);
    }
}
