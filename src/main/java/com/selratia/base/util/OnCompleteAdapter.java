/*
 * Bridges a Play services Task completion callback to TaskEmitterFunction, which settles a Maybe
 * emitter from the task's outcome.
 */
package com.selratia.base.util;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

public final class OnCompleteAdapter implements OnCompleteListener {

    public final int variant;
    public final TaskEmitterFunction function;

    public OnCompleteAdapter(TaskEmitterFunction function, int variant) {
        this.variant = variant;
        this.function = function;
    }

    @Override
    public final void onComplete(Task task) {
        // Both branches behave the same: null-check the completed task, then hand it to the
        // function.
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(task, "p0");
                this.function.invoke(task);
                return;
            default:
                Intrinsics.checkNotNullParameter(task, "p0");
                this.function.invoke(task);
                return;
        }
    }
}
