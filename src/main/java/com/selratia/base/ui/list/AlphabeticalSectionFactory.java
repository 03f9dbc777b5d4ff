/*
 * Chooses how a list is split into sections. When the list's first sort attribute matches the
 * configured attribute, items are grouped under headers made from the upper-cased first letter of
 * their sort value, and the collator compares those headers. Otherwise the list gets
 * IdentitySectioning and no headers.
 */
package com.selratia.base.ui.list;


import kotlin.collections.CollectionsKt;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.SmartAttributesKt;
import com.selratia.base.util.SectionGrouper;

import java.text.Collator;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.list.filters.ListViewProvider;

import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;

public final class AlphabeticalSectionFactory implements ListViewProvider {
    public final Attribute attribute;
    public final Collator collator;

    public AlphabeticalSectionFactory(Attribute attribute, Collator collator) {
        this.attribute = attribute;
        this.collator = collator;
    }

    @Override
    public final SectionMapper createListView(final QuadeNex quadeNex) {
        Set<Attribute> attributes = DataSetSpecs.defaultAttributes;
        // Each section header is the upper-cased first letter of the item's sorting name.
        Function1<ListItem.CardItem, String> headerSelector = (ListItem.CardItem data) -> {
            String sortingName = data.sortValue;
            // A card without a sort value cannot be placed under a letter. Sectioning fails at
            // once, with the attribute and the item in the message.
            if (sortingName == null) {
                throw new IllegalStateException("Sorting name missing. com.selratia.base.telderen.Attribute: "
                        + AlphabeticalSectionFactory.this.attribute + ", data: " + data);
            }
            return String.valueOf(Character.toUpperCase(sortingName.charAt(0)));
        };
        // Two headers count as the same when the collator compares them as 0. The collator's
        // strength therefore decides whether letters that differ only by accent share one section.
        Function2<String, String, Boolean> headerEquality = (String first, String second) ->
                AlphabeticalSectionFactory.this.collator.compare(first, second) == 0;
        // Only the first sorting entry is checked, and CollectionsKt.first throws
        // NoSuchElementException when sorting is empty.
        return SmartAttributesKt.attributeFromJson(CollectionsKt.first(quadeNex.sorting).getAttribute(), quadeNex.filterableModel).equals(this.attribute)
                ? new HeaderSectioning(new SectionGrouper<>(headerSelector, headerEquality))
                : IdentitySectioning.INSTANCE;
    }
}
