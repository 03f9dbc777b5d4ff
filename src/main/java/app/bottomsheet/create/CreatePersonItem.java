/*
 * Bottom-sheet action for a contact details screen that opens the people picker scoped to the
 * contact in uri. It is enabled only when the host is showing an organisation.
 */
package app.bottomsheet.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.contacts.ContactDetailsActivity;
import com.selratia.base.ui.contacts.PeoplePickActivity;

public final class CreatePersonItem extends BottomSheetItemList.ActivityBottomSheetItem {
    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final void perform() {
        // The company id comes from uri and is wrapped in a HybridId whose second part is null.
        // The picked people come back with request code 5.
        this.activity.startActivityForResult(new Intent(this.activity, (Class<?>) PeoplePickActivity.class).putExtra("extra_company_id", (Parcelable) new HybridId(ProviderContract.ContactUris.idFromUri(this.uri), null)), 5);
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final boolean isEnabled() {
        Activity activity = this.activity;
        // Only ContactDetailsActivity can host this item; any other activity makes isEnabled
        // throw, with the host's class name in the message.
        if (activity instanceof ContactDetailsActivity) {
            return ((ContactDetailsActivity) activity).isOrganisation;
        }
        throw new IllegalStateException("ContactDetailsCreatePersonItem needs to be called in context of ContactDetailsActivity, Actually is called in context of ".concat(activity.getClass().getSimpleName()));
    }

    public CreatePersonItem(Activity activity, int i, int i2) {
        super(activity, i, i2);
    }
}
