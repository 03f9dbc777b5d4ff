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
 * Read-only appointment screen driven by AppointmentPresenter2.
 */
public interface AppointmentView {
    /**
     * May return null; ReassignFuxPresenter then falls back to the actions anchor view.
     */
    FloatingActionButton getEditButton();

    BehaviorSubject getAddInviteeClicks();

    BehaviorSubject getDoneClicks();

    BehaviorSubject getEditClicks();

    rx.subjects.BehaviorSubject getDateRangeSubject();

    Observable<Integer> getReminderSelections();

    void hideDescription();

    void hideInvitees();

    void hideLoading();

    void hideMapSection();

    void hideInviteeStatus();

    void hideOwnerControls();

    void hideEditControls();

    void showDescription();

    void setOwner(String str, String str2);

    void showLocationLabel();

    void showMap(GeolocationData geolocationData, Long l);

    void hideError();

    void setTitle(String str);

    void setLocationText(String str);

    void setInviteeStatus(int i10);

    void showInviteeStatus();

    void setDates(DateTime dateTime, DateTime dateTime2, boolean z10);

    void setDescription(String str);

    void showInvitees();

    void showLoading();

    void showLocationSection();

    void showError();

    void showOwnerControls();

    void showContextItems();

    void showMapView();

    void showEditControls();

    void setReminderOffset(Integer num);

    void setContextItems(List<ContextItem> list);

    void setInvitees(ImmutableList invitees);

    void hideContextItems();
}
