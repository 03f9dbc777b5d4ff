/*
 * Schedule view that AppointmentPresenter binds to and feeds with invitees, context items and
 * owner ids; each refreshView call starts with showLoading.
 */
package appointments;

import com.google.common.collect.ImmutableList;

import optional.Optional;

import org.joda.time.DateTime;

public interface AppointmentScheduleView {
    void showAvailability(DateTime startTime, Optional<Long> ownerId);

    void bindPresenter(AppointmentPresenter presenter);

    void reportNonNullInvitees(ImmutableList invitees);

    void showInviteesForOwner(ImmutableList invitees, Long ownerId);

    void showContextItemsForOwner(ImmutableList contextItems, Long ownerId);

    void showInviteeDelta(ImmutableList invitees);

    void showLoading();
}
