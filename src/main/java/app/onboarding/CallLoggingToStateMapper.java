/*
 * Maps a call-logging flag to a SwitchButton labelled with the welcome_s4_title string, checked
 * when the flag is true, and throws on a null flag. It holds no state, so one shared INSTANCE
 * serves all callers.
 */
package app.onboarding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CallLoggingToStateMapper extends Lambda<ChildView.ButtonView.SwitchButton> implements Function1<Boolean, ChildView.ButtonView.SwitchButton> {
    public static final CallLoggingToStateMapper INSTANCE = new CallLoggingToStateMapper(1);

    @Override
    public final ChildView.ButtonView.SwitchButton invoke(Boolean callLoggingEnabled) {
        Intrinsics.checkNotNullParameter(callLoggingEnabled, "callLoggingEnabled");
        return new ChildView.ButtonView.SwitchButton(new StringResource(com.selratia.base.R.string.welcome_s4_title), callLoggingEnabled);
    }

    public CallLoggingToStateMapper(int arity) {
        super(arity);
    }
}
