/*
 * Holds two shared SortComparator constants, built with arguments 16 and 17.
 */
package app.almetec;

import app.agenda.SortComparator;

public final class FeedItemStyles {

    public static final SortComparator STYLE_PRIMARY = new SortComparator(16);
    public static final SortComparator STYLE_SECONDARY = new SortComparator(17);
}
