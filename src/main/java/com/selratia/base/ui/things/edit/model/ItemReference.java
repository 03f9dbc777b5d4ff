/*
 * Sealed item reference whose single variant names an existing item by its long id.
 */
package com.selratia.base.ui.things.edit.model;

public abstract sealed class ItemReference {

    public static final class ExistingItem extends ItemReference {
        public final long itemId;

        public ExistingItem(long j) {
            this.itemId = j;
        }
    }
}
