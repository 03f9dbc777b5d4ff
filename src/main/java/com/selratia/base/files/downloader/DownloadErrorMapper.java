/*
 * Turns a download failure into the worker's outcome: it takes a Throwable and returns a Single
 * holding Retry, Failure, or the same error.
 */
package com.selratia.base.files.downloader;

import androidx.work.ListenableWorker;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.util.ApiResponseException;

import java.io.IOException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DownloadErrorMapper extends Lambda implements Function1 {
    public static final DownloadErrorMapper errorMapper = new DownloadErrorMapper(1);

    public DownloadErrorMapper(int i) {
        super(i);
    }

    // Network and API failures are retried, a missing auth token fails the work, anything else is passed on.
    @Override
    public final Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        Intrinsics.checkNotNullParameter(error, "error");
        if ((error instanceof ApiResponseException) || (error instanceof IOException)) {
            // Example: a socket timeout is an IOException, so the work is rescheduled rather than
            // failed.
            return io.reactivex.Single.just(new ListenableWorker.Result.Retry());
        }
        if (error instanceof NullAuthTokenException) {
            return io.reactivex.Single.just(new ListenableWorker.Result.Failure());
        }
        // The original throwable is re-raised unchanged, so it surfaces from the worker's
        // blockingGet instead of becoming a result.
        java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(error);
        return io.reactivex.Single.error(errorSupplier);
    }
}
