/*
 * One function class with four behaviours chosen by mode. Modes 0, 1 and 2 have shared instances.
 * Mode 3 is produced only by the DataHolder2 constructor.
 */
package app.voice;

import optional.Optional;
import com.selratia.base.api.model.VoicePreference;

import app.calllog.GsmCallState;
import app.shared.DataHolder2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VoiceStateMapper extends Lambda implements Function1 {

    public static final VoiceStateMapper SMS_ACTIVATED = new VoiceStateMapper(1, 0);
    public static final VoiceStateMapper IS_IDLE = new VoiceStateMapper(1, 1);
    public static final VoiceStateMapper NEGATE = new VoiceStateMapper(1, 2);

    public final int mode;

    public VoiceStateMapper(int i, int i2) {
        super(i);
        this.mode = i2;
    }

    public VoiceStateMapper(DataHolder2 s) {
        super(1);
        this.mode = 3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                // Mode 0 returns the preference's smsActivated flag and throws on a null
                // preference.
                VoicePreference voicePreference = (VoicePreference) obj;
                Intrinsics.checkNotNull(voicePreference);
                return voicePreference.smsActivated;
            }
            case 1: {
                GsmCallState gsmCallState = (GsmCallState) obj;
                Intrinsics.checkNotNullParameter(gsmCallState, "it");
                // Mode 1 example: GsmCallState.IDLE gives true, and any other state gives false.
                return gsmCallState == GsmCallState.IDLE;
            }
            case 2: {
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(bool, "it");
                // Mode 2 negates the Boolean: true gives false and false gives true. A null input
                // throws.
                return !bool;
            }
            default: {
                Optional optional = (Optional) obj;
                Intrinsics.checkNotNull(optional);
                // Any other mode unwraps the optional and returns incomingBlocked. An absent
                // preference counts as not blocked and gives false.
                VoicePreference voicePreference = (VoicePreference) optional.orNull();
                return voicePreference != null ? voicePreference.incomingBlocked : false;
            }
        }
    }
}
