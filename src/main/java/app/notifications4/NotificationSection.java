/*
 * Base type giving each notification section a display title and an icon resource id.
 */
package app.notifications4;

public abstract class NotificationSection {
    public final int icon;
    public final String title;

    public NotificationSection(String str, int i) {
        this.title = str;
        this.icon = i;
    }
}
