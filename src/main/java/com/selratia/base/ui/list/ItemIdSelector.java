/*
 * Key function that maps a card item to its sync state id; the presenter uses its shared instance
 * as the distinct() key for card clicks, and any non-card input fails the cast.
 */
package com.selratia.base.ui.list;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemIdSelector extends Lambda implements Function1 {
    public static final ItemIdSelector INSTANCE = new ItemIdSelector(1);

    public ItemIdSelector(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((ListItem.CardItem) o).sync.state.id;
    }
}
