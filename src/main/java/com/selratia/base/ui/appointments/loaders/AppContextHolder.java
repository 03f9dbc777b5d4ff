/*
 * Holds an Android Context in one final field, set once by the constructor.
 */
package com.selratia.base.ui.appointments.loaders;

import android.content.Context;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
