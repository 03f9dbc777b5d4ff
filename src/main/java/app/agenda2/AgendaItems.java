/*
 * Builds the display list for one day from raw agenda items. Each item is clipped to the day,
 * whole-day and all-day items become ALL_DAY entries, and items whose clipped span collapsed to
 * nothing are dropped. Free-time gaps of at least 15 minutes are then added between merged
 * appointments, plus a header for each day section that has items and, for today, a current-time
 * indicator. Everything lands in one IntervalSortedSet, and the caller's list and its items are
 * changed in place.
 */
package app.agenda2;

import android.content.Context;
import android.content.res.Resources;

import app.agenda.AgendaItem;
import app.agenda.AgendaItem.DaySection;
import app.agenda.AgendaItem.ItemType;

import com.selratia.base.R;
import com.selratia.base.util.IntervalSortedSet;
import com.selratia.base.util.IntervalIterator;
import com.google.common.collect.Iterators;
import com.google.common.collect.PeekingIterator;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Hours;
import org.joda.time.Minutes;

public final class AgendaItems {

    /* Transforms given items to agenda and builds free time items minimal time is 15 minutes*/
    public static IntervalSortedSet<DateTime, AgendaItem> buildAgenda(Context context, DateTime day, List<AgendaItem> items) {
        IntervalSortedSet<DateTime, AgendaItem> intervalTree = new IntervalSortedSet<>();

        if (null == context || null == items) {
            return intervalTree;
        }

        Set<AgendaItem> toDelete = new HashSet<>();
        for (AgendaItem item : items) {
            // All-day items are pinned to a zero-length span at the start of day, and their real
            // times are overwritten.
            if (item.allDay) {
                item.itemType = ItemType.ALL_DAY;
                item.startAt = new DateTime(day);
                item.endAt = new DateTime(day);
                continue;
            }

            // The duration is taken before clipping so the check below can tell an item clipped to
            // nothing from one that was zero-length to begin with.
            long duration = item.endAt.getMillis() - item.startAt.getMillis();
            // displayStart is copied from endAt while endAt is still unclipped.
            item.displayStart = new DateTime(item.endAt);

            // Example: an item from 22:00 the day before to 01:00 on day starts at day here, so it
            // runs 00:00 to 01:00.
            if (item.startAt.compareTo(day) < 0) {
                item.startAt = new DateTime(day);
            }

            // Clips the item to [day, day.plusDays(1)]. The equality check below depends on this clipping
            // having been done first.
            if (item.endAt.compareTo(day.plusDays(1)) > 0) {
                item.endAt = day.plusDays(1);
            }

            // An item that covers the whole day after clipping, such as 20:00 the day before to
            // 08:00 the day after, is shown as all-day.
            if (item.startAt.compareTo(day) == 0 && item.endAt.compareTo(day.plusDays(1)) == 0) {
                item.itemType = ItemType.ALL_DAY;
                item.allDay = true;
                continue;
            }

            // Example: 22:00 the day before to 00:00 on day has a positive duration but clips to
            // 00:00–00:00, so it is dropped; an item that was zero-length from the start stays an
            // appointment.
            if (duration > 0 && item.endAt.getMillis() - item.startAt.getMillis() == 0) {
                toDelete.add(item);
            } else {
                item.itemType = ItemType.APPOINTMENT;
            }
        }
        // Removal waits until after the loop so the list is not changed while it is being
        // iterated.
        items.removeAll(toDelete);

        intervalTree.addAll(items);

        if (intervalTree.size() > 0) {
            // Gaps are found on merged ranges, so overlapping appointments count as one block. For
            // example, 9:00–11:00 and 10:00–12:00 become 9:00–12:00 and leave no gap. Free items
            // are added to intervalTree, not to merged.
            IntervalSortedSet<DateTime, AgendaItem> merged = merge(intervalTree);
            // Add free items
            IntervalIterator<DateTime, AgendaItem> iterator = new IntervalIterator<>(merged);
            PeekingIterator<AgendaItem> peekingIterator = Iterators.peekingIterator(iterator);
            while (peekingIterator.hasNext()) {
                AgendaItem current = peekingIterator.next();
                // A gap is added only between two APPOINTMENT neighbours. With 10:00–11:00 and
                // 11:20–12:00 the 20-minute gap yields a free item 11:00–11:20, while a 10-minute
                // gap yields nothing.
                if (current.itemType == ItemType.APPOINTMENT && peekingIterator.hasNext()) {
                    AgendaItem next = peekingIterator.peek();
                    if (current.itemType == ItemType.APPOINTMENT && next.itemType == ItemType.APPOINTMENT && Minutes.minutesBetween(current.endAt, next.startAt).getMinutes() >= 15) {
                        intervalTree.add(freeTimeItem(context, current.endAt, next.startAt));
                    }
                }
            }
        } else if (context.getResources().getBoolean(R.bool.is_large)) {
            intervalTree.add(freeTimeItem(context, day, day.plusDays(1)));
        }
        //Add headers
        boolean[] contains = new boolean[DaySection.values().length];
        {
            DaySection[] values = DaySection.values();
            IntervalIterator<DateTime, AgendaItem> itemsIterator = new IntervalIterator<>(intervalTree);
            // valPtr only moves forward, so the scan relies on items arriving in time order and on
            // DaySection values being declared in the same order. Each item is tested against the
            // current section and later ones only.
            int valPtr = 0;
            boolean running = true;
            while (running && itemsIterator.hasNext()) {
                AgendaItem item = itemsIterator.next();
                for (; valPtr < values.length; valPtr++) {
                    DaySection value = values[valPtr];
                    if (value.includes(item)) {
                        contains[valPtr] = true;
                        break;
                    }
                }
                // When no section from valPtr on includes an item, valPtr runs off the end and the
                // scan stops, so later items mark nothing.
                if (valPtr == values.length) {
                    running = false;
                }
            }

            for (int i = 0; i < contains.length; i++) {
                boolean c = contains[i];
                if (c) {
                    DaySection daySection = values[i];
                    // Headers are inserted only after iteration over intervalTree has finished.
                    intervalTree.add(createAndInsertHeader(context.getResources(), daySection, day));
                }
            }
        }
        // Add time indicator if today
        if (day.getMillis() == new DateTime().withTimeAtStartOfDay().getMillis()) {
            DateTime hourTime = new DateTime();
            IntervalIterator<DateTime, AgendaItem> iterator = new IntervalIterator<>(intervalTree);
            DateTime nextHeaderTime = null;
            while (iterator.hasNext()) {
                AgendaItem currentItem = iterator.next();
                // The first non-all-day header in tree order is the earliest timed section; the
                // ALL_DAY header is skipped.
                if (currentItem.itemType == ItemType.HEADER && !currentItem.allDay) {
                    nextHeaderTime = currentItem.startAt;
                    break;
                }
            }
            // With no timed header, for example on a day holding only all-day items, no indicator
            // is added.
            if (nextHeaderTime != null) {
                // The indicator is never placed before the first section header
                if (hourTime.compareTo(nextHeaderTime) < 0) {
                    // Example: at 06:30 with the first section header at 08:00, the indicator goes
                    // to 08:00; at 09:15 it stays at 09:15.
                    hourTime = nextHeaderTime;
                }
                AgendaItem currentTimeItem = new AgendaItem();
                currentTimeItem.itemType = ItemType.TIME_INDICATOR;
                currentTimeItem.startAt = new DateTime(hourTime);
                currentTimeItem.endAt = new DateTime(hourTime);
                intervalTree.add(currentTimeItem);
            }

        }
        return intervalTree;
    }

    // Merges overlapping items into single ranges
    private static IntervalSortedSet<DateTime, AgendaItem> merge(IntervalSortedSet<DateTime, AgendaItem> intervalTree) {
        // Walks the boundaries while counting open intervals. A run starts when the count goes
        // from 0 to 1 and ends when it returns to 0, which relies on boundaries being visited in
        // time order.
        IntervalSortedSet<DateTime, AgendaItem> agendaItemIntervalTree = new IntervalSortedSet<>();
        Collection<AgendaItem> tmpCol = new LinkedHashSet<>();
        DateTime left = null;
        DateTime right;
        int openedIntervals = 0;
        for (DateTime arg : intervalTree.boundaries) {
            AgendaItem item = intervalTree.elementByBoundary.get(arg);
            // A boundary is an opening when it equals the item's start reference. The check is by
            // reference (==), not by equals.
            if (item.getStart() == arg) {
                // left remembers the boundary that opened the run; items opening inside a run go
                // into tmpCol only to record that the run overlapped.
                if (openedIntervals == 0) {
                    left = arg;
                } else {
                    tmpCol.add(item);
                }
                openedIntervals++;
            } else {
                openedIntervals--;
                if (openedIntervals == 0) {
                    right = arg;
                    // Example: A 9:00–11:00 and B 10:00–12:00 give 9 (open A, count 1), 10 (open
                    // B, tmpCol {B}, count 2), 11 (count 1), 12 (count 0). One range 9:00–12:00 is
                    // then built from A via createRange, while a lone item closes with tmpCol
                    // empty and is added unchanged.
                    if (tmpCol.size() > 0) {
                        AgendaItem t = intervalTree.elementByBoundary.get(left);
                        agendaItemIntervalTree.add(t.createRange(left, right));
                        tmpCol.clear();
                    } else {
                        agendaItemIntervalTree.add(item);
                    }
                }
            }
        }
        return agendaItemIntervalTree;
    }

    /**
     * Headers are zero-length items at the section's start hour on day. Only the ALL_DAY section's
     * header is flagged allDay, which lets the time-indicator step skip it.
     */
    private static AgendaItem createAndInsertHeader(Resources resources, DaySection section, DateTime day) {
        AgendaItem agendaItem = new AgendaItem();
        agendaItem.name = resources.getString(section.getTitleResId());
        agendaItem.itemType = ItemType.HEADER;
        agendaItem.allDay = section == DaySection.ALL_DAY;
        agendaItem.startAt = new DateTime(section.atStartHour(day));
        agendaItem.endAt = new DateTime(section.atStartHour(day));
        return agendaItem;
    }

    public static AgendaItem freeTimeItem(Context context, DateTime start, DateTime end) {
        Resources resources = context.getResources();
        AgendaItem agendaItem = new AgendaItem();
        agendaItem.itemType = ItemType.FREE_TIME;
        agendaItem.startAt = new DateTime(start);
        agendaItem.endAt = new DateTime(end);

        // A span of 24 or more whole hours takes the all-day text, 1 to 23 hours the hours plural
        // with leftover minutes dropped, and under an hour the minutes plural. Example:
        // 10:00–12:45 gives hours 2; 10:00–10:20 gives hours 0, so minutes 20.
        int hours = Hours.hoursBetween(start, end).getHours();

        if (hours >= 24) {
            agendaItem.name = resources.getString(R.string.agenda_free_time_all_day_text);
        } else {
            if (hours > 0) {
                agendaItem.name = resources.getQuantityString(R.plurals.agenda_free_time_hours_text, hours, hours);
            } else {
                int minutes = Minutes.minutesBetween(start, end).getMinutes();
                agendaItem.name = resources.getQuantityString(R.plurals.agenda_free_time_minutes_text, minutes, minutes);
            }
        }
        return agendaItem;
    }

    /**
     * Exposes AgendaItem's own compareTo order as a Comparator.
     */
    public static final Comparator<AgendaItem> comparator = new Comparator<AgendaItem>() {
        @Override
        public int compare(AgendaItem lhs, AgendaItem rhs) {
            return lhs.compareTo(rhs);
        }
    };
}
