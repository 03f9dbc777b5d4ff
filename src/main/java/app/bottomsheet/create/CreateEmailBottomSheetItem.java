/*
 * Global create entry that records an Email event and opens email composition with a bare mailto:
 * address. It is shown only when FragmentInjector reports availability.
 */
package app.bottomsheet.create;

import android.app.Activity;

import app.email.EmailActivities;
import app.reporting.periods.GlobalAddLauncher;
import com.selratia.base.R;
import com.selratia.base.ui.emails.ComposeEmailActivity;
import fragments.FragmentInjector;

public final class CreateEmailBottomSheetItem extends BottomSheetItemList.BaseBottomSheetItem {
    public final GlobalAddLauncher analytics;
    public final FragmentInjector emailFeatures;

    public CreateEmailBottomSheetItem(Activity activity, GlobalAddLauncher globalAddLauncher, FragmentInjector fragmentInjector) {
        super(activity, R.drawable.ic_material_email_inverse, R.string.bottom_sheet_create_email);
        this.analytics = globalAddLauncher;
        this.emailFeatures = fragmentInjector;
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final void perform() {
        this.analytics.openGlobalAdd("Email");
        Activity activity = this.activity;
        // The compose intent is built for mailto: with no recipient and handed to EmailActivities,
        // which starts it from this same activity.
        EmailActivities.startEmailIntent(activity, ComposeEmailActivity.createIntent(activity, "mailto:"));
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final boolean isEnabled() {
        // Does not require the host to implement BottomSheetItemsDataProvider.
        return FragmentInjector.isAvailable();
    }
}
