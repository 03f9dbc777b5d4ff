/*
 * Read-only satisfaction rating pairing a comment string with a score enum; each stays null until
 * deserialization sets it.
 */
package com.zendesk.api2.model.ticket;

import com.zendesk.api2.model.enums.SatisfactionScore;

public class SatisfactionRating {

    private String comment;
    private SatisfactionScore score;

    public String getComment() {
        return comment;
    }

    public SatisfactionScore getScore() {
        return score;
    }


}
