/*
 * Collects the bullet spans of an unordered list in insertion order; add casts each item to
 * CircleBulletSpan, so any other type throws ClassCastException.
 */
package richtext;

import java.util.ArrayList;

public final class UnorderedListBuilder implements ListBuilder {
    public final ArrayList<CircleBulletSpan> items = new ArrayList<>();

    @Override // richtext.ListBuilder
    public final void add(Object obj) {
        this.items.add((CircleBulletSpan) obj);
    }

    @Override // richtext.ListBuilder
    public final ArrayList<CircleBulletSpan> getItems() {
        return this.items;
    }

    @Override // richtext.ListBuilder
    public final ListBuilder.ListType getListType() {
        return ListBuilder.ListType.UNORDERED;
    }
}
