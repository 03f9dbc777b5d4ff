/*
 * Turns a flat list of card items into the items to display, which may include added section
 * entries.
 */
package com.selratia.base.ui.list;

import java.util.List;

public interface SectionMapper {
    List<? extends ListItem> sectionize(List<ListItem.CardItem> list);
}
