/*
 * Events for the presenter. SearchQueryChanged holds a non-null query and compares by it, so
 * events with equal query text are equal, hash alike and print as SearchQueryChanged(query=...).
 */
package app.working;

import kotlin.jvm.internal.Intrinsics;

/**
 * Events sent to the working list presenter.
 */
public abstract class WorkingEvent {

    /**
     * The search query changed; equality and hash use the query alone.
     */
    public static final class SearchQueryChanged extends WorkingEvent {

        public final String query;

        public SearchQueryChanged(String query) {
            // Throws on a null query, which lets equals, hashCode and toString use the field
            // without null checks.
            Intrinsics.checkNotNullParameter(query, "query");
            this.query = query;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SearchQueryChanged)) {
                return false;
            }
            return Intrinsics.areEqual(this.query, ((SearchQueryChanged) obj).query);
        }

        public final int hashCode() {
            return this.query.hashCode();
        }

        public final String toString() {
            return "SearchQueryChanged(query=" + this.query + ")";
        }
    }
}
