/*
 * Drives the agenda list. It loads agenda items into the adapter, keeps a refresh for the
 * now-indicator scheduled on a handler, sends taps to the appointment details or date view, and
 * runs a contextual action mode for selecting several appointments to delete, report running late
 * or email. updateAgenda uses adapter, listView and activity, so these must be set before it runs.
 * It cancels the queued indicator refresh before rescanning, so a reload leaves no stale one
 * behind. Selection lives in the list view's checked positions, and pendingCheckedIds lets a
 * selection be restored after the next load.
 */
package app.agenda;

import android.database.Cursor;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.tasks.AgendaAdapter;

import com.selratia.base.R;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import com.selratia.base.ui.appointments.model.PickedAppointmentInfo;
import com.selratia.base.ui.appointments.view.AppointmentsActivity;
import com.selratia.base.ui.appointments.view.AppointmentsAgendaFragment;
import com.selratia.base.util.IntervalSortedSet;
import com.selratia.base.widget.MultiColumnListView;

import java.util.ArrayList;
import java.util.List;

import checks.Preconditions;
import com.selratia.base.ui.appointments.view.AppointmentDetailsFragment;
import optional.Absent;
import optional.Optional;

import org.joda.time.DateTime;

public final class AgendaListController implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    public final AgendaActions actions;
    public final boolean pickMode;
    /**
     * Bound to the looper of the thread that builds the controller; it delivers the delayed
     * indicator refresh.
     */
    public final Handler handler = new Handler();
    public AgendaAdapter selectedAdapter;
    /**
     * The TIME_INDICATOR entry found by the last scan, or null.
     */
    public AgendaItem timeIndicatorItem;
    public final TimeIndicatorUpdater timeIndicatorRunnable = new TimeIndicatorUpdater(0, this);

    public ActionMode actionMode;
    public final AppointmentsAgendaFragment appointmentsView;
    public FragmentActivity activity;

    public MultiColumnListView.MultiColumnListAdapter<AgendaItem> adapter;
    public MultiColumnListView listView;
    public ArrayList<AgendaItem> items;
    /**
     * Starts absent, so long presses and action-mode taps are refused until a cursor is supplied.
     */
    public Optional<Cursor> cursorSource = (Optional<Cursor>) (Optional) Absent.INSTANCE;
    /**
     * Hosts the delete confirmation dialog and receives its result.
     */
    public AppointmentsAgendaFragment pendingView;

    /**
     * -1 means no item is tracked after the indicator.
     */
    public int timeIndicatorPosition = -1;
    /**
     * When true, tapping a date row does not navigate.
     */
    public boolean locked;

    /**
     * Ids to check again after the next updateAgenda; they are cleared once applied.
     */
    public long[] pendingCheckedIds = null;

    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            actionMode = mode;
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.agenda_item_actions, menu);
            // Multiple choice lets taps toggle checks while the mode is open.
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            SparseBooleanArray checkedPositions = listView.getCheckedItemPositions();
            int checkedCount = 0;
            int firstChecked = -1;
            // Values are tested, not only keys, because the array can keep false entries for rows
            // that were unchecked.
            for (int i = 0; i < checkedPositions.size(); i++) {
                if (checkedPositions.valueAt(i)) {
                    if (firstChecked < 0) {
                        firstChecked = checkedPositions.keyAt(i);
                    }
                    checkedCount++;
                }
            }
            // An empty selection closes the mode, for example after the last checked row is
            // toggled off.
            if (checkedCount == 0) {
                finishActionMode();
            } else {
                AgendaItem item = items.get(firstChecked);
                // Running late and email show only when exactly one row is checked and that row is
                // flagged. With two rows checked, both stay hidden.
                boolean isInvitees = checkedCount == 1 ? item.flagged : false;
                // In pick mode the first checked appointment is also opened: shown directly when
                // the details pane is visible, otherwise stored as pending after any details
                // fragment is reset.
                if (pickMode) {
                    PickedAppointmentInfo info = new PickedAppointmentInfo(item.appointmentId);
                    AppointmentsActivity appointmentsActivity = appointmentsView.appointmentsActivity;
                    if (appointmentsActivity.isDetailsPaneShown()) {
                        appointmentsActivity.showAppointment(info, false);
                    } else {
                        Fragment detailsFragment = appointmentsActivity.getPanes().detailsFragment;
                        if (detailsFragment != null) {
                            ((AppointmentDetailsFragment) detailsFragment).reset();
                        }
                        appointmentsActivity.pendingAppointment = info;
                    }
                }

                menu.findItem(R.id.menu_running_late).setVisible(isInvitees);
                menu.findItem(R.id.menu_send_email).setVisible(isInvitees);
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing choices here ends the selection however the mode is closed.
            actionMode = null;
            listView.clearChoices();
            listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            final int itemId = item.getItemId();

            // Each action reads the checked ids before finishActionMode, because ending the mode
            // clears the choices.
            if (itemId == R.id.menu_delete) {
                AgendaActions.confirmDelete(pendingView, listView.getCheckedItemIds());
                finishActionMode();
                return true;
            } else if (itemId == R.id.menu_running_late) {
                // Only the first checked id is used; this item is visible only while a single row
                // is checked.
                actions.showRunningLateDialog(listView.getCheckedItemIds()[0]);
                finishActionMode();
                return true;
            } else if (itemId == R.id.menu_send_email) {
                actions.emailAttendees(listView.getCheckedItemIds()[0]);
                finishActionMode();
                return true;
            }
            // Returning false leaves unknown items to the system.
            return false;
        }
    };

    /**
     * Does nothing when no mode is open.
     */
    public final void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    public AgendaListController(AppointmentsAgendaFragment fragment, boolean pickMode, AgendaActions actions) {
        this.appointmentsView = fragment;
        this.pickMode = pickMode;
        this.actions = actions;
    }

    /**
     * Does nothing until both adapters exist. Otherwise it stores the selected id on the agenda
     * adapter and redraws the rows.
     */
    public final void updateSelection(Long value) {
        if (selectedAdapter != null && adapter != null) {
            selectedAdapter.selectedAppointmentId = value;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles only the first TIME_INDICATOR item, because the method returns after scheduling for
     * it. If there is none, nothing is scheduled.
     */
    public final void scheduleTimeIndicator(ArrayList<AgendaItem> src) {
        int index = 0;
        for (AgendaItem entry : src) {
            if (entry.itemType == AgendaItem.ItemType.TIME_INDICATOR) {
                timeIndicatorItem = src.get(index);
                AgendaItem value = null;

                for (int i = index + 1; i < src.size(); i++) {
                    AgendaItem candidate = src.get(i);
                    // The first item after the indicator sets the reference time. Later items with
                    // the same start move the position forward. For example, with the indicator at
                    // 2, items 3 and 4 at 10:00 and item 5 at 11:00, the position ends at 4 and
                    // the refresh is set for 10:00.
                    if (value == null || candidate.startAt.compareTo(value.startAt) == 0) {
                        timeIndicatorPosition = i;
                        value = candidate;
                    }
                }

                // Delay the next refresh until the start of the item following the indicator
                long time;
                long now;
                // With nothing after the indicator, the position resets to -1 and the refresh aims
                // at the next local midnight.
                if (value == null) {
                    timeIndicatorPosition = -1;
                    time = new DateTime().withTimeAtStartOfDay().plusDays(1).getMillis();
                    now = new DateTime().getMillis();
                } else {
                    time = value.startAt.getMillis();
                    now = new DateTime().getMillis();
                }

                // If the chosen item has already started, delay is zero or negative, and the
                // handler runs the refresh as soon as it can.
                long delay = time - now;
                handler.postDelayed(timeIndicatorRunnable, delay);
                return;
            }

            index++;
        }
    }

    /**
     * Does nothing before the adapter is attached.
     */
    public final void updateAgenda(IntervalSortedSet<DateTime, AgendaItem> agenda) {
        if (adapter != null) {
            // The queued refresh and indicator state are cleared before the reload. A null agenda
            // leaves the list empty.
            handler.removeCallbacks(timeIndicatorRunnable);
            timeIndicatorItem = null;
            timeIndicatorPosition = -1;
            items = new ArrayList<>();
            if (agenda != null) {
                items.addAll(agenda);
                scheduleTimeIndicator(items);
            }

            adapter.setDelegateItems(items);
            // Restores a saved selection: it checks those ids, opens the action mode if it is not
            // open, and clears the ids so this happens only once.
            if (pendingCheckedIds != null) {
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                listView.setItemsCheckedByIds(pendingCheckedIds);
                if (actionMode == null) {
                    actionMode = activity.startActionMode(actionModeCallback);
                }

                pendingCheckedIds = null;
            }

            // Invalidating reruns onPrepareActionMode, which closes the mode if the new data
            // leaves nothing checked.
            if (actionMode != null) {
                actionMode.invalidate();
            }
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        // The row index comes from the view holder tag rather than the click position, and it is
        // checked against the bounds of items.
        final AgendaAdapter.AgendaViewHolder agendaViewHolder = (AgendaAdapter.AgendaViewHolder) v.getTag();
        final int resId = agendaViewHolder.position;
        if (resId >= 0 && resId < items.size()) {
            final AgendaItem item = items.get(resId);
            if (actionMode == null) {
                // Cases are ordinals of AgendaItem.ItemType
                switch (item.itemType.ordinal()) {
                    case 1:
                    case 3:
                        // Tapping the appointment that is already selected does nothing.
                        if (selectedAdapter != null && Preconditions.equal(selectedAdapter.selectedAppointmentId, Long.valueOf(item.appointmentId))) {
                            return;
                        }

                        PickedAppointmentInfo info = new PickedAppointmentInfo(item.appointmentId);
                        AppointmentsActivity appointmentsActivity = appointmentsView.appointmentsActivity;
                        // Shows the appointment at once when the details pane is visible.
                        // Otherwise it resets any details fragment and stores the appointment as
                        // pending.
                        if (appointmentsActivity.isDetailsPaneShown()) {
                            appointmentsActivity.showAppointment(info, false);
                        } else {
                            Fragment detailsFragment = appointmentsActivity.getPanes().detailsFragment;
                            if (detailsFragment != null) {
                                ((AppointmentDetailsFragment) detailsFragment).reset();
                            }
                            appointmentsActivity.pendingAppointment = info;
                        }
                        updateSelection(item.appointmentId);
                        break;
                    case 4:
                        if (locked) {
                            return;
                        }

                        // Opens the row's start date unless the controller is locked.
                        appointmentsView.appointmentsActivity.showDate(item.startAt, true);
                        break;
                    default:
                        break;
                }
            } else {
                // In action mode a row can be toggled only with update permission for its id. Only
                // ALL_DAY and APPOINTMENT rows toggle, and invalidate refreshes the menu.
                final boolean checkUpdate = cursorSource.isPresent() && PermissionsCursor.checkById(cursorSource.get(), id, PermissionAction.UPDATE);
                if (!checkUpdate) {
                    return;
                }

                switch (item.itemType) {
                    case ALL_DAY:
                    case APPOINTMENT:
                        listView.setItemChecked(resId, !listView.isItemChecked(resId));
                        actionMode.invalidate();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Starts a selection only for a row in range with update permission on its id. It toggles that
     * row, opens the action mode once, and returns true to consume the press. Otherwise it returns
     * false, so the press is not consumed.
     */
    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View v, int position, long l) {
        final AgendaAdapter.AgendaViewHolder agendaViewHolder = (AgendaAdapter.AgendaViewHolder) v.getTag();
        final int resId = agendaViewHolder.position;
        if (resId >= 0 && resId < items.size() && cursorSource.isPresent() && PermissionsCursor.checkById(cursorSource.get(), l, PermissionAction.UPDATE)) {
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            listView.setItemChecked(resId, !listView.isItemChecked(resId));
            if (actionMode == null) {
                actionMode = activity.startActionMode(actionModeCallback);
            }

            actionMode.invalidate();
            return true;
        } else {
            return false;
        }
    }
}
