package calendardata;

import com.google.gson.Gson;

/**
 * Parses calendar events' JSON with the app's Gson.
 */
public final class EventsParser {
    public final Gson gson;

    public EventsParser(Gson gson) {
        this.gson = gson;
    }
}
