/*
 * Read-only, two-way cursor over an ImmutableList. The index sits between elements: next reads at
 * the cursor and then advances, while previous steps back and then reads. The list size is
 * captured once, at construction.
 */
package galvitor;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ImmutableListIterator implements ListIterator, Iterator {
    public final int size;
    public int index;
    public final ImmutableList list;

    public ImmutableListIterator(ImmutableList list, int index) {
        int size = list.size();
        // The start index may equal size, which places the cursor after the last element; any
        // index outside 0..size throws IndexOutOfBoundsException.
        if (index >= 0 && index <= size) {
            this.size = size;
            this.index = index;
            this.list = list;
        } else {
            throw new IndexOutOfBoundsException(FieldValue.outOfBoundsMessage(index, size, "index"));
        }
    }

    public final Object elementAt(int position) {
        return this.list.get(position);
    }

    @Override
    @Deprecated
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            // Post-increment returns the element at the old index. With size 2 and a start index
            // of 0, two calls to next return elements 0 and 1 and leave the index at 2, so hasNext
            // is false.
            return this.elementAt(this.index++);
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            // Pre-decrement makes previous undo next: from index 2 it returns element 1 and leaves
            // the index at 1.
            return this.elementAt(--this.index);
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
