/*
 * Models each row of a chat transcript as a ChatEntry subtype that carries a date: member join and
 * leave, rating, comment, and incoming or outgoing messages and attachments. Each concrete subtype
 * keeps its own date field beside the base one, passes the same value to both and overrides
 * getDate to return its own copy. equals compares the subtype's fields with Intrinsics.areEqual,
 * which treats two nulls as equal. hashCode combines the same fields in the same order with the
 * multiplier 31, so equal entries hash equally. Messages and attachments each sit under an
 * abstract group class, so callers can match on the group or on the exact direction.
 */
package app.chat;

import static kotlin.jvm.internal.Intrinsics.areEqual;

import androidx.annotation.NonNull;
import org.joda.time.DateTime;

public abstract class ChatEntry {

    /**
     * Set by the super call of every subtype. The subtypes' own date fields shadow this one but
     * receive the same reference.
     */
    public final DateTime date;

    public ChatEntry(DateTime date) {
        this.date = date;
    }

    /**
     * Base getter. Every concrete subtype overrides it to return its shadowing date field, which
     * holds the same value.
     */
    public DateTime getDate() {
        return date;
    }

    /**
     * A member joining the chat at date. Both name and date count for equality.
     */
    public static final class MemberJoin extends ChatEntry {
        @NonNull
        public final String name;
        @NonNull
        public final DateTime date;

        /**
         * super(date) runs first and sets the base field, then this class's copy is set; both
         * point at the same DateTime.
         */
        public MemberJoin(@NonNull String name, @NonNull DateTime date) {
            super(date);
            this.name = name;
            this.date = date;
        }

        @NonNull
        @Override
        public DateTime getDate() {
            return date;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            // instanceof makes this false for null. It is also false for a MemberLeave with the
            // same name and date, because the classes differ.
            if (!(obj instanceof MemberJoin)) {
                return false;
            }

            final MemberJoin memberJoin = (MemberJoin) obj;
            if (!areEqual(name, memberJoin.name)) {
                return false;
            }

            return areEqual(date, memberJoin.date);
        }

        @Override
        public int hashCode() {
            // Computes 31 * name hash + date hash. For example, a name hash of 2 and a date hash
            // of 5 give 67.
            int result = name.hashCode();
            result = 31 * result + date.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "MemberJoin(name=" + name + ", date=" + date + ')';
        }
    }

    /**
     * Matches MemberJoin field for field. Only the class differs, and that alone keeps a leave
     * unequal to a join.
     */
    public static final class MemberLeave extends ChatEntry {
        @NonNull
        public final String name;
        @NonNull
        public final DateTime date;

        /**
         * Same construction order as MemberJoin: the base date is set through super first, then
         * the shadowing copy.
         */
        public MemberLeave(@NonNull String name, @NonNull DateTime date) {
            super(date);
            this.name = name;
            this.date = date;
        }

        @NonNull
        @Override
        public DateTime getDate() {
            return date;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof MemberLeave)) {
                return false;
            }

            final MemberLeave memberLeave = (MemberLeave) obj;

            // Name is checked before date, the same order hashCode uses.
            if (!areEqual(name, memberLeave.name)) {
                return false;
            }

            return areEqual(date, memberLeave.date);
        }

        @Override
        public int hashCode() {
            int result = name.hashCode();
            result = 31 * result + date.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "MemberLeave(name=" + name + ", date=" + date + ')';
        }
    }

    /**
     * A rating row holding who rated, the RatingValue and when. All three are required.
     */
    public static final class Rating extends ChatEntry {
        @NonNull
        public final String name;
        @NonNull
        public final RatingValue rating;
        @NonNull
        public final DateTime date;

        /**
         * The constructor takes name, rating, date, the same order that equals and hashCode use.
         */
        public Rating(@NonNull String name, @NonNull RatingValue rating, @NonNull DateTime date) {
            super(date);
            this.name = name;
            this.rating = rating;
            this.date = date;
        }

        @NonNull
        @Override
        public DateTime getDate() {
            return date;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof Rating)) {
                return false;
            }

            final Rating rating1 = (Rating) obj;

            if (!areEqual(name, rating1.name)) {
                return false;
            }

            // Compares RatingValue by identity with != rather than through areEqual.
            if (rating != rating1.rating) {
                return false;
            }

            return areEqual(date, rating1.date);
        }

        @Override
        public int hashCode() {
            // Follows the equals order of name, rating, then date, multiplying the running result
            // by 31 before adding each field.
            int result = name.hashCode();
            result = 31 * result + rating.hashCode();
            result = 31 * result + date.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "Rating(" +
                    "name=" + name +
                    ", rating=" + rating +
                    ", date=" + date +
                    ')';
        }
    }

    public static final class Comment extends ChatEntry {
        @NonNull
        public final String name;
        public final String comment;
        @NonNull
        public final DateTime date;

        public Comment(@NonNull String name, String comment, @NonNull DateTime date) {
            super(date);
            this.name = name;
            this.comment = comment;
            this.date = date;
        }

        @NonNull
        @Override
        public DateTime getDate() {
            return date;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof Comment)) {
                return false;
            }

            final Comment comment1 = (Comment) obj;

            if (!areEqual(name, comment1.name)) {
                return false;
            }

            // areEqual treats two null comments as equal, so comment-less rows with the same name
            // and date match.
            if (!areEqual(comment, comment1.comment)) {
                return false;
            }

            return areEqual(date, comment1.date);
        }

        @Override
        public int hashCode() {
            int result = name.hashCode();
            // A null comment adds 0. Comment(name, null, date) therefore hashes as 961 * name hash
            // + date hash.
            result = 31 * result + (comment != null ? comment.hashCode() : 0);
            result = 31 * result + date.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "Comment(name=" + name +
                    ", comment=" + comment +
                    ", date=" + date +
                    ')';
        }
    }

    /**
     * Groups the two message directions. It adds no fields of its own and passes the date to the
     * base.
     */
    public static abstract class Message extends ChatEntry {
        public Message(DateTime date) {
            super(date);
        }

        public static final class OutgoingMessage extends Message {
            public final String message;
            @NonNull
            public final DateTime date;
            @NonNull
            public final String name;

            /**
             * Parameters come in the order message, name, date, but equals and hashCode use the
             * order message, date, name.
             */
            public OutgoingMessage(String message, @NonNull String name, @NonNull DateTime date) {
                super(date);
                this.message = message;
                this.date = date;
                this.name = name;
            }

            @NonNull
            @Override
            public DateTime getDate() {
                return date;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }

                if (!(obj instanceof OutgoingMessage)) {
                    return false;
                }

                final OutgoingMessage that = (OutgoingMessage) obj;

                if (!areEqual(message, that.message)) {
                    return false;
                }

                if (!areEqual(date, that.date)) {
                    return false;
                }

                return areEqual(name, that.name);
            }

            @Override
            public int hashCode() {
                // Hashes in the equals order: message, then date, then name.
                int result = message.hashCode();
                result = 31 * result + date.hashCode();
                result = 31 * result + name.hashCode();
                return result;
            }

            @Override
            public String toString() {
                // Prints the prefix Outgoing(, which OutgoingAttachment also uses, so the two look
                // alike in logs.
                return "Outgoing(" +
                        "message=" + message +
                        ", date=" + date +
                        ", name=" + name +
                        ')';
            }
        }

        /**
         * Same shape and rules as OutgoingMessage. Only the class differs, so a message never
         * equals one from the other direction with the same fields.
         */
        public static final class IncomingMessage extends Message {
            public final String message;
            @NonNull
            public final DateTime date;
            @NonNull
            public final String name;

            public IncomingMessage(String message, @NonNull String name, @NonNull DateTime date) {
                super(date);
                this.message = message;
                this.date = date;
                this.name = name;
            }

            @NonNull
            @Override
            public DateTime getDate() {
                return date;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }

                if (!(obj instanceof IncomingMessage)) {
                    return false;
                }

                final IncomingMessage that = (IncomingMessage) obj;

                if (!areEqual(message, that.message)) {
                    return false;
                }

                if (!areEqual(date, that.date)) {
                    return false;
                }

                return areEqual(name, that.name);
            }

            @Override
            public int hashCode() {
                int result = message.hashCode();
                result = 31 * result + date.hashCode();
                result = 31 * result + name.hashCode();
                return result;
            }

            @Override
            public String toString() {
                // Prints the prefix Incoming(, which IncomingAttachment also uses.
                return "Incoming(" +
                        "message=" + message +
                        ", date=" + date +
                        ", name=" + name +
                        ')';
            }
        }
    }

    /**
     * Groups the two attachment directions. Each holds a display name, a file name and a url, and
     * all of them are required.
     */
    public static abstract class Attachment extends ChatEntry {
        public Attachment(DateTime date) {
            super(date);
        }

        public static final class OutgoingAttachment extends Attachment {
            @NonNull
            public final String name;
            @NonNull
            public final String fileName;
            @NonNull
            public final String url;
            @NonNull
            public final DateTime date;

            /**
             * All four values are required. equals checks them in the order name, fileName, url,
             * date.
             */
            public OutgoingAttachment(@NonNull String name,
                                      @NonNull String fileName,
                                      @NonNull String url,
                                      @NonNull DateTime date) {
                super(date);
                this.name = name;
                this.fileName = fileName;
                this.url = url;
                this.date = date;
            }

            @NonNull
            @Override
            public DateTime getDate() {
                return date;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }

                if (!(obj instanceof OutgoingAttachment)) {
                    return false;
                }

                final OutgoingAttachment that = (OutgoingAttachment) obj;

                if (!areEqual(name, that.name)) {
                    return false;
                }

                if (!areEqual(fileName, that.fileName)) {
                    return false;
                }

                if (!areEqual(url, that.url)) {
                    return false;
                }

                return areEqual(date, that.date);
            }

            @Override
            public int hashCode() {
                // Example: field hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
                int result = name.hashCode();
                result = 31 * result + fileName.hashCode();
                result = 31 * result + url.hashCode();
                result = 31 * result + date.hashCode();
                return result;
            }

            @Override
            public String toString() {
                return "Outgoing(" +
                        "name=" + name +
                        ", fileName=" + fileName +
                        ", url=" + url +
                        ", date=" + date +
                        ')';
            }
        }

        /**
         * Same fields and rules as OutgoingAttachment, but a separate class, so matching values in
         * opposite directions still compare unequal.
         */
        public static final class IncomingAttachment extends Attachment {
            @NonNull
            public final String name;
            @NonNull
            public final String fileName;
            @NonNull
            public final String url;
            @NonNull
            public final DateTime date;

            public IncomingAttachment(@NonNull String name,
                                      @NonNull String fileName,
                                      @NonNull String url,
                                      @NonNull DateTime date) {
                super(date);
                this.name = name;
                this.fileName = fileName;
                this.url = url;
                this.date = date;
            }

            @NonNull
            @Override
            public DateTime getDate() {
                return date;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }

                if (!(obj instanceof IncomingAttachment)) {
                    return false;
                }

                final IncomingAttachment that = (IncomingAttachment) obj;

                if (!areEqual(name, that.name)) {
                    return false;
                }

                if (!areEqual(fileName, that.fileName)) {
                    return false;
                }

                if (!areEqual(url, that.url)) {
                    return false;
                }

                return areEqual(date, that.date);
            }

            @Override
            public int hashCode() {
                // Uses the same hashing order as OutgoingAttachment, so equal field values give
                // the same hash in both classes even though equals separates them.
                int result = name.hashCode();
                result = 31 * result + fileName.hashCode();
                result = 31 * result + url.hashCode();
                result = 31 * result + date.hashCode();
                return result;
            }

            @Override
            public String toString() {
                return "Incoming(" +
                        "name=" + name +
                        ", fileName=" + fileName +
                        ", url=" + url +
                        ", date=" + date +
                        ')';
            }
        }
    }
}
