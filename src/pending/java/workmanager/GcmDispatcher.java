/*
 * Coordinates WorkManager work through a WorkManagerImpl and a WorkTimer, with a DataHolder2
 * tracker shared with execution listeners. cancelWork updates the work database for one id and
 * reschedules. TimeLimitListener stops its StartStopToken when a time limit fires.
 * WorkSpecListener waits for one specific WorkGenerationalId: a matching execution removes it from
 * the tracker, records whether a reschedule is needed, and releases a one-shot latch.
 */
package workmanager;

import androidx.work.impl.WorkDatabase;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import app.shared.DataHolder2;

import androidx.work.impl.ExecutionListener;
import workimpl.WorkManagerImpl;
import workimpl.WorkScheduling;
import androidx.work.impl.StartStopToken;

import androidx.work.Logger;

import androidx.work.impl.model.WorkGenerationalId;

import app.work2.WorkTimer;

public final class GcmDispatcher {
    public static final int defaultFlags = 0;
    public final DataHolder2 tracker = new DataHolder2(11);
    public final WorkTimer processor;
    public final WorkManagerImpl workManager;

    static {
        Logger.tagWithPrefix("WrkMgrGcmDispatcher");
    }

    public GcmDispatcher(WorkManagerImpl workManager, WorkTimer processor) {
        this.workManager = workManager;
        this.processor = processor;
    }

    /**
     * Calls c() before the work and m() after it, all inside a try. j() in finally runs even when
     * a step throws, and in that case m() is skipped.
     */
    public final void cancelWork(String str) {
        WorkDatabase workDatabase = this.workManager.workDatabase;
        workDatabase.c();
        try {
            // Passes -1 with the given id through t().f.
            workDatabase.t().f(-1L, str);
            WorkManagerImpl workManagerImpl = this.workManager;
            // Scheduling runs inside the same c()/j() bracket, before m().
            WorkScheduling.schedule(workManagerImpl.configuration, workManagerImpl.workDatabase, workManagerImpl.schedulers);
            workDatabase.m();
        } finally {
            workDatabase.j();
        }
        Logger appSettings = Logger.get();
        appSettings.getClass();
    }

    public static final class TimeLimitListener implements WorkTimer.TimeoutCallback {
        public final WorkManagerImpl workManager;
        public final StartStopToken workSpecRef;

        static {
            Logger.tagWithPrefix("WrkTimeLimitExceededLstnr");
        }

        public TimeLimitListener(WorkManagerImpl workManager, StartStopToken workSpecRef) {
            this.workManager = workManager;
            this.workSpecRef = workSpecRef;
        }

        @Override
        public final void onTimeout(WorkGenerationalId workSpecId) {
            Logger appSettings = Logger.get();
            Objects.toString(workSpecId);
            appSettings.getClass();
            // Stops the token given at construction; the timed-out id passed in does not choose
            // which work stops.
            this.workManager.stopWork(this.workSpecRef);
        }
    }

    public static final class WorkSpecListener implements ExecutionListener {
        /**
         * Count 1: the first matching execution releases any waiter, and later matches leave it at
         * zero.
         */
        public final CountDownLatch latch;
        /**
         * Written before countDown. A thread returning from latch.await therefore sees the value,
         * because countDown happens-before that return.
         */
        public boolean needsReschedule;
        public final DataHolder2 tracker;
        public final WorkGenerationalId workSpec;

        static {
            Logger.tagWithPrefix("WorkSpecExecutionListener");
        }

        public WorkSpecListener(WorkGenerationalId workSpecId, DataHolder2 tracker) {
            this.workSpec = workSpecId;
            this.tracker = tracker;
            this.latch = new CountDownLatch(1);
            this.needsReschedule = false;
        }

        @Override
        public final void onExecuted(WorkGenerationalId workSpecId, boolean needsReschedule) {
            WorkGenerationalId expectedWorkSpec = this.workSpec;
            // A different id returns early without touching the tracker or the latch, so a waiter
            // keeps waiting for its own id.
            if (!expectedWorkSpec.equals(workSpecId)) {
                Logger appSettings = Logger.get();
                Objects.toString(workSpecId);
                Objects.toString(expectedWorkSpec);
                appSettings.getClass();
                return;
            }
            // countDown comes last, after the tracker entry is removed and the flag is set, so a
            // released waiter sees both.
            this.tracker.removeEntry(workSpecId);
            this.needsReschedule = needsReschedule;
            this.latch.countDown();
        }
    }
}
