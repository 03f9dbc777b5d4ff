/*
 * Combines two Boolean stream values into consent AND NOT auto-triggered, for the combineLatest
 * call in MapsConsentSync.
 */
package app.maps.consent2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AndNotCombiner extends Lambda implements Function2 {
    public static final AndNotCombiner INSTANCE = new AndNotCombiner(2);

    public AndNotCombiner(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean consent = (Boolean) obj;
        Boolean autoTriggered = (Boolean) obj2;
        Intrinsics.checkNotNull(consent);
        // (true, false) gives true, while (true, true) or (false, anything) gives false; a null
        // first value fails at the check above.
        return Boolean.valueOf(consent.booleanValue() && !autoTriggered.booleanValue());
    }
}
