package app.appointments.ui;

import com.selratia.base.api.model.Calendar;
import com.selratia.base.ui.emails.CollatingComparator;

import app.telderen.fetchers.ValueMapper;
import app.agenda.SortComparator;
import com.google.common.base.Strings;

public final class IntegrationFunctions {
    public static final SwitchFunction NAME_FORMATTER = new SwitchFunction(0);
    /**
     * Orders calendars by title; the cast means any item that is not a Calendar throws
     * ClassCastException.
     */
    public static final CollatingComparator TITLE_FUNCTION = new CollatingComparator() {
        @Override
        public final String keyOf(Object obj) {
            return ((Calendar) obj).title;
        }
    };
    public static final DisplayNameExtractor DISPLAY_NAME_FUNCTION = new DisplayNameExtractor();
    public static final SortComparator SORT_BY_ID = new SortComparator(13);
    public static final ValueMapper CALENDAR_FILTER = new ValueMapper(28);
    public static final ValueMapper PRIMARY_FILTER = new ValueMapper(29);

    /**
     * Orders calendars by their owner name after Strings.emptyToNull, so sorting goes by the
     * normalized form, not the raw text.
     */
    public static final class DisplayNameExtractor extends CollatingComparator {
        @Override
        public final String keyOf(Object obj) {
            return Strings.emptyToNull(((Calendar) obj).ownerName);
        }
    }
}
