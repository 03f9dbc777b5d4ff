/*
 * Decides whether contacts should be synced after an email profile is set up. It returns true only
 * for a profile that has never sent mail, on its first integration, with the composer enabled and
 * permission to create contacts.
 */
package app.emailsetup;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.email.ComposerToggle;

import com.selratia.base.api.model.EmailProfile;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.util.SessionPreferences;

public final class ContactsSyncPolicy {
    public static final boolean shouldSyncContacts(Context context, EmailProfile emailProfile) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(emailProfile, "emailProfile");
        if (!emailProfile.isSentEmailEver() && emailProfile.isFirstIntegrationEver() && ComposerToggle.isComposerEnabled(context)) {
            SessionPreferences.Provider.get();
            // Reached only when the three profile and feature checks all pass; any failed check
            // falls through to false.
            if (SessionPreferences.canCreate(PermissionItemType.CONTACTS)) {
                return true;
            }
        }
        return false;
    }
}
