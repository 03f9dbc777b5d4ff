/*
 * Normalizes a view's sort field: "default" becomes "id" and keeps the given order, and any field
 * other than updated_at or created_at becomes updated_at descending.
 */
package com.zendesk.api2.shared;

import com.zendesk.api2.model.internal.SortConfiguration;

public class ViewTicketsGroupAndSorting {

    public static SortConfiguration provideSortConfiguration(String sortBy, String sortOrder) {
        if (sortBy.equals("default")) {
            sortBy = "id";
        } else if (!sortBy.equals("updated_at") && !sortBy.equals("created_at")) {
            sortBy = "updated_at";
            sortOrder = "desc";
        }

        return new SortConfiguration(sortBy, sortOrder);
    }
}
