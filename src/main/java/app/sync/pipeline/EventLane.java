/*
 * Runs one Stage on its own HandlerThread for a PipelineDispatcher. task and dispatcher must be
 * set before init lazily starts the thread. The worker handler unwraps each message and runs the
 * stage on the event's object. Failures go to the dispatcher's error handler. release2 always
 * follows, giving back the stage's semaphore permit, decrementing the pending count and waking a
 * waiter at zero. abandonOurLife quits the looper.
 */
package app.sync.pipeline;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.selratia.base.sync.cosmic.pipeline.PipelineEvent;

public final class EventLane
{
    public WorkerHandler handler;
    public Stage task;
    public PipelineDispatcher dispatcher;

    // gives the stage's permit back and wakes the waiting dispatcher once nothing is pending
    public void release2(Stage task2)
    {
        final PipelineDispatcher owner = dispatcher;
        owner.semaphores.get(task2).release();
        if (owner.pendingCount.decrementAndGet() == 0)
        {
            synchronized (owner.lock)
            {
                owner.lock.notify();
            }
        }
    }

    public final class WorkerHandler extends Handler
    {
        public WorkerHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            PipelineEvent event = PipelineEvent.unwrap(msg);
            try
            {
                // takeObject hands the event's payload to the stage.
                task.run(dispatcher, event.takeObject());
            }
            catch (Throwable ex)
            {
                Log.e("a", "Error in the background pipeline", ex);
                dispatcher.errorHandler.onError(ex);
            }
            finally
            {
                // Runs even when the stage throws, so the permit and pending count stay balanced
                // and a waiter is not blocked forever.
                release2(task);
            }
        }
    }

    void abandonOurLife()
    {
        synchronized (this)
        {
            if (handler != null)
            {
                // The handler reference is kept after quitting, so a later init does not start a
                // new thread.
                handler.getLooper().quit();
            }
        }
    }

    // starts the lane's worker thread on first use
    void init()
    {
        synchronized (this)
        {
            if (handler == null)
            {
                // The thread is named after the stage's toString.
                HandlerThread handlerThread = new HandlerThread(task.toString());
                handlerThread.start();
                // getLooper waits until the started thread has prepared its looper.
                handler = new WorkerHandler(handlerThread.getLooper());
            }
        }
    }

    public interface PipelineListener
    {
    }

    public abstract static class Stage<T>
    {
        public Stage()
        {
        }

        public abstract void run(PipelineListener listener, T object) throws Exception;
    }
}
