/*
 * Callbacks for picker results that change an appointment's invitees, context items, reassignment
 * availability and owner selection; AppointmentPresenter implements each of them.
 */
package appointments;

import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.appointments.presenter.Invitation;

import java.util.List;

public interface InviteeView {

  void addInvitees(List<Invitation> invitees);

  void removeInvitees(List<Invitation> invitees);

  void setContextItems(List<ContextItem> contextItems);

  void replaceContextItems(List<ContextItem> contextItems);

  void setReassignAvailable(boolean isAvailable);

  void onOwnerSelectionChanged(boolean checked);

}
