/*
 * Models one agenda row that is read from a database row through column-annotated fields and also
 * carries display-only fields. The row's enum picks its layout, and its start time or all-day type
 * places it in a day section. Items sort so that timed items come before all-day ones, then by
 * start, type and name. As a TimeSpan, it can produce a new item for a sub-range that keeps only
 * the type and name.
 */
package app.agenda;

import com.selratia.base.R;
import com.selratia.base.util.TimeSpan;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;

import app.types.RsvpStatus;

import org.joda.time.DateTime;

public class AgendaItem implements TimeSpan<DateTime>, Comparable<AgendaItem> {

    /**
     * Sections of a day, each with a title resource and an hour range where the start is inclusive
     * and the end exclusive.
     */
    public enum DaySection {
        ALL_DAY(R.string.agenda_all_day_title, 0, 24),
        MORNING(R.string.agenda_morning_title, 0, 12),
        AFTERNOON(R.string.agenda_afternoon_title, 12, 18),
        EVENING(R.string.agenda_evening_title, 18, 24);

        private final int mEndHour;
        private final int mStartHour;
        private final int mTitleResId;

        DaySection(int titleResId, int startHour, int endHour) {
            this.mTitleResId = titleResId;
            this.mStartHour = startHour;
            this.mEndHour = endHour;
        }

        /**
         * Adds this section's start hour to the given instant, so passing midnight for EVENING
         * gives 18:00.
         */
        public final DateTime atStartHour(DateTime dateTime) {
            return dateTime.plusHours(this.mStartHour);
        }

        /**
         * ALL_DAY matches by item type only, while the other sections match by the hour of the
         * start.
         */
        public final boolean includes(AgendaItem agendaItem) {
            boolean z = false;
            if (this == ALL_DAY) {
                if (agendaItem.itemType == ItemType.ALL_DAY) {
                    z = true;
                }
                return z;
            }
            DateTime dateTime = agendaItem.startAt;
            int hour = dateTime.property(dateTime.getChronology().hourOfDay().getType()).get();
            // Hour 12 fails MORNING's test (12 < 12) and passes AFTERNOON's, so a 12:30 start
            // lands in AFTERNOON only.
            if (hour >= this.mStartHour && hour < this.mEndHour) {
                z = true;
            }
            return z;
        }

        public final int getTitleResId() {
            return this.mTitleResId;
        }
    }

    /**
     * Row kinds, each bound to the layout that renders it; declaration order is also the tie-break
     * order in compareTo.
     */
    public enum ItemType {
        HEADER(R.layout.agenda_item_header),
        ALL_DAY(R.layout.agenda_item_all_day),
        TIME_INDICATOR(R.layout.agenda_item_time_indicator),
        APPOINTMENT(R.layout.agenda_item_appointment),
        FREE_TIME(R.layout.agenda_item_free_time);

        private final int mLayoutResId;

        ItemType(int layoutResId) {
            this.mLayoutResId = layoutResId;
        }

        public final int getLayoutResId() {
            return this.mLayoutResId;
        }
    }

    @org.chalup.microorm.annotations.Column("all_day")
    public boolean allDay;
    @org.chalup.microorm.annotations.Column("appointable")
    private boolean appointable;
    @org.chalup.microorm.annotations.Column("appointment_id")
    public long appointmentId;
    /**
     * This field and the public fields below carry no column annotation, so the column mapping
     * does not fill them.
     */
    public RsvpStatus calendarInfo;
    @org.chalup.microorm.annotations.Column("end_at")
    public DateTime endAt;
    public boolean flagged;
    @org.chalup.microorm.annotations.Column("is_primary")
    private boolean primary;
    @org.chalup.microorm.annotations.Column("location")
    public String location;
    @org.chalup.microorm.annotations.Column("name")
    public String name;
    @org.chalup.microorm.annotations.Column("start_at")
    public DateTime startAt;
    public String subtitle;
    public ItemType itemType;
    public DateTime displayStart;
    public int position;

    public final boolean isAppointableOrPrimary() {
        int i2;
        // True when either flag is set.
        if (this.appointable || this.primary) {
            i2 = 1;
        } else {
            i2 = 0;
        }
        if (i2 != 0) {
            return true;
        }
        return false;
    }

    @Override
    public final DateTime getEnd() {
        return this.endAt;
    }

    @Override
    public final DateTime getStart() {
        return this.startAt;
    }

    @Override
    public final AgendaItem createRange(Comparable obj, Comparable obj2) {
        DateTime dateTime = (DateTime) obj;
        DateTime dateTime2 = (DateTime) obj2;
        // Only the type, name and new bounds are copied; allDay, appointmentId, location and the
        // other fields keep their defaults.
        AgendaItem agendaItem = new AgendaItem();
        agendaItem.itemType = this.itemType;
        agendaItem.name = this.name;
        agendaItem.startAt = dateTime;
        agendaItem.endAt = dateTime2;
        return agendaItem;
    }

    @Override
    public final int compareTo(AgendaItem obj) {
        AgendaItem agendaItem = obj;
        Ordering naturalOrdering = Ordering.natural();
        Ordering nullSafeOrdering = naturalOrdering.nullsFirst();
        // Boolean order puts allDay false before true; equal starts then order HEADER before
        // ALL_DAY before the rest, and only a null name sorts first.
        return ComparisonChain.start().compare(this.allDay, agendaItem.allDay).compare(this.startAt, agendaItem.startAt).compare(this.itemType, agendaItem.itemType).compare(this.name, agendaItem.name, nullSafeOrdering).result();
    }
}
