/*
 * Predicate over PermissionsSyncData that uses its argument only for a null check and is true
 * exactly while the emitter's shared ErrorCapture holds no error.
 */
package app.obnotro;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.sync2.PermissionsSyncData;

public final class NoErrorPredicate extends Lambda implements Function1 {

    public final SyncPipelines.SyncDataEmitter args;

    public NoErrorPredicate(SyncPipelines.SyncDataEmitter emitter) {
        super(1);
        this.args = emitter;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((PermissionsSyncData) obj, "it");
        return Boolean.valueOf(this.args.errors.error == null);
    }
}
