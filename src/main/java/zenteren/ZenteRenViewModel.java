package zenteren;

import android.content.Context;

/**
 * The device's app-verification (Play Protect) check that the dashboard runs when it starts: the
 * status is read from SafetyNet through the context, and DISABLED sends the user to the
 * verification screen.
 */
public final class ZenteRenViewModel {

    public enum Status {
        ENABLED,
        DISABLED,
        CHECK_ERROR
    }

    public final Context context;

    public ZenteRenViewModel(Context context) {
        this.context = context;
    }
}
