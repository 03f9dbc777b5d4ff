/*
 * Executor that posts each Runnable through a Handler created at class initialization, so it
 * targets the Looper of the thread that first loads this class.
 */
package app.threading;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class MainThreadExecutor {

    public static final Executor MAIN_THREAD = new Executor() {
        public final Handler handler = new Handler();

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };
}
