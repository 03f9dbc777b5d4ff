/*
 * Guava function used by restoreState to turn the chosen subheader attribute into display text. It
 * formats the attribute with a StringValueFormatter built from the owning fragment's activity at
 * the moment apply runs.
 */
package com.selratia.base.ui.contacts.smartlist;

import com.google.common.base.Function;

import app.attributes3.StringValueFormatter;
import app.filters.FilterAttribute;

public final class SubheaderTextFunction implements Function {
    public final HorizontalContactCardFragment.ContactCardDataController cardController;

    public SubheaderTextFunction(HorizontalContactCardFragment.ContactCardDataController contactCardDataController) {
        this.cardController = contactCardDataController;
    }

    @Override
    public final Object apply(Object obj) {
        // The raw Function type leaves this cast unchecked; any input other than a
        // FilterAttribute.Visitable throws ClassCastException.
        FilterAttribute.Visitable it = (FilterAttribute.Visitable) obj;
        HorizontalContactCardFragment fragment = this.cardController.getFragment();
        return it.accept(new StringValueFormatter(fragment.getActivity()));
    }
}
