package app.callactions;

import com.selratia.base.permissions.PermissionsCache;
import com.selratia.base.permissions.inverse.InversePermissionSource;
import com.selratia.base.ui.voice.VoiceUserChecks;

/**
 * Holds the inputs for the call part of the call-to-action state: the record's permissions, the
 * user's voice checks and the inverse permission source.
 */
public final class CallActionsChecker {
    public final PermissionsCache permissionsCache;
    public final VoiceUserChecks voiceUserChecks;
    public final InversePermissionSource inversePermissionSource;

    public CallActionsChecker(PermissionsCache permissionsCache, VoiceUserChecks voiceUserChecks, InversePermissionSource inversePermissionSource) {
        this.permissionsCache = permissionsCache;
        this.voiceUserChecks = voiceUserChecks;
        this.inversePermissionSource = inversePermissionSource;
    }
}
