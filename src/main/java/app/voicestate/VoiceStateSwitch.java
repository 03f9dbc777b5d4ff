package app.voicestate;

import com.selratia.base.permissions.inverse.InversePermissionSource;
import com.selratia.base.util.ConnectivityMonitor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The next step of the voice call state: while the previous step is true, kind 1 follows the voice
 * mode stream and kind 2 the network (the inverse source's connectivity); while it is false, false.
 */
public final class VoiceStateSwitch extends Lambda implements Function1 {

    public final int kind;
    public final Object source;

    public VoiceStateSwitch(int kind, Object source) {
        super(1);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        if (!(Boolean) obj) {
            return io.reactivex.Flowable.just(Boolean.FALSE);
        }
        if (this.kind == 1) {
            return (io.reactivex.Flowable) this.source;
        }
        return ((ConnectivityMonitor) ((InversePermissionSource) this.source).third).state;
    }
}
