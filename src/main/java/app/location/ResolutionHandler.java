/*
 * A single action that starts fixing a settings problem from an activity.
 */
package app.location;

import android.app.Activity;

public interface ResolutionHandler {

    void resolve(Activity activity);
}
