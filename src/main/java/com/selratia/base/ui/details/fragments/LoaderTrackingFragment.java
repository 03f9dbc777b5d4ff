/*
 * Tracks whether the loaders started through this fragment are still running and publishes the
 * answer as an observable boolean. getLoaderManager returns a wrapper, created in onAttach, that
 * wraps the callbacks given to initLoader and restartLoader. The create, finish and reset events
 * of those callbacks update a map of loading flags keyed by loader id, and after each update
 * visibilityState is set to whether any id is still marked as loading. onAttach also registers the
 * fragment with a parent fragment that implements ChildFragmentListener, and onDetach notifies
 * that parent and drops the state. getLoaderManager must not be called before onAttach.
 */
package com.selratia.base.ui.details.fragments;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.ObservableValue;

import app.datefilter.DateRangeCallback;

import java.util.HashMap;
import java.util.Objects;

public abstract class LoaderTrackingFragment extends IntentFragment {

    /**
     * Callback set that a parent fragment implements to hear about attach and detach;
     * onChildLoadingChanged is never called anywhere in the code shown here.
     */
    public interface ChildFragmentListener {
        void onChildLoadingChanged(LoaderTrackingFragment fragment, boolean isLoading);

        void onChildAttached(LoaderTrackingFragment fragment);

        void onChildDetached(LoaderTrackingFragment fragment);
    }

    /**
     * Delegates every call to the real manager. Only the callbacks passed to initLoader and
     * restartLoader are wrapped;
     * loaders started another way are not tracked.
     */
    public final class TrackingLoaderManager extends androidx.loader.app.LoaderManager {

        /**
         * Forwards each loader event to the wrapped callbacks and updates the loading flag of that
         * loader's id around the call.
         */
        public final class TrackingLoaderCallbacks<T> implements androidx.loader.app.LoaderManager.LoaderCallbacks<T> {

            public final androidx.loader.app.LoaderManager.LoaderCallbacks<T> callbacks;

            public TrackingLoaderCallbacks(androidx.loader.app.LoaderManager.LoaderCallbacks callbacks) {
                this.callbacks = callbacks;
            }

            @Override
            public final androidx.loader.content.Loader<T> onCreateLoader(int id, Bundle args) {
                // The flag is raised before the real onCreateLoader runs, so it stays raised even
                // if that call throws.
                setLoading(TrackingLoaderManager.this, id, true);
                return callbacks.onCreateLoader(id, args);
            }

            @Override
            public final void onLoadFinished(androidx.loader.content.Loader<T> loader, T data) {
                callbacks.onLoadFinished(loader, data);
                // The flag is cleared only after the real callback returns, so anything published
                // during onLoadFinished still sees this id as loading.
                setLoading(TrackingLoaderManager.this, loader.getId(), false);
            }

            @Override
            public final void onLoaderReset(androidx.loader.content.Loader<T> loader) {
                callbacks.onLoaderReset(loader);
                setLoading(TrackingLoaderManager.this, loader.getId(), false);
            }
        }

        /**
         * Keyed by loader id. Entries are only ever set to true or false and are never removed, so
         * a finished id stays in the map with false.
         */
        public final HashMap<Integer, Boolean> loadingStates = new HashMap<>();
        public final androidx.loader.app.LoaderManager delegate;

        public TrackingLoaderManager(androidx.loader.app.LoaderManager delegate) {
            this.delegate = delegate;
        }

        @Override
        public final <D> androidx.loader.content.Loader<D> initLoader(int id, Bundle args, androidx.loader.app.LoaderManager.LoaderCallbacks<D> callbacks) {
            androidx.loader.app.LoaderManager.LoaderCallbacks<D> wrappedCallbacks = new TrackingLoaderCallbacks<>(callbacks);
            return delegate.initLoader(id, args, wrappedCallbacks);
        }

        @Override
        public final <D> androidx.loader.content.Loader<D> restartLoader(int id, Bundle args, androidx.loader.app.LoaderManager.LoaderCallbacks<D> callbacks) {
            androidx.loader.app.LoaderManager.LoaderCallbacks<D> wrappedCallbacks = new TrackingLoaderCallbacks<>(callbacks);
            return delegate.restartLoader(id, args, wrappedCallbacks);
        }

        @Override
        public final void destroyLoader(int id) {
            // Destroying a tracked loader marks its entry as no longer loading.
            delegate.destroyLoader(id);
            // Only ids already in the map are updated; destroying an unknown id neither adds an
            // entry nor republishes the state.
            if (loadingStates.containsKey(id)) {
                setLoading(this, id, false);
            }
        }

        @Override
        public final <D> androidx.loader.content.Loader<D> getLoader(int id) {
            return delegate.getLoader(id);
        }

        @Override
        public final void markForRedelivery() {
            delegate.markForRedelivery();
        }

        @Override
        public final void dump(String prefix, java.io.FileDescriptor fd, java.io.PrintWriter writer, String[] args) {
            delegate.dump(prefix, fd, writer, args);
        }

        /**
         * Lets the static setLoading reach the fragment that encloses a given manager.
         */
        private LoaderTrackingFragment outerFragment() {
            return LoaderTrackingFragment.this;
        }
    }

    public TrackingLoaderManager loaderManager;

    public ChildFragmentListener childListener;

    /**
     * Holds null until setLoading first publishes a value. The field itself becomes null after
     * onDetach, and setLoading dereferences it, so it must be non-null whenever a tracked callback
     * fires.
     */
    public ObservableValue<Boolean> visibilityState = new ObservableValue<>(null);

    // publishes whether any loader started through this fragment is still running
    private static void setLoading(TrackingLoaderManager loaderManager, int id, boolean loading) {
        loaderManager.loadingStates.put(id, loading);

        // For example, the map {3=false, 5=true} publishes true, and once loader 5 finishes the
        // map {3=false, 5=false} publishes false.
        final boolean anyLoading = loaderManager.loadingStates.containsValue(Boolean.TRUE);

        loaderManager.outerFragment().visibilityState
                .setValue(anyLoading);
    }

    @Override
    public final androidx.loader.app.LoaderManager getLoaderManager() {
        // Throws a NullPointerException if called before onAttach has created the wrapper.
        Objects.requireNonNull(loaderManager);
        return loaderManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final Fragment parentFragment = getParentFragment();
        // The parent is registered as the listener only when it implements ChildFragmentListener;
        // otherwise childListener stays null and onDetach skips the notification.
        if (parentFragment instanceof ChildFragmentListener) {
            childListener = (ChildFragmentListener) parentFragment;
            childListener.onChildAttached(this);
        }
        // A new wrapper is created on every attach, so loading flags from an earlier attach are
        // dropped.
        loaderManager = new TrackingLoaderManager(super.getLoaderManager());
        if (visibilityState == null) {
            visibilityState = new ObservableValue<>(null);
        }
        final ObservableValue<Boolean> state = visibilityState;
        final DateRangeCallback callback = new DateRangeCallback(2, this);
        // The listener is added and then called once with the current value, so it starts out in
        // step with the state before any loader reports.
        state.listeners.add(callback);
        callback.onValueChanged(state.value);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Dropping the holder also drops the listener added in onAttach; the next onAttach builds
        // a new holder and registers a fresh listener.
        visibilityState = null;
        final ChildFragmentListener listener = childListener;
        if (listener != null) {
            listener.onChildDetached(this);
        }
        childListener = null;
    }
}
