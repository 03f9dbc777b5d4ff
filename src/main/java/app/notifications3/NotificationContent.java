package app.notifications3;

/**
 * What a system notification shows for one feed entry: its title, its text and the longer summary
 * used as a line of a grouped notification.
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
