package app.bottomsheet.create;

import android.app.Activity;
import android.content.Intent;
import app.reporting.periods.GlobalAddLauncher;
import com.selratia.base.R;
import com.selratia.base.ui.voice.CallsActivity;
import com.selratia.base.ui.voice.VoiceUserChecks;

/**
 * Global-add item that opens the calls screen, shown while the user's voice settings allow call
 * actions; written like CreateCompanyBottomSheetItem for the dashboard's global add list.
 */
public final class CreateCallBottomSheetItem extends BottomSheetItemList.BaseBottomSheetItem {
    public final GlobalAddLauncher analytics;
    public final VoiceUserChecks voiceUserChecks;

    public CreateCallBottomSheetItem(Activity activity, GlobalAddLauncher globalAddLauncher, VoiceUserChecks voiceUserChecks) {
        super(activity, R.drawable.ic_material_outgoing_call_inverse, R.string.bottom_sheet_create_call);
        this.analytics = globalAddLauncher;
        this.voiceUserChecks = voiceUserChecks;
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final void perform() {
        this.analytics.openGlobalAdd("Call");
        this.activity.startActivity(new Intent(this.activity, CallsActivity.class));
    }

    @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
    public final boolean isEnabled() {
        return VoiceUserChecks.isCallActionsEnabled();
    }
}
