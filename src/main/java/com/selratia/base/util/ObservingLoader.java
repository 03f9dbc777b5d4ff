/*
 * Loader base that ties a content observer to the loader lifecycle: the observer is enabled when
 * loading starts, registered after the first delivered result, and disabled and unregistered on
 * stop or reset. Subclasses decide what is observed through registerObserver and
 * unregisterObserver.
 */
package com.selratia.base.util;

import android.content.Context;
import android.database.ContentObserver;

import com.getbase.android.db.loaders.AbstractLoader;

import observers.ToggleableContentObserver;

public abstract class ObservingLoader<T> extends AbstractLoader<T> {

    /**
     * ForceLoadContentObserver makes a change notification call onContentChanged, which reloads
     * while the loader is started.
     */
    public final ToggleableContentObserver observer = new ToggleableContentObserver(new ForceLoadContentObserver());
    public boolean registered;

    public ObservingLoader(Context context) {
        super(context);
    }

    @Override
    public final void onStopLoading() {
        observer.enabled = false;
        unregisterObserver(observer);
        // Clearing the flag lets the first result after a restart register the observer again.
        registered = false;
    }

    @Override
    public final void onReset() {
        observer.enabled = false;
        unregisterObserver(observer);
        registered = false;

        super.onReset();
    }

    @Override
    public void onStartLoading() {
        observer.enabled = true;

        super.onStartLoading();
    }

    public abstract void registerObserver(ContentObserver contentObserver);

    public abstract void unregisterObserver(ContentObserver contentObserver);

    @Override
    public final void onDataChanged(T data) {
        // The observer is registered once, after the first delivered result
        if (!registered) {
            registered = true;
            registerObserver(observer);
        }
    }
}
