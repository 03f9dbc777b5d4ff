/*
 * Bottom-sheet action that starts a text message by asking the host's phone number picker to load
 * numbers for uri. The host must be a FragmentActivity that already holds a
 * PhoneNumberPickerFragment tagged with that class's name. The item is enabled when the model is
 * enabled and either call scripts are on or the device can send SMS.
 */
package app.bottomsheet.create;

import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.ui.voice.VoiceUserChecks;
import conversation.NewConversationViewModel;
import conversation.PhoneNumberPickerFragment;
import kotlin.jvm.internal.Intrinsics;
import tp.FuxListener;

public final class CreateTextMessageItem extends BottomSheetItemList.ActivityBottomSheetItem {
    public final VoiceUserChecks voiceFeatures;

    public CreateTextMessageItem(Activity activity, VoiceUserChecks voiceUserChecks) {
        super(activity, R.drawable.ic_material_sms_inverse, R.string.bottom_sheet_create_text_msg);
        this.voiceFeatures = voiceUserChecks;
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final void perform() {
        // The fragment is found by tag, not created here. If none is attached, the lookup gives
        // null and the next call throws a NullPointerException.
        PhoneNumberPickerFragment phoneNumberPickerFragment = (PhoneNumberPickerFragment) ((FragmentActivity) this.activity).getSupportFragmentManager().findFragmentByTag(PhoneNumberPickerFragment.class.getName());
        Uri uri = this.uri;
        phoneNumberPickerFragment.getClass();
        // Loading runs through the fragment's view model, so the phone numbers arrive there and
        // not in this item.
        Intrinsics.checkNotNullParameter(uri, "uri");
        ((NewConversationViewModel) phoneNumberPickerFragment.viewModel$delegate.getValue()).loadPhoneNumbers(uri);
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final boolean isEnabled() {
        Activity activity = this.activity;
        if (activity instanceof BottomSheetItemList.BottomSheetItemsDataProvider) {
            // isModelEnabled is checked first and short-circuits; only when it is true are call
            // scripts or SMS ability consulted.
            return ((BottomSheetItemList.BottomSheetItemsDataProvider) activity).isModelEnabled() && (VoiceUserChecks.isCallScriptsEnabled() || FuxListener.canSendSms(activity));
        }
        throw new IllegalStateException("Activity hosting BottomSheetItem has to implement BottomSheetItemsDataProvider interface!");
    }
}
