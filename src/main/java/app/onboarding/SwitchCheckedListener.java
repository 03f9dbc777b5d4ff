/*
 * Switch listener that turns the checked state into the SwitchButton's enable action when checked
 * or its disable action when unchecked, and passes that action to the stored callback.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import android.widget.CompoundButton;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final FunctionReferenceImpl callback;
    public final ChildView.ButtonView.SwitchButton switchButton;

    public SwitchCheckedListener(Function1 function1, ChildView.ButtonView.SwitchButton switchButton) {
        // The callback must be a function reference; any other Function1 makes this cast throw
        // ClassCastException at construction.
        this.callback = (FunctionReferenceImpl) function1;
        this.switchButton = switchButton;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FunctionReferenceImpl callback = this.callback;
        ChildView.ButtonView.SwitchButton switchButton = this.switchButton;
        Intrinsics.checkNotNullParameter(switchButton, "$switchButton");
        ((Function1) callback).invoke(isChecked ? switchButton.enableAction : switchButton.disableAction);
    }
}
