/*
 * Ticket types with lower-case API strings and a reverse lookup map. Two option lists, one for new
 * and one for existing tickets, are filled once at class load and returned directly.
 */
package com.zendesk.api2.model.enums;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum TicketType implements ApiEnum {
    UNSET(""),
    QUESTION("question"),
    INCIDENT("incident"),
    PROBLEM("problem"),
    TASK("task");

    private static final Map<String, TicketType> lookup = new HashMap<String, TicketType>();
    private static final List<TicketType> newTicketTypeList = new ArrayList<TicketType>();
    private static final List<TicketType> existingTicketTypeList = new ArrayList<TicketType>();


    static {
        for (TicketType t : EnumSet.allOf(TicketType.class)) {
            lookup.put(t.getApiValue(), t);
        }

        // Both lists hold the same five entries in the same order, with UNSET first. They are
        // separate objects, so either one could be changed without affecting the other.
        newTicketTypeList.add(UNSET);
        newTicketTypeList.add(QUESTION);
        newTicketTypeList.add(INCIDENT);
        newTicketTypeList.add(PROBLEM);
        newTicketTypeList.add(TASK);

        existingTicketTypeList.add(UNSET);
        existingTicketTypeList.add(QUESTION);
        existingTicketTypeList.add(INCIDENT);
        existingTicketTypeList.add(PROBLEM);
        existingTicketTypeList.add(TASK);
    }

    private String apiValue;

    private TicketType(String apiValue) {
        this.apiValue = apiValue;
    }

    public String getApiValue() {
        return apiValue;
    }
    
    /**
     * The empty string maps to UNSET; unknown codes and null give null. Priority.get, by contrast,
     * turns null into UNSET.
     */
    public static TicketType get(String code) {
        return lookup.get(code);
    }

    /**
     * Returns the static list itself rather than a copy; the same holds for the existing-ticket
     * list below.
     */
    public static List<TicketType> getNewTicketTypeList() {
        return newTicketTypeList;
    }
    
    public static List<TicketType> getExistingTicketTypeList() {
        return existingTicketTypeList;
    }

    public boolean shouldLowerCase() {
        return true;
    }
}
