/*
 * Read-only collection base. Every mutator throws UnsupportedOperationException, and iteration
 * goes through createIterator. toArray either copies a slice of an exposed backing array or fills
 * a caller's array through writeTo, and subtypes that expose internalArray give the slice bounds
 * with arrayStartOffset and arrayEndOffset.
 */
package galvitor;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override
    public final Object[] toArray() {
        // For an empty collection the shared EMPTY_ARRAY itself is returned, because its length
        // already equals the size.
        return this.toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] target) {
        // Calling getClass dereferences the argument, so a null target throws NullPointerException
        // before any other work.
        target.getClass();
        int size = this.size();
        int length = target.length;
        if (length < size) {
            // When the caller's array is too small and a backing array exists, the result is a
            // copy of positions start to end in the caller's array type, and writeTo is skipped.
            Object[] backing = this.internalArray();
            if (backing != null) {
                return Arrays.copyOfRange(backing, this.arrayStartOffset(), this.arrayEndOffset(), target.getClass());
            }

            target = (Object[])Array.newInstance(target.getClass().getComponentType(), size);
        } else if (length > size) {
            // A larger array gets null just after the last element, as Collection.toArray
            // requires. For size 3 and length 5, index 3 is set to null and index 4 is left as it
            // was.
            target[size] = null;
        }

        this.writeTo(target);
        return target;
    }

    public void writeTo(Object[] target) {
        throw null;
    }

    @Override
    @Deprecated
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    public int arrayEndOffset() {
        throw null;
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public int arrayStartOffset() {
        throw null;
    }

    public ImmutableList asImmutableList() {
        throw null;
    }

    public abstract ImmutableListIterator createIterator();

    public abstract boolean isPartialView();

    @Override
    public Iterator iterator() {
        return this.createIterator();
    }

    public Object[] internalArray() {
        throw null;
    }

    @Override
    @Deprecated
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException();
    }
}
