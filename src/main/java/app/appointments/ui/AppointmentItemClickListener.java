/*
 * Routes item clicks from an AdapterView into one of two subjects on an AndroidAppointmentView.
 * The kind given at construction picks the list. The clicked position indexes straight into the
 * matching adapter's items list, and that element is emitted.
 */
package app.appointments.ui;

import android.view.View;
import android.widget.AdapterView;

import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.appointments.presenter.Invitation;
import com.selratia.base.ui.appointments.view.AndroidAppointmentView;

public final class AppointmentItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 0 selects the invitees list; every other value selects the context-items list.
     */
    public final int kind;
    public final AndroidAppointmentView appointmentView;

    public AppointmentItemClickListener(AndroidAppointmentView androidAppointmentView, int kind) {
        this.kind = kind;
        this.appointmentView = androidAppointmentView;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                AndroidAppointmentView androidAppointmentView = this.appointmentView;
                // The position must be valid for inviteesAdapter.items, and the element there must
                // be an Invitation or the cast fails.
                androidAppointmentView.invitationSubject.onNext((Invitation) androidAppointmentView.inviteesAdapter.items.get(position));
                return;
            default:
                AndroidAppointmentView androidAppointmentView2 = this.appointmentView;
                // The same rule applies here: the position indexes contextItemsAdapter.items,
                // whose elements are cast to ContextItem.
                androidAppointmentView2.contextItemSubject.onNext((ContextItem) androidAppointmentView2.contextItemsAdapter.items.get(position));
                return;
        }
    }
}
