/*
 * Collects numbered-list item spans in insertion order and reports its list type as ordered, so
 * list code can handle ordered and unordered lists through the ListBuilder interface.
 */
package richtext;

import com.selratia.base.richedit.text.style.NumberSpan;

import java.util.ArrayList;

public final class OrderedListBuilder implements ListBuilder {
    public static int count;

    public final ArrayList<NumberSpan> items = new ArrayList<>();

    @Override // richtext.ListBuilder
    public final void add(Object obj) {
        // Any item that is not a NumberSpan throws ClassCastException here.
        this.items.add((NumberSpan) obj);
    }

    @Override // richtext.ListBuilder
    public final ArrayList<NumberSpan> getItems() {
        return this.items;
    }

    @Override // richtext.ListBuilder
    public final ListBuilder.ListType getListType() {
        return ListBuilder.ListType.ORDERED;
    }
}
