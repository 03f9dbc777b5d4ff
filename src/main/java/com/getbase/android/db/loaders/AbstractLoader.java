/*
 * Caches the latest result of an asynchronous load and passes it to the loader framework, freeing
 * results that are replaced or cancelled through the releaseData hook. deliverResult swaps in the
 * new value, calls onDataChanged only while started and only for a different instance, and then
 * releases the old one. onStartLoading first redelivers any cached value, then forces a load when
 * content changed or nothing is cached.
 */
package com.getbase.android.db.loaders;

import android.content.Context;

import loader.AsyncTaskLoader;

public abstract class AbstractLoader<T> extends AsyncTaskLoader<T> {

    public T data;

    @Override
    public void deliverResult(T newData) {
        // A result that arrives after reset is released at once and never cached.
        if (isReset()) {
            releaseData(newData);
            return;
        }
        T oldData = this.data;
        this.data = newData;
        if (isStarted()) {
            if (oldData != newData) {
                try {
                    onDataChanged(newData);
                } catch (Throwable error) {
                    throw new RuntimeException("Error occurred on delivering new data in loader: " + this, error);
                }
            }
            super.deliverResult(newData);
        }
        // The old value is released only when a different non-null instance replaced it, so
        // redelivering the same cached object, as onStartLoading does, never frees it.
        if (oldData == newData || oldData == null) {
            return;
        }
        releaseData(oldData);
    }

    @Override
    public void onReset() {
        onStopLoading();
        releaseData(this.data);
        this.data = null;
    }

    @Override
    public void onStartLoading() {
        T current = this.data;
        if (current != null) {
            deliverResult(current);
        }
        boolean contentChanged = takeContentChanged();
        if (contentChanged || this.data == null) {
            forceLoad();
        }
    }

    @Override
    public void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(T data) {
        releaseData(data);
    }

    public void onDataChanged(T data) {
    }

    public void releaseData(T data) {
    }

    public AbstractLoader(Context context) {
        super(context);
    }
}
