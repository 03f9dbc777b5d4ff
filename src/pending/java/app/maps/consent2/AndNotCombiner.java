package app.maps.consent2;

import ev.p_2;

import app.collectionutil.k_2;
import app.collectionutil.l_2;

/**
 * Combines consent with the auto-triggered flag: true only when consent is given and auto-trigger
 * has not yet fired.
 */
public final class AndNotCombiner extends l_2 implements p_2 {
    public static final AndNotCombiner INSTANCE = new AndNotCombiner(2);

    public AndNotCombiner(int arity) {
        super(arity);
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        Boolean consent = (Boolean) obj;
        Boolean autoTriggered = (Boolean) obj2;
        // Only consent is null-checked; a null autoTriggered would throw on unboxing.
        k_2.c(consent);
        return Boolean.valueOf(consent.booleanValue() && !autoTriggered.booleanValue());
    }
}
