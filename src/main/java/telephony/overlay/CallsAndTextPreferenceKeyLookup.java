/*
 * Two-argument function whose SharedPreferences and key arguments are only null-checked and
 * otherwise ignored. It returns the CallOverlaySettings enabled flag for selector 0 and the
 * overlay position for any other value.
 */
package telephony.overlay;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CallsAndTextPreferenceKeyLookup extends Lambda implements Function2 {
    public final int $arity;
    public final CallOverlaySettings $this_preferenceMap;

    public CallsAndTextPreferenceKeyLookup(CallOverlaySettings callOverlaySettings, int i) {
        super(2);
        this.$arity = i;
        this.$this_preferenceMap = callOverlaySettings;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$arity) {
            case 0:
                // Both arguments must be non-null and of these types, even though neither is used.
                Intrinsics.checkNotNullParameter((SharedPreferences) obj, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter((String) obj2, "<anonymous parameter 1>");
                return this.$this_preferenceMap.isEnabled();
            default:
                Intrinsics.checkNotNullParameter((SharedPreferences) obj, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter((String) obj2, "<anonymous parameter 1>");
                return this.$this_preferenceMap.getPosition();
        }
    }
}
