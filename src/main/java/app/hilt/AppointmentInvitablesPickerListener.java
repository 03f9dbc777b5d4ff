/*
 * Declares a listener told when a ContactsPickFragment is ready to act as the invitables picker.
 */
package app.hilt;

import com.selratia.base.ui.appointments.pickers.ContactsPickFragment;

public interface AppointmentInvitablesPickerListener {
    void onPickerReady(ContactsPickFragment contactsPickFragment);
}
