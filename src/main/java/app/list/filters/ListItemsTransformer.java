/*
 * Contract that turns a list of items into an Observable of a new item list.
 */
package app.list.filters;

import com.selratia.base.ui.list.ListItem;

import java.util.List;

public interface ListItemsTransformer {
    rx.Observable<List<ListItem>> transform(List<? extends ListItem> listItems);
}
