// Stand-in for GCM Network Manager's task policy (play-services-gcm, which no registry serves): the two checks its implementers answer.
package scheduling;

import android.content.ComponentName;

import com.google.android.gms.gcm.OneoffTask;

public interface TaskPolicy {
    boolean shouldRun(OneoffTask task);

    boolean isAllowed(ComponentName componentName, String tag);
}
