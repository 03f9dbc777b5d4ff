/*
 * Wraps an Android Context for migration code; the constructor rejects a null context with an
 * exception.
 */
package com.selratia.base.provider.migrations;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class MigrationContext {

    public final Context context;

    public MigrationContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

}
