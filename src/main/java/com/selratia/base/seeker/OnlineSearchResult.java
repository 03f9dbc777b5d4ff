/*
 * Typed models for the entries an online search returns, with one final subclass per kind of
 * record: lead, contact, note, deal, task and attachment. Gson fills each subclass's private
 * fields from the JSON keys named in @SerializedName, since none of them has a constructor or
 * setter. OnlineSeekResultFactory then reads the getters to build display rows. equals, hashCode
 * and toString give every subclass null-tolerant value semantics over all of its fields.
 */
package com.selratia.base.seeker;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import animation.listeners.MiscUtils;

public abstract class OnlineSearchResult {

    /**
     * Base fallback of 0; every subclass here overrides it to return the id parsed from the JSON
     * key "id".
     */
    public long getId() {
        return 0;
    }

    /**
     * A lead is the only result whose display name is assembled from several parts, through
     * MiscUtils.replaceOrFallback on first name, last name and company name.
     */
    public static final class LeadSearchResult extends OnlineSearchResult {

        @SerializedName("id")
        private long id;

        @SerializedName("first_name")
        private String firstName;

        @SerializedName("last_name")
        private String lastName;

        @SerializedName("company_name")
        private String companyName;

        @Override
        public final long getId() {
            return id;
        }

        // The company name is only returned when a first or last name is present.
        public final String getFallbackCompanyName() {
            // Example: firstName null, lastName null and companyName "North Mill" gives null,
            // while firstName "Ana" with the same company gives "North Mill".
            return ((this.firstName == null && this.lastName == null) ? null : this.companyName);
        }

        public final String getDisplayName() {
            // The factory uses this as the row title and getFallbackCompanyName as the subtitle.
            return MiscUtils.replaceOrFallback(firstName, lastName, companyName);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LeadSearchResult)) {
                return false;
            }
            LeadSearchResult that = (LeadSearchResult) other;

            // Ids are compared first; the strings use Objects.equals, so two nulls count as equal
            // and a null never equals a non-null value.
            if (this.id != that.id) {
                return false;
            }
            if (!Objects.equals(this.firstName, that.firstName)) {
                return false;
            }
            if (!Objects.equals(this.lastName, that.lastName)) {
                return false;
            }
            return Objects.equals(this.companyName, that.companyName);
        }

        @Override
        public final int hashCode() {
            int result = Long.hashCode(this.id);
            // A null field contributes 0, so results with missing names still hash without error,
            // and equal objects hash alike.
            result = 31 * result + ((this.firstName == null) ? 0 : this.firstName.hashCode());
            result = 31 * result + ((this.lastName == null) ? 0 : this.lastName.hashCode());
            result = 31 * result + ((this.companyName == null) ? 0 : this.companyName.hashCode());
            return result;
        }

        @Override
        public final String toString() {
            // Every field is printed, and a null name appears as the text null.
            return "LeadSearchResult(id=" + this.id + ", "
                    + "firstName=" + this.firstName + ", "
                    + "lastName=" + this.lastName + ", "
                    + "companyName=" + this.companyName + ")";
        }
    }

    /**
     * Contact results carry a single name plus a company; the factory shows the name as the title
     * and the company as the subtitle.
     */
    public static final class ContactSearchResult extends OnlineSearchResult {

        @SerializedName("id")
        private long id;

        @SerializedName("name")
        private String name;

        @SerializedName("company_name")
        private String companyName;

        @Override
        public final long getId() {
            return id;
        }

        public final String getCompanyName() {
            return companyName;
        }

        public final String getName() {
            return name;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ContactSearchResult)) {
                return false;
            }
            ContactSearchResult that = (ContactSearchResult) other;

            // The instanceof check against this final class means a contact never equals a result
            // of another kind, even with the same id.
            if (this.id != that.id) {
                return false;
            }
            if (!Objects.equals(this.name, that.name)) {
                return false;
            }
            return Objects.equals(this.companyName, that.companyName);
        }

        @Override
        public final int hashCode() {
            int result = Long.hashCode(this.id);
            // Example: id 5 with name and companyName both null hashes to 31 * (31 * 5 + 0) + 0 =
            // 4805.
            result = 31 * result + ((this.name == null) ? 0 : this.name.hashCode());
            result = 31 * result + ((this.companyName == null) ? 0 : this.companyName.hashCode());
            return result;
        }

        @Override
        public final String toString() {
            return "ContactSearchResult(id=" + this.id + ", "
                    + "name=" + this.name + ", "
                    + "companyName=" + this.companyName + ")";
        }
    }

    /**
     * Note results hold only the note text, which the factory shows as the title, taking the
     * subtitle from the server metadata instead.
     */
    public static final class NoteSearchResult extends OnlineSearchResult {

        @SerializedName("id")
        private long id;

        @SerializedName("content")
        private String content;

        @Override
        public final long getId() {
            return id;
        }

        public final String getContent() {
            return content;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NoteSearchResult)) {
                return false;
            }
            NoteSearchResult that = (NoteSearchResult) other;

            if (this.id != that.id) {
                return false;
            }
            return Objects.equals(this.content, that.content);
        }

        @Override
        public final int hashCode() {
            // Example: id 5 with null content gives 31 * 5 + 0 = 155, since Long.hashCode(5) is 5.
            int result = Long.hashCode(this.id);
            result = 31 * result + ((this.content == null) ? 0 : this.content.hashCode());
            return result;
        }

        @Override
        public final String toString() {
            return "NoteSearchResult(id=" + this.id + ", "
                    + "content=" + this.content + ")";
        }
    }

    /**
     * Deal results expose just a name, used as the title; like notes and tasks, their subtitle
     * comes from server metadata.
     */
    public static final class DealSearchResult extends OnlineSearchResult {

        @SerializedName("id")
        private long id;

        @SerializedName("name")
        private String name;

        @Override
        public final long getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DealSearchResult)) {
                return false;
            }
            DealSearchResult that = (DealSearchResult) other;

            // Two deals are equal only when both id and name match, so the same id with a
            // different name yields a different value.
            if (this.id != that.id) {
                return false;
            }
            return Objects.equals(this.name, that.name);
        }

        @Override
        public final int hashCode() {
            int result = Long.hashCode(this.id);
            result = 31 * result + ((this.name == null) ? 0 : this.name.hashCode());
            return result;
        }

        @Override
        public final String toString() {
            return "DealSearchResult(id=" + this.id + ", name=" + this.name + ")";
        }
    }

    /**
     * Task results mirror notes in shape, with the task text read from the JSON key "content".
     */
    public static final class TaskSearchResult extends OnlineSearchResult {

        @SerializedName("id")
        private long id;

        @SerializedName("content")
        private String content;

        @Override
        public final long getId() {
            return id;
        }

        public final String getContent() {
            return content;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TaskSearchResult)) {
                return false;
            }
            TaskSearchResult that = (TaskSearchResult) other;

            if (this.id != that.id) {
                return false;
            }
            return Objects.equals(this.content, that.content);
        }

        @Override
        public final int hashCode() {
            int result = Long.hashCode(this.id);
            result = 31 * result + ((this.content == null) ? 0 : this.content.hashCode());
            return result;
        }

        @Override
        public final String toString() {
            return "TaskSearchResult(id=" + this.id + ", "
                    + "content=" + this.content + ")";
        }
    }

    /**
     * Attachment results carry the attachable type alongside the id but expose no getter for it,
     * so the factory fills both title and subtitle from server metadata.
     */
    public static final class AttachmentSearchResult extends OnlineSearchResult {

        @SerializedName("id")
        private long id;

        @SerializedName("attachable_type")
        private String attachableType;

        @Override
        public final long getId() {
            return id;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AttachmentSearchResult)) {
                return false;
            }
            AttachmentSearchResult that = (AttachmentSearchResult) other;

            if (this.id != that.id) {
                return false;
            }

            return Objects.equals(this.attachableType, that.attachableType);
        }

        @Override
        public final int hashCode() {
            int result = Long.hashCode(this.id);
            result = 31 * result + ((this.attachableType == null) ? 0 : this.attachableType.hashCode());
            return result;
        }

        @Override
        public final String toString() {
            // Prints both fields, for example AttachmentSearchResult(id=3, attachableType=Deal).
            return "AttachmentSearchResult(id=" + this.id + ", attachableType=" + this.attachableType + ")";
        }
    }
}
