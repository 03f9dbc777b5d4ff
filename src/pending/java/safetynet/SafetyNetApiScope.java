/*
 * A MultiCallback whose constructor always passes 28 to its superclass.
 */
package safetynet;

import app.onboarding.MultiCallback;

public final class SafetyNetApiScope extends MultiCallback {
    public SafetyNetApiScope() {
        super(28);
    }
}
