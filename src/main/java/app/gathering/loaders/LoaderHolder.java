/*
 * Bundles a context, an analytics store and unqualified-reason loader callbacks built from that
 * same context, so the three can be passed around together.
 */
package app.gathering.loaders;

import android.content.Context;

import analytics.Analytics;

public final class LoaderHolder {
    public final UnqualifiedReasonLoaderCallbacks loaderCallbacks;
    public final Context context;
    public final Analytics store;

    public LoaderHolder(Context context2, Analytics analytics) {
        this.loaderCallbacks = new UnqualifiedReasonLoaderCallbacks(context2);
        this.context = context2;
        this.store = analytics;
    }
}
