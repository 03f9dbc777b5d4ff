package app.agenda;

import app.agenda2.NextEventTimer;
import app.email.TestEmailCreator;
import app.notifications.NotificationsFragment;

import com.selratia.base.util.ThrottledClickListener;
import com.selratia.base.voice.recording_player.service.RecordingPlayerService;
import com.selratia.base.widget.MultiColumnListView;

/**
 * Runs one of several posted tasks chosen by kind; target must be of the type that kind expects
 * or the cast fails.
 */
public final class TimeIndicatorUpdater implements Runnable {

    public final int kind;
    public final Object target;

    public TimeIndicatorUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The agenda list's time indicator moves behind the items that start now, the list
                // is rebuilt and the following move is scheduled.
                AgendaListController controller = (AgendaListController) this.target;
                if (controller.timeIndicatorPosition != -1) {
                    controller.items.remove(controller.timeIndicatorItem);
                    controller.items.add(controller.timeIndicatorPosition, controller.timeIndicatorItem);
                }
                controller.adapter.setDelegateItems(controller.items);
                controller.scheduleTimeIndicator(controller.items);
                return;
            }
            case 2: {
                // The next event has started: the time indicator moves behind the group of items
                // that start now, the list is rebuilt and the following move is scheduled.
                NextEventTimer timer = (NextEventTimer) this.target;
                if (timer.nextIndex != -1) {
                    timer.items.remove(timer.current);
                    timer.items.add(timer.nextIndex, timer.current);
                }
                // The adapter holds the list itself; handing it in again rebuilds its rows.
                MultiColumnListView.MultiColumnListAdapter adapter = timer.listener.adapter;
                adapter.setDelegateItems(timer.items);
                timer.scheduleNext(timer.items);
                return;
            }
            case 13:
                // One second after a click the listener passes clicks on again.
                ((ThrottledClickListener) this.target).enabled = true;
                return;
            case 18:
                ((NotificationsFragment) this.target).updateMenuIcon();
                return;
            case 21:
                // The data shown for the playing recording changed: the player service refreshes it.
                ((RecordingPlayerService.PlaybackDataObserver) this.target).refresh();
                return;
            case 27:
                // Creates the demo's test email.
                ((TestEmailCreator) this.target).execute();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
