/*
 * Runs each task passed in by the base service on a fixed pool of ten threads, and stops the
 * service as tasks finish. Start ids are queued in arrival order. A completion callback, run on
 * the main thread, takes the oldest id from the queue and passes it to stopSelf.
 */
package com.selratia.base.util.concurrent;

import android.content.Intent;
import android.os.IBinder;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.threading.MainThreadExecutor;

public class FutureService extends AbstractFutureService {

    public final LinkedList<Integer> startIds = new LinkedList<>();
    public final ExecutorService executor = Executors.newFixedThreadPool(10);

    @Override
    public final void handleTask(ParcelableFutureTask ft, int startId) {
        startIds.add(startId);
        // every finished task releases the oldest pending start id
        Futures.addCallback(ft, new FutureCallback<Object>() {
            @Override
            public final void onSuccess(Object result) {
                // stopSelf(int) stops the service only when the id is the latest start. For
                // example, with ids 1 and 2 queued, the first finish passes 1 and the service
                // keeps running, and the second passes 2 and it stops.
                stopSelf(startIds.poll());
            }

            @Override
            public final void onFailure(Throwable throwable) {
                stopSelf(startIds.poll());
            }
        }, MainThreadExecutor.MAIN_THREAD);
        executor.execute(ft.delegateAsTask());
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        // shutdownNow interrupts any tasks still running when the service is destroyed.
        executor.shutdownNow();
        super.onDestroy();
    }

}
