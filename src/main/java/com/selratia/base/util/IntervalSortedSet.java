/*
 * Keeps interval objects in a sorted set indexed by their two boundary objects. sequenceByElement
 * maps each element, by identity, to its insertion number and drives membership and size.
 * elementByBoundary maps each boundary back to its owner. boundaries is a tree whose comparator
 * looks owners up in that map, so an owner must be mapped before its boundary enters the tree and
 * unmapped only after it leaves. Iteration yields elements in start order. headSet, tailSet and
 * subSet build new sets holding the same element objects.
 */
package com.selratia.base.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import app.agenda.SortComparator;

public final class IntervalSortedSet<TBoundary extends Comparable<? super TBoundary>, TBounded extends TimeSpan<TBoundary> & Comparable<TBounded>> implements SortedSet<TBounded> {
    /**
     * Never reset, not even by clear(), so each element gets a distinct number that serves as the
     * last tie-breaker.
     */
    public long sequence = 0;
    /**
     * Identity keyed: two equal but distinct intervals are separate members, and contains,
     * containsAll and remove find only the exact instance.
     */
    public final IdentityHashMap<TBounded, Long> sequenceByElement = new IdentityHashMap<TBounded, Long>();
    public final IdentityHashMap<TBoundary, TBounded> elementByBoundary = new IdentityHashMap<TBoundary, TBounded>();
    public final TreeSet<TBoundary> boundaries;
    public final SortComparator comparator;

    @Override
    public Object[] toArray() {
        final Object[] output = new Object[sequenceByElement.size()];
        final Iterator<TBounded> i = iterator();
        int index = 0;
        while (i.hasNext()) {
            final TBounded bounded = i.next();
            output[index] = bounded;
            index++;
        }
        return output;
    }

    @Override
    public Object[] toArray(Object[] array) {

        final int size = sequenceByElement.size();
        Object[] outputArray = array;
        // The given array is reused when it has room; otherwise a new array of the same component
        // type and exact size is made.
        if (size > array.length) {
            //noinspection unchecked
            outputArray = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }

        final Iterator<TBounded> i = iterator();
        int index = 0;
        while (i.hasNext()) {
            outputArray[index] = i.next();
            index++;
        }
        return outputArray;

    }

    public IntervalSortedSet() {
        // Orders boundaries by value; ties are broken by element order, bound kind and insertion sequence
        final Comparator cmp = new Comparator<TBoundary>() {
            @Override
            public int compare(final TBoundary o1, final TBoundary o2) {
                if (o1 == o2) return 0;
                int result = o1.compareTo(o2);
                // Distinct boundaries never compare as 0, so the tree keeps every instance even
                // when values tie.
                if (result == 0) {
                    TBounded b1 = elementByBoundary.get(o1);
                    TBounded b2 = elementByBoundary.get(o2);
                    boolean o1IsBound1 = (o1 == b1.getEnd());
                    boolean o2IsBound1 = (o2 == b2.getEnd());

                    // Same owner with equal values means a zero-length interval, and its start
                    // sorts before its end.
                    if (b1 == b2) {
                        return o2IsBound1 ? -1 : 1;
                    } else {
                        // With different owners the owners' natural order decides first. For
                        // example, if A sorts before B, A's end at 3 precedes B's start at 3.
                        result = b1.compareTo(elementByBoundary.get(o2));

                        if (result != 0)
                            return result;

                        // Two starts or two ends of owners that compare as equal go by insertion
                        // number, earlier first.
                        if (o1IsBound1 == o2IsBound1)
                        {
                            return sequenceByElement.get(b1) < sequenceByElement.get(b2) ? -1 : 1;
                        }
                        else // Bound1 always before bound2
                        {
                            return o1IsBound1 ? -1 : 1;
                        }
                    }
                } else {
                    return result;
                }
            }
        };
        boundaries = new TreeSet<TBoundary>(cmp);
        comparator = new SortComparator(7);
    }

    @Override
    public boolean add(final TBounded time) {

        final int beforeAdd = sequenceByElement.size();

        if (sequenceByElement.containsKey(time)) return false;

        final TBoundary lower = time.getStart();
        final TBoundary upper = time.getEnd();
        if (lower == null || upper == null)
            throw new IllegalArgumentException("Object bounds cannot be null!");

        // This is an identity check only, so two instances with equal values are accepted and form
        // a zero-length interval.
        if (lower == upper)
            throw new IllegalArgumentException("Upper bound and lower bound cannot reference the same object!");

        if (lower.compareTo(upper) > 0)
            throw new IllegalArgumentException("Lower bound cannot be grater than upper bound!");

        // A boundary instance may belong to one element only, since elementByBoundary maps it to a
        // single owner.
        if (elementByBoundary.containsKey(lower) || elementByBoundary.containsKey(upper))
            throw new IllegalArgumentException("Objects used as bounds should be unique instances!");

        // The maps are filled before the tree inserts, because on a value tie the comparator looks
        // up each boundary's owner.
        sequenceByElement.put(time, sequence++);
        elementByBoundary.put(lower, time);
        elementByBoundary.put(upper, time);
        boundaries.add(lower);
        boundaries.add(upper);

        return beforeAdd != sequenceByElement.size();

    }

    @Override
    public boolean addAll(Collection<? extends TBounded> collection) {
        final int beforeAdd = sequenceByElement.size();
        // An invalid element throws out of add and leaves the elements added before it in place.
        for (final TBounded element : collection)
            add(element);
        return beforeAdd != sequenceByElement.size();
    }

    @Override
    public IntervalSortedSet<TBoundary, TBounded> headSet(final TBounded timespan) {
        final IntervalSortedSet<TBoundary, TBounded> set = new IntervalSortedSet<TBoundary, TBounded>();

        TBoundary end = timespan.getStart();

        for (TBoundary boundary : boundaries) {
            if (boundary.compareTo(end) >= 0)
                break;
            TBounded o = elementByBoundary.get(boundary);
            if (boundary == o.getEnd())
                set.add(o);
        }

        return set;
    }

    @Override
    public void clear() {
        sequenceByElement.clear();
        elementByBoundary.clear();
        boundaries.clear();
    }

    @Override
    public Comparator<? super TBounded> comparator() {
        return this.comparator;
    }

    @Override
    public boolean contains(final Object o) {
        return sequenceByElement.containsKey(o);
    }

    @Override
    public boolean containsAll(final Collection<?> collection) {
        return sequenceByElement.keySet().containsAll(collection);
    }

    @Override
    public TBounded first() {
        // The lowest boundary is a start, so this is the element with the earliest start. An empty
        // set gives null.
        return sequenceByElement.size() == 0 ? null : elementByBoundary.get(boundaries.first());
    }

    @Override
    public boolean isEmpty() {
        return sequenceByElement.isEmpty();
    }

    @Override
    public Iterator<TBounded> iterator() {
        return new IntervalIterator<TBoundary, TBounded>(this);
    }

    @Override
    public TBounded last() {
        // This is the owner of the highest end, which need not be the last element iterated. With
        // A=[1,10] and B=[2,3], iteration gives A then B, but this returns A.
        return sequenceByElement.size() == 0 ? null : elementByBoundary.get(boundaries.last());
    }

    @Override
    public boolean remove(Object o) {
        final int beforeRemove = sequenceByElement.size();
        if (o instanceof TimeSpan && sequenceByElement.containsKey(o)) {
            final TimeSpan<TBoundary> timespan = (TimeSpan) o;

            final TBoundary upper = timespan.getStart();
            final TBoundary lower = timespan.getEnd();

            // Tree entries are removed first, while the owner lookups the comparator needs are
            // still present.
            boundaries.remove(upper);
            boundaries.remove(lower);
            elementByBoundary.remove(upper);
            elementByBoundary.remove(lower);
            sequenceByElement.remove(o);
        }
        return beforeRemove != sequenceByElement.size();
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        final int beforeRemove = sequenceByElement.size();
        for (final Object element : collection)
            remove(element);
        return beforeRemove != sequenceByElement.size();
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        final int beforeRemove = sequenceByElement.size();
        final HashSet<Object> itemsToRemove = new HashSet<Object>();
        // Members are gathered before removal so the key set is not changed while it is being
        // iterated. collection.contains uses that collection's own equality.
        for (final Object element : sequenceByElement.keySet())
            if (!collection.contains(element))
                itemsToRemove.add(element);
        for (final Object element : itemsToRemove)
            remove(element);
        return beforeRemove != sequenceByElement.size();
    }

    @Override
    public int size() {
        return sequenceByElement.size();
    }

    @Override
    public IntervalSortedSet<TBoundary, TBounded> subSet(final TBounded from, final TBounded to) {
        IntervalSortedSet<TBoundary, TBounded> set = headSet(to);
        return set.tailSet(from);
    }

    @Override
    public IntervalSortedSet<TBoundary, TBounded> tailSet(final TBounded timespan) {
        final IntervalSortedSet<TBoundary, TBounded> set = new IntervalSortedSet<TBoundary, TBounded>();

        TBoundary start = timespan.getEnd();
        boolean includeAll = false;

        for (TBoundary boundary : boundaries) {
            // Copies the elements whose start value is strictly above the span's end. Once one
            // boundary passes, all later ones do, so the flag stays set. With a span ending at 4
            // over A, B and C, only C is added.
            if (!includeAll && boundary.compareTo(start) > 0){
                includeAll = true;
            }

            if (includeAll) {
                TBounded o = elementByBoundary.get(boundary);
                if (boundary == o.getStart()) {
                    set.add(o);
                }
            }
        }

        return set;
    }
}
