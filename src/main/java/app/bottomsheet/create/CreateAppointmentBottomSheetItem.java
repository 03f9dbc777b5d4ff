package app.bottomsheet.create;

import android.app.Activity;
import android.content.Intent;
import app.reporting.periods.GlobalAddLauncher;
import com.selratia.base.R;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.SessionPreferences;

/**
 * Global-add item that creates an appointment. It does not depend on a uri; written like
 * CreateCompanyBottomSheetItem for the dashboard's global add list.
 */
public final class CreateAppointmentBottomSheetItem extends BottomSheetItemList.BaseBottomSheetItem {
    public final GlobalAddLauncher analytics;

    public CreateAppointmentBottomSheetItem(Activity activity, GlobalAddLauncher globalAddLauncher) {
        super(activity, R.drawable.ic_material_calendar_inverse, R.string.bottom_sheet_create_appointment);
        this.analytics = globalAddLauncher;
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final void perform() {
        this.analytics.openGlobalAdd("Appointment");
        this.activity.startActivity(new Intent("android.intent.action.INSERT", ProviderContract.Appointments.CONTENT_URI));
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final boolean isEnabled() {
        return true;
    }
}
