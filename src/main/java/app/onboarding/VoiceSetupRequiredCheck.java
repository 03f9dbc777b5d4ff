/*
 * Reports voice setup as required only if, checked in this order, it was not configured, a current
 * user is stored, Twilio voice is activated, no default country code was provided, and the voice
 * permission is not held; the first check that fails returns false.
 */
package app.onboarding;

import com.google.common.base.Optional;
import android.content.Context;
import android.content.SharedPreferences;

import app.api.ComposeEmailSection;
import permissions.PermissionType;
import location.api.FragmentInjector;
import app.shared.DataHolder2;
import com.selratia.base.api.model.VoicePreference;
import com.selratia.base.engage.TwilioStatus;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.CursorReader;
import com.selratia.base.util.ResettableSupplier;

public final class VoiceSetupRequiredCheck implements VoiceSetupCondition {
    public final VoiceConfigStore store;
    public final DataHolder2 userSession;
    public final Context context;

    public VoiceSetupRequiredCheck(VoiceConfigStore store, DataHolder2 userSession, Context context) {
        this.store = store;
        this.userSession = userSession;
        this.context = context;
    }

    @Override // app.onboarding.VoiceSetupCondition
    public final boolean isRequired() {
        // Uses the flag captured when the store was built, so a setup completed after that is not
        // seen here.
        if (this.store.configured) {
            return false;
        }
        if (!((SharedPreferences) ((DataHolder2) this.userSession.first).second).contains("current_user")) {
            return false;
        }
        ResettableSupplier<Optional<VoicePreference>> resettableSupplier = CachedValues.firstTrackingRecord;
        if (!TwilioStatus.hasTwilioActivated(optional.Optional.fromNullable(resettableSupplier.get().orNull()), CursorReader.isInPresetSet(ComposeEmailSection.VOICE))) {
            return false;
        }
        VoicePreference voicePreference = resettableSupplier.get().orNull();
        // A missing voice preference counts as no default country code provided.
        return (voicePreference != null ? !voicePreference.defaultCountryCodeProvided : true) && !FragmentInjector.hasPermissions(PermissionType.VOICE, this.context);
    }
}
