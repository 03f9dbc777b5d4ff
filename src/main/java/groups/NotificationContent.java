package groups;

/**
 * What a notification shows for one feed item: its title and text, and the one-line summary that a
 * grouped notification lists for it.
 */
public final class NotificationContent {
    public final String title;
    public final String text;
    public final String summary;

    public NotificationContent(String title, String text, String summary) {
        this.title = title;
        this.text = text;
        this.summary = summary;
    }
}
