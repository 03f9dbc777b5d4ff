/*
 * Holds the list view, its two adapters, the current day's items and a NextEventTimer for one day
 * list. setDayItems does nothing until the adapter exists. Otherwise it stops the old timer,
 * copies the set into a new list in the set's iteration order, starts a new timer on that list and
 * hands it to the adapter. A null set yields an empty list, not an error.
 */
package app.calendar.agenda;

import app.agenda.AgendaItem;

import app.agenda2.NextEventTimer;

import app.ui.tasks.AgendaAdapter;

import android.app.Activity;

import com.selratia.base.util.IntervalSortedSet;
import com.selratia.base.widget.MultiColumnListView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public final class WeekViewAdapterHolder {
    public ArrayList<AgendaItem> items;
    public Activity activity;
    public MultiColumnListView listView;
    public AgendaAdapter dayAdapter;
    public MultiColumnListView.MultiColumnListAdapter<AgendaItem> adapter;
    public NextEventTimer scroller;

    public final void setDayItems(IntervalSortedSet<DateTime, AgendaItem> intervalSortedSet) {
        if (this.adapter != null) {
            NextEventTimer nextEventTimer = this.scroller;
            if (nextEventTimer != null) {
                nextEventTimer.handler.removeCallbacks(nextEventTimer.refreshTask);
                nextEventTimer.items = null;
                nextEventTimer.listener = null;
                nextEventTimer.nextIndex = -1;
            }
            ArrayList<AgendaItem> arrayList = this.items = new ArrayList<>();
            if (intervalSortedSet != null) {
                arrayList.addAll(intervalSortedSet);
            }
            this.scroller = new NextEventTimer(this.items, this);
            this.adapter.setDelegateItems(this.items);
        }
    }
}
