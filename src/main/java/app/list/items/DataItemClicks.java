/*
 * Owns a PublishSubject on which tapped card items reach current subscribers.
 */
package app.list.items;

import com.selratia.base.ui.list.ListItem;

import rx.subjects.PublishSubject;

public final class DataItemClicks {
    public final PublishSubject<ListItem.CardItem> clicks = PublishSubject.create();
}
