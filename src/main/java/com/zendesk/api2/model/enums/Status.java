/*
 * Ticket statuses with lower-case API strings, a reverse lookup and four fixed option lists. The
 * list is picked by whether the ticket is new and whether on-hold statuses are shown. The lists
 * are built once at class load and returned as the same static instances.
 */
package com.zendesk.api2.model.enums;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum Status implements ApiEnum {
    NEW("new"),
    OPEN("open"),
    PENDING("pending"),
    SOLVED("solved"),
    CLOSED("closed"),
    /**
     * The API value is hold, not on_hold, so lookups must use that string.
     */
    ON_HOLD("hold");

    private static final Map<String, Status> lookup = new HashMap<String, Status>();
    private static final List<Status> newTicketStatusList = new ArrayList<Status>();
    private static final List<Status> newTicketStatusOnHoldList = new ArrayList<Status>();
    private static final List<Status> existingTicketStatusList = new ArrayList<Status>();
    private static final List<Status> existingTicketStatusOnHoldList = new ArrayList<Status>();

    static {
        // The lookup covers all six constants. NEW appears only in the new-ticket lists and CLOSED
        // in no list. The on-hold variants insert ON_HOLD between PENDING and SOLVED.
        for (Status s : EnumSet.allOf(Status.class))
            lookup.put(s.getApiValue(), s);

        newTicketStatusList.add(NEW);
        newTicketStatusList.add(OPEN);
        newTicketStatusList.add(PENDING);
        newTicketStatusList.add(SOLVED);

        newTicketStatusOnHoldList.add(NEW);
        newTicketStatusOnHoldList.add(OPEN);
        newTicketStatusOnHoldList.add(PENDING);
        newTicketStatusOnHoldList.add(ON_HOLD);
        newTicketStatusOnHoldList.add(SOLVED);

        existingTicketStatusList.add(OPEN);
        existingTicketStatusList.add(PENDING);
        existingTicketStatusList.add(SOLVED);

        existingTicketStatusOnHoldList.add(OPEN);
        existingTicketStatusOnHoldList.add(PENDING);
        existingTicketStatusOnHoldList.add(ON_HOLD);
        existingTicketStatusOnHoldList.add(SOLVED);
    }

    private String apiValue;

    private Status(String apiValue) {
        this.apiValue = apiValue;
    }

    public String getApiValue() {
        return apiValue;
    }

    public boolean shouldLowerCase() {
        return true;
    }

    /**
     * Unknown codes and null return null.
     */
    public static Status get(String code) {
        return lookup.get(code);
    }

    /**
     * true gives NEW, OPEN, PENDING, ON_HOLD, SOLVED; false gives the same without ON_HOLD.
     */
    public static List<Status> getNewTicketStatusList(boolean displayOnHoldStatuses) {
        return (displayOnHoldStatuses) ? newTicketStatusOnHoldList : newTicketStatusList;
    }

    /**
     * Like the new-ticket lists but without NEW: true gives OPEN, PENDING, ON_HOLD, SOLVED; false
     * drops ON_HOLD.
     */
    public static List<Status> getExistingTicketStatusList(boolean displayOnHoldStatuses) {
        return (displayOnHoldStatuses) ? existingTicketStatusOnHoldList : existingTicketStatusList;
    }
}
