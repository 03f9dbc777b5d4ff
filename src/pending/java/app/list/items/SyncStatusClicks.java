package app.list.items;

import com.selratia.base.ui.list.ListItem;

import app.subjects.EventSubject;

/**
 * Publishes taps on a card's sync status to subscribers of clicks.
 */
public final class SyncStatusClicks {
    public final EventSubject<ListItem.CardItem> clicks = EventSubject.create();
}
