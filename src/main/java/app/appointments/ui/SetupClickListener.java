/*
 * Handles clicks for a CalendarIntegrationsSetupFragment using an action code fixed at
 * construction. Code 0 starts PrimaryCalendarPickActivity from the fragment's activity, and any
 * other code calls the fragment's addAccount.
 */
package app.appointments.ui;

import android.content.Intent;
import android.view.View;

import com.selratia.base.ui.appointments.pickers.PrimaryCalendarPickActivity;
import com.selratia.base.ui.appointments.view.CalendarIntegrationsSetupFragment;

public final class SetupClickListener implements View.OnClickListener {
    public final int action;
    public final CalendarIntegrationsSetupFragment fragment;

    public SetupClickListener(CalendarIntegrationsSetupFragment calendarIntegrationsSetupFragment, int i) {
        action = i;
        this.fragment = calendarIntegrationsSetupFragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                CalendarIntegrationsSetupFragment calendarIntegrationsSetupFragment = fragment;
                calendarIntegrationsSetupFragment.getActivity().startActivity(new Intent(calendarIntegrationsSetupFragment.getActivity(), PrimaryCalendarPickActivity.class));
                return;
            // Every code other than 0 ends up here, so an unexpected code also adds an account.
            default:
                fragment.addAccount();
                return;
        }
    }
}
