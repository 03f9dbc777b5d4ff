/*
 * Abstract card action that fixes its label resource at construction and leaves perform and
 * isEnabled to subclasses.
 */
package com.selratia.base.ui.communication.cards;

public abstract class IndexedCardAction implements CardImportActions.CardImportAction {

    public final int labelResId;

    public IndexedCardAction(int labelResId) {this.labelResId = labelResId;}

    @Override
    public final int getLabelResId() {
        return labelResId;
    }
}
