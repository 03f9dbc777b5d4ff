/*
 * Owns a PublishSubject that receives card items from DataItemClickListener when its kind is
 * non-zero.
 */
package app.list.items;

import com.selratia.base.ui.list.ListItem;

import rx.subjects.PublishSubject;

public final class SyncStatusClicks {
    public final PublishSubject<ListItem.CardItem> clicks = PublishSubject.create();
}
