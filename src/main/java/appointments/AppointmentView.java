/*
 * Read-only appointment display that can be filled section by section. Selections, edit clicks,
 * RSVP changes and an offset subject are exposed as Rx streams. The host forwards pause, resume
 * and destroy so map and subscription work can follow the screen lifecycle.
 */
package appointments;

import com.selratia.base.maps.models.GeolocationData;
import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.collect.ImmutableList;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import org.joda.time.DateTime;

/**
 * Read-only appointment screen driven by AppointmentViewPresenter.
 */
public interface AppointmentView {
    /**
     * May be null. The reassign tip then anchors to the action bar's anchor view instead.
     */
    FloatingActionButton getEditButton();

    BehaviorSubject getInvitationSelections();

    BehaviorSubject getContextItemSelections();

    BehaviorSubject getEditClicks();

    rx.subjects.BehaviorSubject getOffsetSubject();

    /**
     * Emits RSVP status ids as integers.
     */
    Observable<Integer> getRsvpChanges();

    void hideDescription();

    void showAttendeesNoItems();

    void onPause();

    void hideLocation();

    void hideRsvp();

    void hideReminder();

    void hideEditButton();

    void showDescription();

    void showOwner(String fullName, String imageUrl);

    void hideMap();

    /**
     * The presenter passes the appointment's local id alongside the geolocation.
     */
    void showMap(GeolocationData geolocationData, Long l);

    void onDestroyView();

    void setTitle(String title);

    void setLocationText(String location);

    void checkRsvp(int attending);

    void showRsvp();

    void setTimeSpan(DateTime start, DateTime end, boolean isAllDay);

    void setDescription(String description);

    void hideAttendeesNoItems();

    void onResume();

    void showLocation();

    void finish();

    void showReminder();

    void hideNoContextItems();

    void showMapContainer();

    void showEditButton();

    /**
     * Receives the appointment's reminder offset, which may be null.
     */
    void setReminder(Integer num);

    void setContextItems(List<ContextItem> contextItems);

    /**
     * The presenter supplies only other people's invitations, leaving out the viewing user's own.
     */
    void setInvitees(ImmutableList invitees);

    void showNoContextItems();
}
