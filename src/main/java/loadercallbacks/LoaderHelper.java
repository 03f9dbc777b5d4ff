/*
 * Ties a loader definition to a fragment's LoaderManager under a fixed id. Subclasses build the
 * loader in createLoader. initLoader and restartLoader register it through a ManagerCallbacks
 * adapter, which builds each loader with the fragment's activity as its context and passes results
 * and resets to the caller's Callbacks.
 */
package loadercallbacks;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

public abstract class LoaderHelper<T> {

    public final int id;

    public LoaderHelper(int id) {
        this.id = id;
    }

    public abstract Loader<T> createLoader(Context context, Bundle args);

    /**
     * The LoaderManager keeps an existing loader with this id and its old arguments, so only the
     * first call with this id builds a loader.
     */
    public final void initLoader(Fragment fragment, Bundle args, Callbacks<T> callbacks) {
        LoaderManager.getInstance(fragment).initLoader(this.id, args, new ManagerCallbacks<>(this, fragment, callbacks));
    }

    /**
     * Unlike initLoader, this drops any loader already under the id and builds a new one from the
     * given arguments.
     */
    public final void restartLoader(Fragment fragment, Bundle args, Callbacks<T> callbacks) {
        LoaderManager.getInstance(fragment).restartLoader(this.id, args, new ManagerCallbacks<>(this, fragment, callbacks));
    }

    public interface Callbacks<T> {
        void onLoadFinished(Loader<T> loader, T data);

        void onLoaderReset(Loader<T> loader);
    }

    private static final class ManagerCallbacks<T> implements LoaderManager.LoaderCallbacks<T> {
        private final LoaderHelper<T> helper;
        private final Fragment fragment;
        private final Callbacks<T> callbacks;

        ManagerCallbacks(LoaderHelper<T> helper, Fragment fragment, Callbacks<T> callbacks) {
            this.helper = helper;
            this.fragment = fragment;
            this.callbacks = callbacks;
        }

        @Override
        public Loader<T> onCreateLoader(int id, Bundle args) {
            // The context is the fragment's activity at the moment the manager asks for a loader,
            // not when the callbacks were made.
            return this.helper.createLoader(this.fragment.getActivity(), args);
        }

        @Override
        public void onLoadFinished(Loader<T> loader, T data) {
            this.callbacks.onLoadFinished(loader, data);
        }

        @Override
        public void onLoaderReset(Loader<T> loader) {
            this.callbacks.onLoaderReset(loader);
        }
    }
}
