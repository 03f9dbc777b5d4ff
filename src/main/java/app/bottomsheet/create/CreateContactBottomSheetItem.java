package app.bottomsheet.create;

import android.app.Activity;
import android.content.Intent;
import app.reporting.periods.GlobalAddLauncher;
import com.selratia.base.R;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.SessionPreferences;

/**
 * Global-add item that creates a contact (a person, not a company). It does not depend on a uri; written like
 * CreateCompanyBottomSheetItem for the dashboard's global add list.
 */
public final class CreateContactBottomSheetItem extends BottomSheetItemList.BaseBottomSheetItem {
    public final GlobalAddLauncher analytics;

    public CreateContactBottomSheetItem(Activity activity, GlobalAddLauncher globalAddLauncher) {
        super(activity, R.drawable.ic_material_contacts_inverse, R.string.bottom_sheet_create_contact);
        this.analytics = globalAddLauncher;
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final void perform() {
        this.analytics.openGlobalAdd("Contact");
        this.activity.startActivity(new Intent("android.intent.action.INSERT", ProviderContract.ContactUris.CONTENT_URI));
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final boolean isEnabled() {
        SessionPreferences.Provider.get();
        return SessionPreferences.canCreate(PermissionItemType.CONTACTS);
    }
}
