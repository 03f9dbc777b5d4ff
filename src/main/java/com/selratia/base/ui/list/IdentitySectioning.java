/*
 * A single shared SectionMapper that returns the given card list itself, unchanged and with no
 * headers; only a null list is rejected.
 */
package com.selratia.base.ui.list;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class IdentitySectioning implements SectionMapper {

    public static final IdentitySectioning INSTANCE = new IdentitySectioning();

    @Override
    public List<ListItem.CardItem> sectionize(final List<ListItem.CardItem> cardItems) {
        Intrinsics.checkNotNullParameter(cardItems, "data");

        return cardItems;
    }

}
