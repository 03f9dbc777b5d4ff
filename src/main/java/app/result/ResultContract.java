/*
 * Base for activity result contracts. Subclasses build the launch Intent for an input and parse
 * the result code and returned Intent into an output. getSynchronousResult returns null unless it
 * is overridden, as RequestPermissionsContract does to answer without a launch. SynchronousResult
 * wraps a ready value.
 */
package app.result;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public abstract class ResultContract<I, O> {
    public abstract Intent createIntent(Object obj, Context context);

    public abstract O parseResult(int i, Intent intent);

    public SynchronousResult getSynchronousResult(Object input, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public static final class SynchronousResult<T> {
        public final Serializable value;

        public SynchronousResult(Serializable value) {
            this.value = value;
        }

    }
}
