/*
 * Enables or disables the two vCard import activities as app components. Each is enabled only if
 * an account exists and the session may create contacts or leads respectively.
 */
package contacts.vcard;

import android.content.Context;

import com.selratia.base.contacts.vcards.VCardEvvaToActivity;
import com.selratia.base.contacts.vcards.VCardLeadImportActivity;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.util.AccountHelper;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.SessionPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class VCardImportToggle {
    public static final void updateImportActivities(Context context) {
        boolean contactsEnabled;
        Intrinsics.checkNotNullParameter(context, "context");
        // Both flags start false, so without an account both activities are disabled.
        boolean leadsEnabled = false;
        if (AccountHelper.AccountCheck.hasAccount()) {
            SessionPreferences.Provider.get();
            contactsEnabled = SessionPreferences.canCreate(PermissionItemType.CONTACTS);
        } else {
            contactsEnabled = false;
        }
        // The contacts component is set before the leads check runs, and each setting is applied
        // without regard to the other.
        CursorHelpers.setComponentsEnabled(context, contactsEnabled, VCardEvvaToActivity.class);
        if (AccountHelper.AccountCheck.hasAccount()) {
            SessionPreferences.Provider.get();
            leadsEnabled = SessionPreferences.canCreate(PermissionItemType.LEADS);
        }
        CursorHelpers.setComponentsEnabled(context, leadsEnabled, VCardLeadImportActivity.class);
    }

    /**
     * The account sync's name for updateImportActivities.
     */
    public static final void update(Context context) {
        // Delegates with no extra work, so both entry points give the same component states.
        updateImportActivities(context);
    }

    /**
     * The pipeline sync's name for updateImportActivities.
     */
    public static final void refresh(Context context) {
        updateImportActivities(context);
    }
}
