/*
 * Ticket priorities with lower-case API strings, a reverse lookup and four fixed option lists. The
 * list is chosen by whether the ticket is new and whether the agent role value equals 1. All lists
 * are filled once in the static block and then returned directly, shared across callers.
 */
package com.zendesk.api2.model.enums;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum Priority implements ApiEnum {
    UNSET(""),
    LOW("low"),
    NORMAL("normal"),
    HIGH("high"),
    URGENT("urgent");

    private static final Map<String, Priority> lookup = new HashMap<String, Priority>();
    private static final List<Priority> newPriorityList = new ArrayList<Priority>();
    private static final List<Priority> existingPriorityList = new ArrayList<Priority>();
    private static final List<Priority> newRestrictedPriorityList = new ArrayList<Priority>();
    private static final List<Priority> existingRestrictedPriorityList = new ArrayList<Priority>();


    static {
        // The lookup covers every constant, including UNSET under the empty string. New-ticket
        // lists start with UNSET; existing-ticket lists omit it. The restricted lists keep only
        // NORMAL and HIGH from the real priorities.
        for (Priority p : EnumSet.allOf(Priority.class)) {
            lookup.put(p.getApiValue(), p);
        }

        newPriorityList.add(UNSET);
        newPriorityList.add(LOW);
        newPriorityList.add(NORMAL);
        newPriorityList.add(HIGH);
        newPriorityList.add(URGENT);

        newRestrictedPriorityList.add(UNSET);
        newRestrictedPriorityList.add(NORMAL);
        newRestrictedPriorityList.add(HIGH);

        existingPriorityList.add(LOW);
        existingPriorityList.add(NORMAL);
        existingPriorityList.add(HIGH);
        existingPriorityList.add(URGENT);

        existingRestrictedPriorityList.add(NORMAL);
        existingRestrictedPriorityList.add(HIGH);
    }
    
    private String apiValue;

    private Priority(String apiValue) {
        this.apiValue = apiValue;
    }

    public String getApiValue() {
        return apiValue;
    }
    
    /**
     * Null maps to UNSET rather than null. An unknown non-null code still returns null, and the
     * empty string reaches UNSET through the map.
     */
    public static Priority get(String code) {
        if (code != null) {
            return lookup.get(code);
        } else {
            return UNSET;
        }
    }

    /**
     * Only a role value of exactly 1 selects the restricted list; null or any other number gets
     * the full one. Example: 1 gives UNSET, NORMAL, HIGH, while 2 gives all five.
     */
    public static List<Priority> getNewPriorityList(Integer effectiveAgentRole) {
        // The null check must come first: comparing an Integer with an int unboxes it, which would
        // throw on null.
        if (effectiveAgentRole != null && effectiveAgentRole == 1) {
            return newRestrictedPriorityList;
        }
        return newPriorityList;
    }

    /**
     * Same role test as above, but these lists lack UNSET. 1 gives NORMAL and HIGH; otherwise LOW
     * through URGENT. The static list itself is returned, not a copy.
     */
    public static List<Priority> getExistingPriorityList(Integer effectiveAgentRole) {
        if (effectiveAgentRole != null && effectiveAgentRole == 1) {
            return existingRestrictedPriorityList;
        }
        return existingPriorityList;
    }

    public boolean shouldLowerCase() {
        return true;
    }
}
