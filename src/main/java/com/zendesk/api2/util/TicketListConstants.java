package com.zendesk.api2.util;

/**
 * Sort columns, sort order and page size used when requesting ticket lists.
 */
public class TicketListConstants {
    // Sort by the id column
    public static final String ID = "id";
    // Sort by the updated at column
    public static final String UPDATED_AT = "updated_at";
    // Sort by the created at column
    public static final String CREATED_AT = "created_at";
    // Descending sort order
    public static final String DESCENDING = "desc";
    // Size of the ticket list pages
    public static final int TICKET_LIST_PER_PAGE = 15;

    /**
     * Value with no explained use in this file.
     */
    public static final String DEFAULT = "default";
}
