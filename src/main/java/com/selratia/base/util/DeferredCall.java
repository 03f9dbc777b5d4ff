/*
 * Wraps one of two deferred actions as an Rx Action0, chosen by kind. Kind 0 destroys the loader
 * with the stored id on a LoaderManager. Any other kind calls stopSelf with that id on a
 * LightSearchService. LoaderSubscriber wraps a kind 0 instance in a BooleanSubscription, so the
 * loader is destroyed on unsubscribe.
 */
package com.selratia.base.util;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.sync.cosmic.search.LightSearchService;

public final class DeferredCall implements rx.functions.Action0 {
    /**
     * Decides how target is cast in call. A target of the wrong type for its kind throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final int id;

    public DeferredCall(int id, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.id = id;
    }

    @Override
    public final void call() {
        int id = this.id;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                androidx.loader.app.LoaderManager loaderManager = (androidx.loader.app.LoaderManager) target;
                Intrinsics.checkNotNullParameter(loaderManager, "$this_run");
                loaderManager.destroyLoader(id);
                return;
            default:
                ((LightSearchService) target).stopSelf(id);
                return;
        }
    }
}
