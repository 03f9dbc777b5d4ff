/*
 * Asks SafetyNet whether app verification is on and hands the answer to analytics, with the
 * once-per-interval throttle coming from ThrottledStartupTask. execute only starts the request;
 * the result arrives later through listeners on the main thread.
 */
package app.session;

import android.content.Context;

import analytics.Analytics;
import app.loaders.CallbackAdapter;

import com.selratia.base.BaseApplication;

import com.google.android.gms.tasks.TaskExecutors;
import java.util.concurrent.Executor;
import com.google.android.gms.tasks.Task;

import org.joda.time.Duration;

public final class VerifyAppsTask extends ThrottledStartupTask {
    public VerifyAppsTask(Duration duration, String str) {
        super(duration, str);
    }

    @Override
    public final void execute(Context context) {
        Analytics analytics = BaseApplication.instance.appComponent.analytics();
        com.google.android.gms.safetynet.SafetyNetClient client = com.google.android.gms.safetynet.SafetyNet.getClient(context);
        // The call returns a pending Task, so execute finishes before any listener runs.
        Task task = client.isVerifyAppsEnabled();
        VerifyAppsResultHandler verifyAppsResultHandler = new VerifyAppsResultHandler(analytics);
        // Wraps the Kotlin handler so it can be passed as the success listener.
        CallbackAdapter onSuccess = new CallbackAdapter(14, verifyAppsResultHandler);
        Executor mainThread = TaskExecutors.MAIN_THREAD;
        // Both listeners get the same executor from TaskExecutors.MAIN_THREAD; the success handler records the state,
        // the failure handler reports to analytics.
        task.addOnSuccessListener(mainThread, onSuccess);
        task.addOnFailureListener(mainThread, new CallbackAdapter(15, analytics));
    }
}
