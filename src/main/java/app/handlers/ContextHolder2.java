package app.handlers;

import android.content.Context;

public final class ContextHolder2 {

    public final Context context;

    /**
     * Stores the context as given without a null check.
     */
    public ContextHolder2(Context ctx) {
        context = ctx;
    }
}
