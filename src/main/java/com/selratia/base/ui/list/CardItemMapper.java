/*
 * Converts one CardData into a CardItem for the list that the given QuadeNex describes, and also
 * serves as a SpecAdjuster.
 */
package com.selratia.base.ui.list;

import com.selratia.base.telderen.CardData;

import app.almetec.QuadeNex;
import app.almetec.SpecAdjuster;

public interface CardItemMapper extends SpecAdjuster {
    ListItem.CardItem toItem(QuadeNex quadeNex, CardData cardData);
}
