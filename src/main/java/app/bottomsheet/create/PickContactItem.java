/*
 * Bottom-sheet action that opens the contact picker for a result and is always enabled.
 */
package app.bottomsheet.create;

import android.app.Activity;
import android.content.Intent;

import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.contacts.ContactsPickActivity;
import com.google.common.collect.ImmutableSet;

public final class PickContactItem extends BottomSheetItemList.ActivityBottomSheetItem {
    public PickContactItem(Activity activity, int i, int i2) {
        super(activity, i, i2);
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final void perform() {
        // The explicit intent pairs the PICK action on the contacts content uri with
        // ContactsPickActivity. PermissionsHelper builds it with only the READ action required,
        // and the result returns with request code 0.
        this.activity.startActivityForResult(PermissionsHelper.createIntentBuilder(new Intent("android.intent.action.PICK", ProviderContract.ContactUris.CONTENT_URI, this.activity, ContactsPickActivity.class)).buildIntent(ImmutableSet.of(PermissionAction.READ), null), 0);
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final boolean isEnabled() {
        // Unlike most items of this type, it never reads uri, so it works even when uri was not
        // set.
        return true;
    }
}
