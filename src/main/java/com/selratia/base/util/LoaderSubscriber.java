/*
 * Starts a loader when an Rx subscriber subscribes. It builds LoaderCallbacks tied to the
 * subscriber and the creation function, gets the LoaderManager from the owner, and calls
 * initLoader with the stored id. When retain is set, a DeferredCall of kind 0 is attached to the
 * subscriber, so unsubscribing destroys that loader.
 */
package com.selratia.base.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class LoaderSubscriber implements rx.Observable.OnSubscribe {
    public final LoaderObservable owner;
    public final Function1 onCreateLoader;
    public final boolean retain;
    public final int id;

    public LoaderSubscriber(LoaderObservable owner, Function1 onCreateLoader, boolean retain, int id) {
        this.owner = owner;
        this.onCreateLoader = onCreateLoader;
        this.retain = retain;
        this.id = id;
    }

    @Override
    public final void call(Object obj) {
        rx.Subscriber subscriber = (rx.Subscriber) obj;
        LoaderObservable loaderObservable = this.owner;
        Intrinsics.checkNotNullParameter(loaderObservable, "this$0");
        Function1 onCreateLoader = this.onCreateLoader;
        Intrinsics.checkNotNullParameter(onCreateLoader, "$onCreateLoader");
        LoaderObservable.LoaderCallbacks loaderCallbacks = new LoaderObservable.LoaderCallbacks(onCreateLoader, loaderObservable, subscriber);
        androidx.loader.app.LoaderManager loaderManager = null;
        try {
            loaderManager = loaderObservable.loaderProvider.getValue();
        } catch (Throwable ignored) {
            // No loader manager available; nothing is loaded
        }
        // Without a manager, initLoader is skipped and nothing is emitted from this method.
        if (loaderManager != null) {
            int id = this.id;
            if (this.retain) {
                // BooleanSubscription runs the action once on unsubscribe. It is attached before
                // initLoader, so it is in place however the callbacks are delivered.
                subscriber.add(rx.subscriptions.BooleanSubscription.create(new DeferredCall(id, 0, loaderManager)));
            }
            loaderManager.initLoader(id, null, loaderCallbacks);
        }
    }
}
