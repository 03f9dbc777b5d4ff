/*
 * Holds three task objects that each receive this scheduler, an enabled flag that starts true, and
 * an i0_2 bound to the main Looper that is created on demand; it reports upload as unsupported.
 */
package app.measurement;

import android.os.Looper;

import com.google.android.gms.internal.measurement.i0_2;

public final class MainThreadScheduler extends ComponentBase {
    public i0_2 mainHandler;
    public boolean enabled;
    public final BatchUploadTask batchTask;
    public final SendTask sendTask;
    public final DispatchTask dispatchTask;

    public MainThreadScheduler(AppMeasurementImpl appMeasurement) {
        super(appMeasurement);
        this.enabled = true;
        this.batchTask = new BatchUploadTask(this);
        this.sendTask = new SendTask(this);
        this.dispatchTask = new DispatchTask(this);
    }

    @Override
    public final boolean isUploadSupported() {
        return false;
    }

    public final void ensureMainHandler() {
        verifyThread();
        // Created only on the first call, so later calls reuse one instance; verifyThread runs
        // before the check on every call.
        if (mainHandler == null) {
            mainHandler = new i0_2(Looper.getMainLooper());
        }
    }
}
