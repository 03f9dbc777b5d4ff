/*
 * Records a switch of calendar view and sends the chosen view's display title as metadata.
 */
package app.analytics.events;

import com.google.gson.JsonObject;

public final class CalendarViewChangedEvent extends BaseAnalyticsEvent {
    public final CalendarViewType viewType;

    public enum CalendarViewType {
        AGENDA("Agenda"),
        MAP("Map");

        /**
         * toString returns this title, so the "View Type" value is, for example, "Map" rather than
         * the constant name MAP.
         */
        private final String mTitle;

        CalendarViewType(String title) {
            this.mTitle = title;
        }

        @Override
        public final String toString() {
            return this.mTitle;
        }
    }

    public CalendarViewChangedEvent(CalendarViewType calendarViewType) {
        this.viewType = calendarViewType;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        // A null viewType throws a NullPointerException here when the metadata is built.
        metadata.addProperty("View Type", this.viewType.toString());
    }

    @Override
    public final String name() {
        return "CalendarChangedCalendarView";
    }
}
