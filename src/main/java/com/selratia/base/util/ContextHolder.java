/*
 * Carries one Android Context in a final field for handing on.
 */
package com.selratia.base.util;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
