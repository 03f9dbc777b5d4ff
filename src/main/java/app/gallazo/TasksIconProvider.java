/*
 * Kotlin function object that loads the tasks drawable from a Context's resources; its shared
 * instance is the icon factory for the TASKS tab.
 */
package app.gallazo;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class TasksIconProvider extends Lambda implements Function1 {
    public static final TasksIconProvider instance = new TasksIconProvider(1);

    @Override // Function1
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_material_tasks_primary);
        // Throws, with the text getDrawable(...), if no drawable comes back, so the factory never
        // returns null.
        Intrinsics.checkNotNullExpressionValue(drawable, "getDrawable(...)");
        return drawable;
    }

    public TasksIconProvider(int arity) {
        super(arity);
    }
}
