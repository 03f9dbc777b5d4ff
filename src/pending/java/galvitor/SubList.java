/*
 * Window over a parent ImmutableList, given as an offset and a length. It forwards reads to the
 * parent and shares the parent's backing array, and its array offsets add the parent's start so
 * that array copies land on the right slice.
 */
package galvitor;

public final class SubList extends ImmutableList {
    public final ImmutableList parent;
    public final transient int offset;
    public final transient int length;

    public SubList(ImmutableList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int arrayEndOffset() {
        return this.parent.arrayStartOffset() + this.offset + this.length;
    }

    @Override
    public final int arrayStartOffset() {
        return this.parent.arrayStartOffset() + this.offset;
    }

    @Override
    public final Object get(int index) {
        FieldValue.checkElementIndex(index, this.length);
        // The index is checked against this view's length first and then shifted, so with offset
        // 2, get(0) reads parent.get(2).
        return this.parent.get(index + this.offset);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final Object[] internalArray() {
        return this.parent.internalArray();
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        FieldValue.checkPositionIndexes(fromIndex, toIndex, this.length);
        int offset = this.offset;
        // Bounds are checked here and the range is then rebased onto the parent, so sublists never
        // nest: with offset 2, subList(1, 3) becomes parent.subList(3, 5).
        return this.parent.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
