package app.session;

import android.content.Context;

import analytics.Analytics;
import app.loaders.TaskListenerAdapter;
import app.sync.RunnableAdapter;

import com.selratia.base.BaseApplication;

import eo.l_2;
import eo.w_2;
import eo.y_2;

import org.joda.time.Duration;

/**
 * Checks on a throttled schedule whether the device app verification is on and reports the result
 * to analytics.
 */
public final class VerifyAppsTask extends ThrottledStartupTask {
    public VerifyAppsTask(Duration duration, String str) {
        super(duration, str);
    }

    @Override
    public final void execute(Context context) {
        Analytics analytics = BaseApplication.instance.appComponent.analytics();
        yn.d_2 client = yn.a_2.a(context);
        sm.r_2.a_2 callBuilder = sm.r_2.a();
        callBuilder.d = 4201;
        callBuilder.a = new RunnableAdapter(client);
        y_2 task = client.e(0, callBuilder.a());
        VerifyAppsResultHandler verifyAppsResultHandler = new VerifyAppsResultHandler(analytics);
        TaskListenerAdapter onSuccess = new TaskListenerAdapter(14, verifyAppsResultHandler);
        w_2 mainThread = l_2.a;
        // Both listeners get the same executor from l_2.a; the success handler records the state,
        // the failure handler reports to analytics.
        task.e(mainThread, onSuccess);
        task.d(mainThread, new TaskListenerAdapter(15, analytics));
    }
}
