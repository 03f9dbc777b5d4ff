/*
 * Attaches User objects to the ticket summaries of a view result in place. Each summary's
 * requester and assignee ids are matched against the users carried in the same wrapper.
 */
package com.zendesk.api2.model.converter;

import com.zendesk.api2.model.internal.TicketListWrapper;
import com.zendesk.api2.model.user.User;
import com.zendesk.api2.model.view.TicketSummary;

import java.util.List;

public class ViewTicketEnricher {

    public static void enrichTicketSummary(TicketListWrapper tickets) {
        // With no users there is nothing to attach, so the summaries are left unchanged.
        if (tickets.getUsers() == null || tickets.getUsers().isEmpty()) {
            return;
        }

        List<TicketSummary> summaries = tickets.getRows();
        // The nested loop costs rows times users. If two users share an id, the later one in the
        // list overwrites the earlier match.
        for (TicketSummary summary : summaries) {
            for (User user : tickets.getUsers()) {
                if (user.getId().equals(summary.getRequesterId())) {
                    summary.setRequesterUser(user);
                }
                if (user.getId().equals(summary.getAssigneeId())) {
                    summary.setAssigneeUser(user);
                }
            }
        }
    }
}
