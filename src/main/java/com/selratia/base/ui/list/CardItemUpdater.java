/*
 * Builds a CardItem from fresh CardData and an existing item, for the list that the QuadeNex
 * describes.
 */
package com.selratia.base.ui.list;

import com.selratia.base.telderen.CardData;

import app.almetec.QuadeNex;

public interface CardItemUpdater {
    ListItem.CardItem updateItem(QuadeNex quadeNex, CardData cardData, ListItem.CardItem cardItem);
}
