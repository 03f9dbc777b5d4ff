/*
 * Reports a large screen by reading the is_large boolean resource through the held context on
 * every call.
 */
package com.selratia.base.util;

import android.content.Context;

import com.selratia.base.R;

public final class ScreenSizeHelper {
    public final Context context;

    public ScreenSizeHelper(Context context) {
        this.context = context;
    }

    public final boolean isLargeScreen() {
        return this.context.getResources().getBoolean(R.bool.is_large);
    }
}
