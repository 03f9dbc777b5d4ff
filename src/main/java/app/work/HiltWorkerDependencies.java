/*
 * Holds an Android Context together with the HiltWorkerFactory used to create workers.
 */
package app.work;

import android.content.Context;

public final class HiltWorkerDependencies {
    public final Context context;
    public final androidx.hilt.work.HiltWorkerFactory assistedFactory;

    public HiltWorkerDependencies(Context context, androidx.hilt.work.HiltWorkerFactory assistedFactory) {
        this.context = context;
        this.assistedFactory = assistedFactory;
    }
}
