/*
 * Reads a contact's HybridId and display name from an Intent's extras under the two key constants,
 * and wraps them in a SmartListItem.ContactItem.
 */
package app.list.filters;

import android.content.Intent;
import android.os.Parcelable;

import com.selratia.base.telderen.HybridId;
import kotlin.jvm.internal.Intrinsics;

public final class ContactIntentParser {

    public static final ContactIntentParser instance = new ContactIntentParser();

    public static final String contactIdExtra = "contact_id";
    public static final String contactNameExtra = "contact_name";

    public static SmartListItem.ContactItem parseContactItem(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Parcelable parcelableExtra = intent.getParcelableExtra(contactIdExtra);
        // Both extras are required: a missing id or name fails its null check and throws instead
        // of producing a partial item.
        Intrinsics.checkNotNull(parcelableExtra);
        HybridId hybridId = (HybridId) parcelableExtra;
        String stringExtra = intent.getStringExtra(contactNameExtra);
        Intrinsics.checkNotNull(stringExtra);
        return new SmartListItem.ContactItem(hybridId, stringExtra);
    }
}
