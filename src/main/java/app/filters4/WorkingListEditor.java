/*
 * Contract for changing a working list's shown attributes and sorting: adding or removing an
 * attribute, or ordering by one in a given direction.
 */
package app.filters4;

import app.attributes2.AttributeSupport;

import com.selratia.base.api.model.WorkingList;

import filters.ListItemEntry;

public interface WorkingListEditor {
    void removeAttribute(WorkingList workingList, AttributeSupport attributeSupport);

    void addOrder(WorkingList workingList, AttributeSupport attributeSupport, ListItemEntry.SortDirection sortDirection);

    void addAttribute(WorkingList workingList, AttributeSupport attributeSupport);
}
