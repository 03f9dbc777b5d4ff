/*
 * Ticket field kinds, each tied to a lower-case API string and flagged as a system field or not. A
 * static map gives the reverse lookup. Entries such as subject, status, assignee, brand and tag
 * edits are flagged true. Value kinds such as checkbox, integer, text, date and multiselect are
 * flagged false.
 */
package com.zendesk.api2.model.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TicketFieldType implements ApiEnum {
    /**
     * Several API strings differ from the constant names: TICKETFORM is ticket_form_id, COMMENT is
     * comment_value, TYPE is tickettype, REGEX is regexp. Lookups go by these strings.
     */
    TICKETPROBLEM(true, "ticket_problem"),
    TICKETINCIDENTS(true, "ticket_incidents"),
    TICKETFORM(true, "ticket_form_id"),
    TAG(true, "tag"),
    REQUESTER(true, "requester"),
    CC(true, "cc"),
    FOLLOWER(true, "follower"),
    EMAIL_CC(true, "email_cc"),
    DUEDATE(true, "due_date"),
    SUBJECT(true, "subject"),
    DESCRIPTION(true, "description"),
    COMMENT(true, "comment_value"),
    STATUS(true, "status"),
    TYPE(true, "tickettype"),
    BASIC_PRIORITY(true, "basic_priority"),
    PRIORITY(true, "priority"),
    GROUP(true, "group"),
    ASSIGNEE(true, "assignee"),
    TAGGER(false, "tagger"),
    CHECKBOX(false, "checkbox"),
    INTEGER(false, "integer"),
    REGEX(false, "regexp"),
    TEXTAREA(false, "textarea"),
    DECIMAL(false, "decimal"),
    TEXT(false, "text"),
    DATE(false, "date"),
    BRAND(true, "brand_id"),
    ADDTAGS(true, "add_tags"),
    REMOVETAGS(true, "remove_tags"),
    PARTIALCREDITCARD(false, "partialcreditcard"),
    MULTISELECT(false, "multiselect");

    private static final Map<String, TicketFieldType> lookup = new HashMap<String, TicketFieldType>();

    static {
        for (TicketFieldType t : EnumSet.allOf(TicketFieldType.class)) {
            lookup.put(t.getApiValue(), t);
        }
    }

    
    private final String apiValue;
    private final boolean systemField;

    /**
     * Arguments come flag first, then API string, the reverse of the field declaration order.
     */
    private TicketFieldType(boolean isSystemField, String apiValue) {
        this.apiValue = apiValue;
        systemField = isSystemField;
    }

    public String getApiValue() {
        return apiValue;
    }
    
    public boolean isSystemField() {
    	return systemField;
    }

    /**
     * Null returns null early; unknown codes also give null.
     */
    public static TicketFieldType get(String code) {
        if (code == null) {
            return null;
        }
        return lookup.get(code);
    }

    public boolean shouldLowerCase() {
        return true;
    }
}
