/*
 * Kotlin function object that loads the communication-center drawable from a Context's resources
 * and draws nothing itself; its shared instance is the icon factory for the COMMUNICATION tab.
 */
package app.gallazo;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class CommunicationIconProvider extends Lambda implements Function1 {
    public static final CommunicationIconProvider instance = new CommunicationIconProvider(1);

    @Override // Function1
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_material_communication_center_primary);
        // The not-null check throws, with the text getDrawable(...), if resources return null, so
        // callers never receive null.
        Intrinsics.checkNotNullExpressionValue(drawable, "getDrawable(...)");
        return drawable;
    }

    public CommunicationIconProvider(int arity) {
        super(arity);
    }
}
