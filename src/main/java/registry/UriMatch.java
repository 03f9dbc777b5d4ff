package registry;

import java.util.concurrent.CopyOnWriteArrayList;

import provider.UriRequest;

/**
 * An entity item that a provider uri is nested under, e.g. deals/5 in deals/5/tasks: the item's
 * own uri, its model class and its local id.
 */
public final class UriMatch {
    public final UriRequest entity;

    public UriMatch(UriRequest entity) {
        this.entity = entity;
    }

    /** Every item a uri is nested under, outermost first. */
    public static final class Matches {
        public final CopyOnWriteArrayList<UriMatch> matches;

        public Matches(CopyOnWriteArrayList<UriMatch> matches) {
            this.matches = matches;
        }

        public final CopyOnWriteArrayList<UriMatch> getMatches() {
            return matches;
        }
    }
}
