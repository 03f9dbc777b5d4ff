package loader;

import android.content.Context;

/**
 * A loader that loads in the background, keeps its last result and delivers it again when started.
 */
public abstract class AsyncTaskLoader<D> extends androidx.loader.content.AsyncTaskLoader<D> {
    private D result;

    public AsyncTaskLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(D data) {
        result = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        }
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        result = null;
    }
}
