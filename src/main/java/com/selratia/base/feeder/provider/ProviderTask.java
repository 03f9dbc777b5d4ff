package com.selratia.base.feeder.provider;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

import contacts.loader.ItemType;
import counters.ActionableItemsCounter;

/**
 * Provider work handed to an executor. Kind 4 counts one actionable item type again: its old
 * counts are deleted, then the provider inserts the counts that it computes for that type.
 */
public final class ProviderTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ProviderTask(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                ActionableItemsCounter counter = (ActionableItemsCounter) owner;
                String itemType = ((ItemType) argument).name();
                counter.resolver.delete(Uri.withAppendedPath(ProviderContract.ActionableItemsCountsContract.CONTENT_URI, itemType), null, null);
                counter.resolver.insert(Uri.withAppendedPath(ProviderContract.ActionableItems.CONTENT_URI, itemType), new ContentValues());
                return;
            }
            default:
                throw new IllegalArgumentException("ProviderTask kind " + kind);
        }
    }
}
