/*
 * Key listener that treats pressing Enter in a view as a back press on the address autocomplete
 * activity.
 */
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
        // Only the key-down half of Enter triggers it; the matching key-up and all other keys
        // return false, so the view's normal handling still sees them.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        activity.onBackPressed();
        return true;
    }
}
