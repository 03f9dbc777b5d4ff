/*
 * Fans each event out to every lane registered under its type. dispatch starts each lane and
 * counts the event as pending. It then takes a permit from the lane's stage semaphore, blocking
 * while none are free, and posts the message. dispatchAndStop dispatches one event, waits on lock
 * until every handed-out event is released, then quits all lanes.
 */
package app.sync.pipeline;

import com.selratia.base.sync.cosmic.pipeline.PipelineEvent;
import com.google.common.collect.HashMultimap;

import java.util.HashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import app.obnotro.SyncPipelines;

public final class PipelineDispatcher implements EventLane.PipelineListener
{
    public static final SyncPipelines.ErrorCapture DEFAULT_PERMITS = new SyncPipelines.ErrorCapture();
    public final HashMultimap<String, EventLane> listeners = HashMultimap.create();
    public final Object lock = new Object();
    /**
     * Every stage reached by dispatch needs an entry here; a missing one makes get return null and
     * acquire throw.
     */
    public final HashMap<EventLane.Stage, Semaphore> semaphores = new HashMap<EventLane.Stage, Semaphore>();
    public final AtomicInteger pendingCount = new AtomicInteger(0);

    public ErrorHandler errorHandler = DEFAULT_PERMITS;

    public void dispatch(PipelineEvent event)
    {
        for (final EventLane eventLane : listeners.get(event.getEventType()))
        {
            eventLane.init();
            // Counting and permits use the lane's own dispatcher, since release2 balances them
            // there.
            final PipelineDispatcher owner = eventLane.dispatcher;
            owner.pendingCount.incrementAndGet();
            try
            {
                owner.semaphores.get(eventLane.task).acquire();
            }
            catch (InterruptedException e)
            {
                // an interrupted wait for a permit does not hand the event over
                owner.pendingCount.decrementAndGet();
                Thread.currentThread().interrupt();
                continue;
            }
            // sendMessage returns false once the lane's looper has exited; the payload is taken
            // and the permit and count released so the totals still balance.
            if (!eventLane.handler.sendMessage(event.getMessage()))
            {
                event.takeObject();
                eventLane.release2(eventLane.task);
            }
        }
    }

    public void dispatchAndStop(PipelineEvent mockEvent) throws InterruptedException
    {
        dispatch(mockEvent);
        synchronized (lock)
        {
            // Looping rechecks the count after each wakeup; wait gives up lock so release2 can
            // notify.
            while (pendingCount.get() > 0)
            {
                lock.wait();
            }
        }
        for (EventLane l : listeners.values())
        {
            l.abandonOurLife();
        }
    }
}
