/*
 * Contract between the invitee picker activity and its tab fragments: one shared selection set,
 * toggled by fragments, with listeners told after each change.
 */
package com.selratia.base.ui.appointments.pickers;

import android.net.Uri;

import java.util.HashSet;

public interface AppointmentInvitablesPicker {
    void showOfflineMessage();
    void toggleSelection(Uri uri);
    HashSet<Uri> getSelectedUris();
    void addListener(SelectionListener listener);
    void removeListener(SelectionListener listener);

    public interface SelectionListener {
        void onSelectionChanged();
    }
}
