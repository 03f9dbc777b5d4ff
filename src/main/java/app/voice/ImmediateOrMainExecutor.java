/*
 * Executor whose mode picks the thread: mode 1 posts each task to the main thread, while mode 0
 * and any other value run the task at once on the calling thread.
 */
package app.voice;

import java.util.concurrent.Executor;

public final class ImmediateOrMainExecutor implements Executor {

    public final int mode;

    public ImmediateOrMainExecutor(int i) {
        this.mode = i;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                runnable.run();
                return;
            case 1:
                androidx.arch.core.executor.ArchTaskExecutor.getMainThreadExecutor().execute(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
