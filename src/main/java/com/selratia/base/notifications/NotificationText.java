/*
 * Holds the display values of one notification, which are the title, the body, three format texts
 * and an icon resource id, all final and set only by the constructor.
 */
package com.selratia.base.notifications;

public final class NotificationText {
    /**
     * The constructor does no null checks, so any text field may be null.
     */
    public final CharSequence title;
    public final CharSequence body;
    public final CharSequence titleFormat;
    public final CharSequence bodyFormat;
    public final CharSequence subTextFormat;
    /**
     * Zero is passed where no icon is set.
     */
    public final int icon;

    public NotificationText(CharSequence title, CharSequence body, CharSequence titleFormat, CharSequence bodyFormat, CharSequence subTextFormat, int icon) {
        this.title = title;
        this.body = body;
        this.titleFormat = titleFormat;
        this.bodyFormat = bodyFormat;
        this.subTextFormat = subTextFormat;
        this.icon = icon;
    }
}
