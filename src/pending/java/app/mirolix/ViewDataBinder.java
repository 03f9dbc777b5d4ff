package app.mirolix;

import app.collectionutil.FunctionReference;
import app.collectionutil.Intrinsics;
import app.gallazo.GallaZoView;
import app.gallazo.GallaZoViewData;

import ev.Function1;

import ru.Unit;

/**
 * Function reference that forwards each formatted overview to the view's showOverview.
 */
public final class ViewDataBinder extends FunctionReference implements Function1<GallaZoViewData, Unit> {
    public ViewDataBinder(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Unit invoke(GallaZoViewData data) {
        Intrinsics.f(data, "p0");
        ((GallaZoView) this.receiver).showOverview(data);
        return Unit.a;
    }
}
