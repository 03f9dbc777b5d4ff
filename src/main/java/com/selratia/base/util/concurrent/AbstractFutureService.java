/*
 * Base class for started services that get one task per start request: each start intent must
 * carry a ParcelableFutureTask under the "extra_future" key, which is unparcelled and passed with
 * its start id to the subclass's handleTask.
 */
package com.selratia.base.util.concurrent;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import checks.Preconditions;

public abstract class AbstractFutureService extends Service {
    public abstract void handleTask(ParcelableFutureTask ft, int startId);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        final ParcelableFutureTask<?> future = (ParcelableFutureTask) intent.getParcelableExtra("extra_future");

        Preconditions.check("Future was not passed, are you starting FutureService using static start() method?", future != null);

        handleTask(future, startId);

        // START_NOT_STICKY stops the system from recreating the service with a null intent after
        // it is killed.
        return START_NOT_STICKY;
    }
}
