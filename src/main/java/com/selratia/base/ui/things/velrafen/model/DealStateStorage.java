/*
 * Pairs a ContentResolver with a VelraFenStateHolder; only the state holder is null-checked at
 * construction, and the resolver is kept as given.
 */
package com.selratia.base.ui.things.velrafen.model;

import android.content.ContentResolver;

import kotlin.jvm.internal.Intrinsics;

import velrafen.VelraFenStateHolder;

public final class DealStateStorage {
    public final ContentResolver resolver;
    public final VelraFenStateHolder stateHandler;

    public DealStateStorage(ContentResolver resolver, VelraFenStateHolder dealStateHandler) {
        Intrinsics.checkNotNullParameter(dealStateHandler, "dealStateHandler");
        this.resolver = resolver;
        this.stateHandler = dealStateHandler;
    }
}
