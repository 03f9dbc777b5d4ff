/*
 * A mutable search result. id and type are fixed at construction, while the token, icons, texts,
 * action and Uris are assigned afterwards by the source building it. toCursorRow flattens it for a
 * suggestion cursor, and Key gives id-and-type equality.
 */
package app.seeker;

import android.net.Uri;

import java.util.Objects;

public final class LocalSearchResult implements search.AppointmentStateListener {

    public final long id;
    public final String type;
    public UniqueSearchToken token;
    public int icon;
    public int secondaryIcon;
    public String title;
    public String subtitle;
    public String action;
    public Uri dataUri;
    public Uri data;

    public LocalSearchResult(long id, String type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public UniqueSearchToken getUniqueToken() {
        return token;
    }

    /** The row in the search suggestion columns (see seeker.SeekerSearcher.COLUMNS). */
    @Override
    public Object[] toCursorRow() {
        // The token and type are left out of the row, and the primitive fields are boxed into the
        // array.
        return new Object[]{id, title, subtitle, icon, secondaryIcon, action, dataUri, data};
    }

    public static final class Key {

        public final long id;
        public final String type;

        public Key(long id, String type) {
            this.id = id;
            this.type = type;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Key)) {
                return false;
            }
            Key that = (Key) other;
            // Keys match when the ids are equal and the types are equal or both null. hashCode
            // uses the same two fields, so equal keys hash alike.
            return this.id == that.id && Objects.equals(this.type, that.type);
        }

        @Override
        public final int hashCode() {
            return Objects.hash(this.id, this.type);
        }
    }
}
