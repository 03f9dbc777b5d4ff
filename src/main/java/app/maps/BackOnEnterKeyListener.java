package app.maps;

import android.view.KeyEvent;
import android.view.View;

import com.selratia.base.maps.AppointmentAddressAutocompleteActivity;

public final class BackOnEnterKeyListener implements View.OnKeyListener {
    public final AppointmentAddressAutocompleteActivity activity;

    public BackOnEnterKeyListener(AppointmentAddressAutocompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        int defaultIndex = AppointmentAddressAutocompleteActivity.DEFAULT_INDEX;
        AppointmentAddressAutocompleteActivity activity = this.activity;
        // 0 is ACTION_DOWN, 66 is KEYCODE_ENTER
        if (keyEvent.getAction() != 0 || keyCode != 66) {
            return false;
        }
        activity.onBackPressed();
        return true;
    }
}
