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
     * May return null; ReassignFuxPresenter then falls back to the actions anchor view.
     */
    FloatingActionButton getEditButton();

    BehaviorSubject getInvitationSelections();

    BehaviorSubject getContextItemSelections();

    BehaviorSubject getEditClicks();

    rx.subjects.BehaviorSubject getOffsetSubject();

    Observable<Integer> getRsvpChanges();

    void hideDescription();

    void showAttendeesNoItems();

    void onPause();

    void hideLocation();

    void hideRsvp();

    void hideReminder();

    void hideEditButton();

    void showDescription();

    void showOwner(String str, String str2);

    void hideMap();

    void showMap(GeolocationData geolocationData, Long l);

    void onDestroyView();

    void setTitle(String str);

    void setLocationText(String str);

    void checkRsvp(int i10);

    void showRsvp();

    void setTimeSpan(DateTime dateTime, DateTime dateTime2, boolean z10);

    void setDescription(String str);

    void hideAttendeesNoItems();

    void onResume();

    void showLocation();

    void finish();

    void showReminder();

    void hideNoContextItems();

    void showMapContainer();

    void showEditButton();

    void setReminder(Integer num);

    void setContextItems(List<ContextItem> list);

    void setInvitees(ImmutableList invitees);

    void showNoContextItems();
}
