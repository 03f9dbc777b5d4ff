/*
 * Declares no members of its own, so it behaves exactly like ListItemHolder.
 */
package filter.listitem;

import com.selratia.base.ui.filtering2.single_filter_ui.view.list_item.ListItemHolder;

public final class FilterListItemHolder extends ListItemHolder {
}
