/*
 * A future that crosses an Intent as a string token alone, while the real task lives in a static
 * cache keyed by that token. Unparcelling looks the token up again, so this only resolves within
 * the process that holds the cache. When the lookup misses, a substitute holder is built and run
 * at once, so the future is already complete. The forwarding methods delegate to the holder's
 * ListenableFutureTask, so listeners and get act on that task.
 */
package com.selratia.base.util.concurrent;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.files.downloader.SupplierFactory;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import app.threading.FutureHolder;

public class ParcelableFutureTask<T> extends ForwardingListenableFuture<T> implements Parcelable {

    /**
     * Holds at most ten holders. Once it is full, entries are evicted and their tokens no longer
     * resolve.
     */
    private static final Cache<String, FutureHolder<?>> FUTURES = CacheBuilder.newBuilder().maximumSize(10).build();

    private FutureHolder<T> mFutureTaskWrapper;

    private String mToken;

    public static final Parcelable.Creator<ParcelableFutureTask> CREATOR = new Parcelable.Creator<ParcelableFutureTask>() {
        @Override
        public ParcelableFutureTask[] newArray(int size) {
            return new ParcelableFutureTask[size];
        }

        @Override
        public ParcelableFutureTask createFromParcel(Parcel in) {
            return new ParcelableFutureTask(in);
        }
    };

    /**
     * Rebuilds the object from the token alone. On a cache miss it falls back to the outdated
     * substitute, so mFutureTaskWrapper is never left null.
     */
    public ParcelableFutureTask(Parcel in) {
        mToken = in.readString();
        mFutureTaskWrapper = (FutureHolder<T>) FUTURES.getIfPresent(mToken);
        if (mFutureTaskWrapper == null) {
            mFutureTaskWrapper = getOutdatedFuture();
        }
    }

    // already-run task standing in for a future that is no longer cached
    private FutureHolder<T> getOutdatedFuture() {
        final FutureHolder<T> wrapper = new FutureHolder<T>(new SupplierFactory(3));
        // run() completes the task on the calling thread before the holder is returned.
        wrapper.future.run();
        return wrapper;
    }

    /**
     * Always throws IllegalStateException.
     */
    public static Object throwOutdated() {
        throw new IllegalStateException("There is no future (it was probably purged from cache)");
    }

    @SuppressWarnings("unchecked")
    public ListenableFutureTask<T> delegateAsTask() {
        return mFutureTaskWrapper.future;
    }

    @Override
    public ListenableFuture<T> delegate() {
        return delegateAsTask();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes only the token, which matches the single readString in the parcel constructor.
        out.writeString(mToken);
    }
}
