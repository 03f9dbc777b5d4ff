/*
 * Schedules a refresh for when the next agenda event begins. Construction takes the first item
 * matching FilterPredicate(5) as current and picks the item that follows it. It then posts
 * refreshTask on the handler to run at that item's start or, if none follows, at the next local
 * midnight.
 */
package app.agenda2;

import android.os.Handler;

import app.agenda.AgendaItem;
import app.agenda.TimeIndicatorUpdater;
import app.calendar.agenda.WeekViewAdapterHolder;
import app.helpers.ArrayUtils;
import app.filtering.loaders.FilterPredicate;

import java.util.ArrayList;

import org.joda.time.DateTime;

public final class NextEventTimer {
    public final Handler handler = new Handler();
    public ArrayList<AgendaItem> items;
    public final TimeIndicatorUpdater refreshTask = new TimeIndicatorUpdater(2, this);
    public WeekViewAdapterHolder listener;
    /**
     * -1 means no next item was chosen.
     */
    public int nextIndex = -1;
    public AgendaItem current;

    public NextEventTimer(ArrayList<AgendaItem> items, WeekViewAdapterHolder listener) {
        this.items = items;
        this.listener = listener;
        scheduleNext(items);
    }

    public final void scheduleNext(ArrayList<AgendaItem> items) {
        // Only nextIndex is reset; current keeps its previous value when no item matches.
        nextIndex = -1;
        AgendaItem next = null;
        int currentIndex = ArrayUtils.indexOfFirst(items, new FilterPredicate(5));
        // Scheduling only happens when an index is found (0 or above). None found
        // means nothing is posted.
        if (currentIndex >= 0) {
            current = items.get(currentIndex);
            for (int i = currentIndex + 1; i < items.size(); i++) {
                AgendaItem item = items.get(i);
                // The first item after current is taken, then replaced only by later items with
                // the same start. Example: after current come 10:00, 10:00, 11:00, so next is the
                // second 10:00 item at currentIndex + 2.
                if (next == null || item.startAt.compareTo(next.startAt) == 0) {
                    next = item;
                    nextIndex = i;
                }
            }
            long delay;
            if (next != null) {
                delay = next.startAt.getMillis() - new DateTime().getMillis();
            } else {
                // With nothing after current, the delay runs to the next local midnight; at 22:30
                // that is 90 minutes, or 5,400,000 ms.
                delay = new DateTime().withTimeAtStartOfDay().plusDays(1).getMillis() - new DateTime().getMillis();
            }
            handler.postDelayed(refreshTask, delay);
        }
    }
}
