/*
 * A Runnable with two modes fixed by its constructor. Mode 0 runs execute() while holding the
 * connection's lock, skips it if the thread was interrupted, and reports any RuntimeException as
 * message 2 on the builder's handler. Mode 1 looks up a work record's status by id and completes a
 * ResultFuture with a WorkStatus, or with null when no record exists; any Throwable fails the
 * future instead.
 */
package app.gms.errors;

import android.os.Handler;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

import work.WorkStatus;
import workfutures.ResultFuture;
import workmodel.WorkRecord;
import workutils.WorkStatusTask;

public abstract class WorkerTask implements Runnable {
    // 0: runs execute() under the connection's lock; 1: completes a future with a work status
    public final int kind;
    public final Object target;
    public WorkerTask(ClientConnection connection) {
        this.kind = 0;
        this.target = connection;
    }

    public WorkerTask() {
        this.kind = 1;
        this.target = new ResultFuture();
    }

    public abstract void execute();

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ClientConnection connection = (ClientConnection) target;
                ReentrantLock lock = connection.lock;
                lock.lock();
                try {
                    // Thread.interrupted() also clears the interrupt flag; an interrupted run
                    // skips execute(), and finally still releases the lock.
                    if (!Thread.interrupted()) {
                        this.execute();
                        return;
                    }
                } catch (RuntimeException e) {
                    Handler handler =
                            connection.builder.handler;
                    handler.sendMessage(handler.obtainMessage(2, e));
                    return;
                } finally {
                    lock.unlock();
                }
                break;
            default:
                ResultFuture future = (ResultFuture) this.target;

            try {
                // Mode 1 needs this to be a WorkStatusTask; otherwise the cast throws and the
                // future is failed with that exception.
                WorkStatusTask statusTask = (WorkStatusTask) this;
                WorkRecord.StatusInfo workSpec = statusTask.workManager.database.workSpecDao().findStatusById(statusTask.workId.toString());
                WorkStatus worker = null;
                if (workSpec != null) {
                    ArrayList progress = workSpec.progress;
                    // Only the first progress entry is used; an empty list gives Data.EMPTY.
                    androidx.work.Data data = (progress.isEmpty()) ? androidx.work.Data.EMPTY : ((androidx.work.Data) progress.get(0));
                    worker = new WorkStatus(UUID.fromString(workSpec.id), workSpec.state, workSpec.output, workSpec.tags, data, workSpec.runAttemptCount, workSpec.generation);
                }

                future.complete(worker);
            } catch (Throwable e) {
                future.fail(e);
            }

            return;
        }

    }

}
