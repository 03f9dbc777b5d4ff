/*
 * Carries the ListMode a list was switched to; mode is not checked for null.
 */
package com.selratia.base.ui.texting;

public final class ListModeChanged {
    public final ListMode mode;

    public ListModeChanged(ListMode mode) {
        this.mode = mode;
    }
}
