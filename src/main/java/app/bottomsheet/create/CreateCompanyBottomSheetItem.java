/*
 * Global create entry that records a Company event through GlobalAddLauncher and then opens the
 * contact insert screen with a company flag. It is shown only when the session may create
 * contacts.
 */
package app.bottomsheet.create;

import android.app.Activity;
import android.content.Intent;

import app.reporting.periods.GlobalAddLauncher;
import com.selratia.base.R;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;

public final class CreateCompanyBottomSheetItem extends BottomSheetItemList.BaseBottomSheetItem {
    public final GlobalAddLauncher analytics;

    public CreateCompanyBottomSheetItem(Activity activity, GlobalAddLauncher globalAddLauncher) {
        super(activity, R.drawable.ic_material_building_inverse, R.string.bottom_sheet_create_company);
        this.analytics = globalAddLauncher;
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final void perform() {
        // The event is logged before the screen opens, so it is recorded even if the insert is
        // later abandoned.
        this.analytics.openGlobalAdd("Company");
        // Uses startActivity, so no result comes back. The intent carries is_company_extra set to
        // true on the contacts content uri.
        this.activity.startActivity(new Intent("android.intent.action.INSERT", ProviderContract.ContactUris.CONTENT_URI).putExtra("is_company_extra", true));
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final boolean isEnabled() {
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        // Needs no data provider from the host, unlike the uri-based items.
        return SessionPreferences.canCreate(PermissionItemType.CONTACTS);
    }
}
