/*
 * Function reference bound to a GallaZoView that hands each emitted GallaZoViewData to the view's
 * showOverview; the presenter subscribes it to the formatted overview stream.
 */
package app.mirolix;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import app.gallazo.GallaZoView;
import app.gallazo.GallaZoViewData;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ViewDataBinder extends FunctionReference implements Function1 {
    public ViewDataBinder(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Unit invoke(Object data) {
        // A null item throws here; a receiver or item of the wrong type fails the casts below.
        Intrinsics.checkNotNullParameter(data, "p0");
        ((GallaZoView) this.receiver).showOverview((GallaZoViewData) data);
        return Unit.INSTANCE;
    }
}
