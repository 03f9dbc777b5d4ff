// Stand-in for the bundled loader library's cursor loader: runs a QueryParams query off the main thread and maps the cursor with a function.
package loaders;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.OperationCanceledException;

import androidx.loader.content.AsyncTaskLoader;

import account.QueryParams;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;

/**
 * Reloads when the query uri or one of the notification uris changes. A result that is the cursor
 * itself stays open until the next result replaces it or the loader resets; any other result gets
 * the cursor closed once the function has read it.
 */
public class CursorQueryLoader<T> extends AsyncTaskLoader<T> {
    public final QueryParams params;
    public final ImmutableList<?> notificationUris;
    public final Function<? super Cursor, ? extends T> function;
    private final ContentObserver observer = new ForceLoadContentObserver();
    private boolean observing;
    private androidx.core.os.CancellationSignal cancellationSignal;
    private T result;

    /** A row mapper that also gets the load's cancellation signal, so it can stop between rows. */
    public interface CancellableMapper {
        Object map(Object cursor, androidx.core.os.CancellationSignal cancellationSignal);
    }

    public CursorQueryLoader(Context context, QueryParams params, ImmutableList<?> notificationUris, Function<? super Cursor, ? extends T> function) {
        super(context);
        this.params = params;
        this.notificationUris = notificationUris;
        this.function = function;
    }

    @Override
    public T loadInBackground() {
        synchronized (this) {
            if (isLoadInBackgroundCanceled()) {
                throw new OperationCanceledException();
            }
            cancellationSignal = new androidx.core.os.CancellationSignal();
        }
        try {
            Cursor cursor = getContext().getContentResolver().query(params.uri, params.projection, params.selection,
                    params.selectionArgs, params.sortOrder, (android.os.CancellationSignal) cancellationSignal.getCancellationSignalObject());
            if (cursor == null) {
                return null;
            }
            T mapped;
            try {
                mapped = function instanceof CancellableMapper
                        ? (T) ((CancellableMapper) function).map(cursor, cancellationSignal) : function.apply(cursor);
            } catch (RuntimeException e) {
                cursor.close();
                throw e;
            }
            if (mapped != cursor) {
                cursor.close();
            }
            return mapped;
        } finally {
            synchronized (this) {
                cancellationSignal = null;
            }
        }
    }

    @Override
    public void cancelLoadInBackground() {
        super.cancelLoadInBackground();
        synchronized (this) {
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
            }
        }
    }

    @Override
    public void deliverResult(T data) {
        if (isReset()) {
            release(data);
            return;
        }
        T old = result;
        result = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
        if (old != data) {
            release(old);
        }
    }

    @Override
    protected void onStartLoading() {
        if (!observing) {
            getContext().getContentResolver().registerContentObserver(params.uri, true, observer);
            for (Object uri : notificationUris) {
                getContext().getContentResolver().registerContentObserver((Uri) uri, true, observer);
            }
            observing = true;
        }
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
    public void onCanceled(T data) {
        release(data);
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        release(result);
        result = null;
        if (observing) {
            getContext().getContentResolver().unregisterContentObserver(observer);
            observing = false;
        }
    }

    private static void release(Object data) {
        if (data instanceof Cursor && !((Cursor) data).isClosed()) {
            ((Cursor) data).close();
        }
    }
}
