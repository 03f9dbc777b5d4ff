/*
 * Bottom-sheet action that opens the email chooser of the host's EmailPickerFragment. It is
 * enabled when the host reports the model as enabled and FragmentInjector reports availability.
 */
package app.bottomsheet.create;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.ui.emails.EmailPickerFragment;
import fragments.FragmentInjector;

public final class EmailBottomSheetItem extends BottomSheetItemList.ActivityBottomSheetItem {
    public final FragmentInjector emailFeatures;

    public EmailBottomSheetItem(Activity activity, FragmentInjector fragmentInjector) {
        super(activity, R.drawable.ic_material_email_inverse, R.string.bottom_sheet_create_email);
        this.emailFeatures = fragmentInjector;
    }

    /**
     * perform looks up an EmailPickerFragment by its class-name tag in a FragmentActivity host and
     * does not create one. The host must attach that fragment first, or the call fails on a null
     * lookup.
     */
    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final void perform() {
        ((EmailPickerFragment) ((FragmentActivity) this.activity).getSupportFragmentManager().findFragmentByTag(EmailPickerFragment.class.getName())).showEmailChooser();
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final boolean isEnabled() {
        Activity activity = this.activity;
        if (activity instanceof BottomSheetItemList.BottomSheetItemsDataProvider) {
            // Both conditions must hold; a host lacking BottomSheetItemsDataProvider throws
            // instead.
            return ((BottomSheetItemList.BottomSheetItemsDataProvider) activity).isModelEnabled() && FragmentInjector.isAvailable();
        }
        throw new IllegalStateException("Activity hosting BottomSheetItem has to implement BottomSheetItemsDataProvider interface!");
    }
}
