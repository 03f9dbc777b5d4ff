/*
 * An rx Action1 that invokes its target as a Kotlin Function1 with each value and discards the
 * result; kind is never read.
 */
package app.actions;

import kotlin.jvm.functions.Function1;

public final class ActionAdapter implements rx.functions.Action1 {
    public final int kind;
    public final Object target;

    public ActionAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void call(Object obj) {
        ((Function1) target).invoke(obj);
    }
}
