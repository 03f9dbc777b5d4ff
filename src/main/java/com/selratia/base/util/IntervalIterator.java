/*
 * Walks the set's boundary tree in order and yields an element only when the boundary reached is
 * that element's start. Each element therefore comes out once, ordered by start. One looked-ahead
 * element is kept in nextItem: hasNext fills it, and next hands it out and clears it.
 */
package com.selratia.base.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntervalIterator<TBoundary extends Comparable<? super TBoundary>, TBounded extends TimeSpan<TBoundary> & Comparable<TBounded>> implements Iterator<TBounded> {

    public final IntervalSortedSet<TBoundary, TBounded> set;
    public final Iterator<TBoundary> boundaryIterator;
    public TBounded nextItem;

    public IntervalIterator(final IntervalSortedSet<TBoundary, TBounded> intervalSortedSet) {
        this.set = intervalSortedSet;
        // The iterator is over the live TreeSet. Adding or removing members during the walk makes
        // it throw ConcurrentModificationException.
        this.boundaryIterator = this.set.boundaries.iterator();
    }

    public final void advance() {
        while (boundaryIterator.hasNext()) {
            final TBoundary boundary = boundaryIterator.next();
            final TBounded bounded = set.elementByBoundary.get(boundary);
            // Only the identity comparison tells a start from an end, because both boundaries may
            // hold equal values. End boundaries are skipped.
            if (bounded.getStart() == boundary) {
                nextItem = bounded;
                break;
            }
        }
    }

    @Override
    public boolean hasNext() {
        if (this.nextItem == null)
            advance();
        return nextItem != null;
    }

    @Override
    public TBounded next() {
        if (this.nextItem == null) {
            advance();
            if (this.nextItem == null)
                throw new NoSuchElementException();
        }

        TBounded val = this.nextItem;
        this.nextItem = null;
        return val;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
