/*
 * A Runnable that acts on a ServiceRef's controller according to taskType. With 0 it reports a
 * disconnect of the AppMeasurementService component through
 * MeasurementController.onServiceDisconnected; with any other value it clears controller.service
 * and calls reconnect.
 */
package app.measurement;

import android.content.ComponentName;
import android.content.Context;

public final class ServiceBindTask implements Runnable {

    public final ServiceRef serviceHolder;

    public final int taskType;

    public ServiceBindTask(ServiceRef serviceHolder, int n)
    {
        taskType = n;
        this.serviceHolder = serviceHolder;
    }

    @Override
    public final void run() {
        ServiceRef serviceHolder = this.serviceHolder;

        int n = taskType;
        MeasurementController controller = serviceHolder.controller;
        switch(n) {

            default:
                // service is cleared before reconnect runs, so reconnect starts with no service
                // set.
                controller.service = null;
                controller.reconnect();
                break;
            case 0:
                Context context = controller.measurement.context;
                serviceHolder.controller.measurement.getClass();
                MeasurementController.onServiceDisconnected(controller, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));

        }
    }
}
