package com.selratia.base.ui.list;

import com.selratia.base.telderen.CardData;

import specs.DataSetSpec;

/**
 * Builds a replacement for an existing card item from new card data.
 */
public interface CardItemUpdater {
    ListItem.CardItem updateItem(DataSetSpec quadeNex, CardData cardData, ListItem.CardItem cardItem);
}
