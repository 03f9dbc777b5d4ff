/*
 * Adapts an rx Emitter into a one-argument Kotlin function for map callbacks. Depending on kind,
 * each call either emits a move-started event or passes its argument on as a MapAction.
 */
package app.geo.map;

import app.map.MapAction;
import com.selratia.base.ui.map.representation.CameraEventType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import rx.Emitter;

public final class CameraMoveObserver extends Lambda implements Function1 {
    // 0: reports a camera move start; any other value forwards the received map action.
    public final int kind;
    public final Emitter observer;

    public CameraMoveObserver(Emitter eventEmitter, int i10) {
        // Arity 1 matches the single-argument invoke.
        super(1);
        this.kind = i10;
        this.observer = eventEmitter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Number) obj).intValue();
                this.observer.onNext(CameraEventType.MOVE_STARTED);
                return Unit.INSTANCE;
            default:
                // A non-MapAction argument throws ClassCastException before anything is emitted.
                this.observer.onNext((MapAction) obj);
                return Unit.INSTANCE;
        }
    }
}
