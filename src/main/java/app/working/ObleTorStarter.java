package app.working;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the context that the working list's edit screen is started from.
 */
public final class ObleTorStarter {
    public final Context context;

    public ObleTorStarter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
