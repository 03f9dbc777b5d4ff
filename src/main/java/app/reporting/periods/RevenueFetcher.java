/*
 * Holds the loader observable source and the context that the revenue and account-state loader
 * functions read; it has no behaviour of its own.
 */
package app.reporting.periods;

import android.content.Context;

import com.selratia.base.util.LoaderObservable;

public final class RevenueFetcher {
    public final LoaderObservable loaderObservables;
    public final Context context;

    public RevenueFetcher(final LoaderObservable loaderObservables, final Context context) {
        this.loaderObservables = loaderObservables;
        this.context = context;
    }
}
