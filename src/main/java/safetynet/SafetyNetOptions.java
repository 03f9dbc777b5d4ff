/*
 * A deprecated result type whose only added query is a boolean enabled flag.
 */
package safetynet;

import com.google.android.gms.common.api.Result;

@Deprecated
public interface SafetyNetOptions extends Result {
    boolean isEnabled();
}
