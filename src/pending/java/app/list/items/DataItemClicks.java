package app.list.items;

import com.selratia.base.ui.list.ListItem;

import app.subjects.EventSubject;

/**
 * Publishes taps on a whole list card to subscribers of clicks.
 */
public final class DataItemClicks {
    public final EventSubject<ListItem.CardItem> clicks = EventSubject.create();
}
