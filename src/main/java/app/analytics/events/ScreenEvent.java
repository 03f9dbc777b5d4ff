package app.analytics.events;

import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * A list or details screen shown: which screen, and how it shows its records.
 */
public final class ScreenEvent extends BaseAnalyticsEvent {

    public enum Screen {
        Contacts,
        Deals,
        CallsAll,
        CallsUnmatched,
        TextMessagesAll,
        TextMessagesUnmatched,
        Tasks,
        Unknown
    }

    public enum Action {
        List
    }

    public final Screen screen;
    public final Action action;

    public ScreenEvent(Screen screen, Action action) {
        this.screen = screen;
        this.action = action;
    }

    /**
     * A list screen: the calls and the conversations lists.
     */
    public ScreenEvent(Screen screen) {
        this(screen, Action.List);
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        metadata.addProperty("screen", this.screen.name().toLowerCase(Locale.US));
        metadata.addProperty("action", this.action.name().toLowerCase(Locale.US));
    }

    @Override
    public final String name() {
        return "screen_view";
    }
}
