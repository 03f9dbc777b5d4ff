/*
 * Holds user configuration read through Gson: an end-user profile access level and a ticket
 * comment access string. The nested enum maps wire codes to access levels and accepts both a
 * hyphen and an underscore spelling for the within-organization level.
 */
package com.zendesk.api2.model.user;

import app.agenda.Builders;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Configuration {
    @SerializedName("end_user_profile_access")
    private EndUserProfileAccess endUserProfileAccess;
    private String ticketCommentAccess;

    public EndUserProfileAccess getEndUserProfileAccess() {
        return endUserProfileAccess;
    }

    public String getTicketCommentAccess() {
        return ticketCommentAccess;
    }

    public enum EndUserProfileAccess {
        EDIT(Collections.singletonList("edit")),
        EDIT_WITHIN_ORG(Arrays.asList("edit-within-org", "edit_within_org")),
        FULL(Collections.singletonList("full")),
        READONLY(Collections.singletonList("readonly"));

        final List<String> codes;

        EndUserProfileAccess(List<String> codes) {
            this.codes = codes;
        }

        /**
         * Checks each constant's code list in declaration order, so edit_within_org and
         * edit-within-org both give EDIT_WITHIN_ORG. An unknown or null code matches no list and
         * throws IllegalArgumentException instead of returning null.
         */
        public static EndUserProfileAccess fromCode(String code) {
            for (EndUserProfileAccess access: EndUserProfileAccess.values()) {
                if (access.codes.contains(code)) {
                    return access;
                }
            }
            throw new IllegalArgumentException(Builders.format("Cannot find value for:", code));
        }

    }
}
