package loader;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import loadercallbacks.LoaderHelper;

/**
 * Loader callbacks for a screen without a fragment (written from its caller, the link dispatcher):
 * the definition builds its loader with the given context, and the results go to the screen's
 * callbacks.
 */
public final class LinkLoaderCallbacks<T> implements LoaderManager.LoaderCallbacks<T> {
    public final LoaderHelper<T> definition;
    public final Context context;
    public final LoaderHelper.Callbacks<T> callbacks;

    public LinkLoaderCallbacks(LoaderHelper<T> definition, Context context, LoaderHelper.Callbacks<T> callbacks) {
        this.definition = definition;
        this.context = context;
        this.callbacks = callbacks;
    }

    @Override
    public Loader<T> onCreateLoader(int id, Bundle args) {
        return definition.createLoader(context, args);
    }

    @Override
    public void onLoadFinished(Loader<T> loader, T data) {
        callbacks.onLoadFinished(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<T> loader) {
        callbacks.onLoaderReset(loader);
    }
}
