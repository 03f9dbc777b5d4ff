/*
 * Adapts an rx Emitter into a no-argument Kotlin function, so a map's camera callback can push a
 * camera event into a stream each time it fires. The kind set at construction picks which event
 * each call emits.
 */
package app.geo.map;

import com.selratia.base.ui.map.representation.CameraEventType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import rx.Emitter;

public final class CameraIdleObserver extends Lambda implements Function0 {
    // 0: reports the camera as idle; any other value reports a cancelled move.
    public final int kind;
    public final Emitter observer;

    public CameraIdleObserver(Emitter eventEmitter, int i10) {
        // Lambda's arity is 0, matching the no-argument invoke.
        super(0);
        this.kind = i10;
        this.observer = eventEmitter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.observer.onNext(CameraEventType.CAMERA_IDLE);
                break;
            default:
                this.observer.onNext(CameraEventType.MOVE_CANCELLED);
                break;
        }
        // Unit is returned because Function0 must yield a value.
        return Unit.INSTANCE;
    }
}
