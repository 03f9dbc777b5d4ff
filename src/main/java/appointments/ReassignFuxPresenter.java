/*
 * Shows a one-time full-screen tip about reassigning an appointment. Both a successful load and a
 * refresh run the same eligibility check. The tip is created and shown only when an appointment is
 * held, an anchor view exists, the stored preference still allows it, reassignment is available
 * and editing is enabled, and the presenter is attached. Once created it is kept in reassignFux,
 * so this presenter never shows it twice.
 */
package appointments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.selratia.base.R;
import com.selratia.base.ui.appointments.model.ComplexAppointment;
import com.getbase.fuxview.FUXView;
import com.getbase.fuxview.fullscreen.FullscreenFUXView;

import fux.FuxPreferencesStore;
import ui.fux.FuxViewConfig;
import ui.fux.FuxViewFactory;
import optional.Optional;
import rx.Subscription;

public final class ReassignFuxPresenter implements Refreshable, AppointmentLoadListener {
    /**
     * Non-null once the tip has been shown, which blocks any further showing.
     */
    public FullscreenFUXView reassignFux;
    public ComplexAppointment appointment;
    /**
     * The tip never appears while this is false.
     */
    public boolean attached;
    public Subscription subscription;
    public final Activity activity;
    public final AppointmentLoader loader;
    public final AppointmentView appointmentView;
    public final AppointmentActionsView actionsView;
    public final FuxPreferencesStore prefsStore;

    public ReassignFuxPresenter(Activity activity, AppointmentLoader loader, AppointmentView appointmentView, AppointmentActionsView actionsView, FuxPreferencesStore prefsStore) {
        this.activity = activity;
        this.loader = loader;
        this.appointmentView = appointmentView;
        this.actionsView = actionsView;
        this.prefsStore = prefsStore;
    }

    @Override
    public final void onAppointmentLoaded(Optional<ComplexAppointment> optionalAppointment) {
        // An empty result keeps the previously loaded appointment.
        if (optionalAppointment.isPresent()) {
            this.appointment = optionalAppointment.get();
            showFuxIfEligible();
        }
    }

    public final void showFuxIfEligible() {
        // The "appointment_reassign" preference defaults to true, so the tip stays eligible until
        // something stores false under that key.
        if (this.appointment != null && (this.appointmentView.getEditButton() != null || this.actionsView.getAnchorView() != null) && this.reassignFux == null
                && this.prefsStore.context.getSharedPreferences("categories.FUXSharedPreferencesStore", Context.MODE_PRIVATE).getBoolean("appointment_reassign", true)
                && this.appointment.isReassignFeatureAvailable() && this.appointment.isEditable() && EditState.stateOf(this.appointment) == EditState.ENABLED && this.attached) {
            Activity activity = this.activity;
            FullscreenFUXView fullscreenFUXView = FuxViewFactory.createFullscreen(activity);
            fullscreenFUXView.setKey(null, "appointment_reassign");
            // Prefers the edit button, matched to its size with a value of 40. Otherwise it falls
            // back to the action bar anchor.
            if (this.appointmentView.getEditButton() != null) {
                fullscreenFUXView.target = new FuxViewConfig(this.appointmentView.getEditButton(), FuxViewConfig.AnchorMode.CENTER_MATCH_SIZE, Integer.valueOf(40));
            } else {
                if (this.actionsView.getAnchorView() == null) {
                    // The guard already required one of the two views, so this throws only if the
                    // anchor view has become null since that check.
                    throw new IllegalStateException("no edit button to anchor FUX to");
                }
                fullscreenFUXView.target = new FuxViewConfig(this.actionsView.getAnchorView());
            }
            // LEFT only for an edit-button anchor in landscape. Portrait with a button, or any
            // case without one, places the tip at TOP.
            fullscreenFUXView.position = ((this.appointmentView.getEditButton() == null) || activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE ? FUXView.Position.TOP : FUXView.Position.LEFT);
            fullscreenFUXView.setText(R.id.fux_title, R.string.appointment_reassign_fux_title);
            fullscreenFUXView.setText(R.id.fux_text, R.string.appointment_reassign_fux_text);
            fullscreenFUXView.prepare();
            // Stored before show(), so a refresh that arrives while the tip is opening already
            // finds it set and does not create another.
            this.reassignFux = fullscreenFUXView;
            fullscreenFUXView.show();
        }
    }

    @Override
    public final void refresh() {
        showFuxIfEligible();
    }
}
