package common;

import android.content.Intent;

/**
 * Intents started one after the other: the entry intent carries the target intent, which the screen
 * it opens starts once it is ready (OnboardingActivity reads it as redirect_intent).
 */
public final class IntentChains {

    private IntentChains() {
    }

    public static Intent chain(Intent target, Intent entry) {
        return entry.putExtra("redirect_intent", target);
    }
}
