/*
 * Builds the delete used for a URI route: it removes the actionable_items_counts rows whose
 * actionable_type equals the item type named by the URI's last path segment.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import contacts.loader.ItemType;
import sql.ContentDelete;
import sql.WhereClauses;

public final class ActionableItemsCountHandler extends BaseContentProvider<ProviderTables.ProviderTable>.ContentDeleteHandler {

    public ActionableItemsCountHandler(BaseTableHandler baseTableHandler, Uri[] uriArr) {
        // ContentDeleteHandler is an inner class of the provider, so the table handler passed in
        // becomes its enclosing instance.
        baseTableHandler.super(uriArr);
    }

    @Override
    public final ContentDelete buildDelete(Uri uri) {
        ContentDelete contentDelete = new ContentDelete();
        contentDelete.table = "actionable_items_counts";
        WhereClauses.Condition a = EngageValueFunction.condition("actionable_type", "==");
        Uri contentUri = ProviderContract.ActionableItemsCountsContract.CONTENT_URI;
        // valueOf throws IllegalArgumentException when the segment is not an ItemType constant, so
        // an unknown type fails before any delete runs.
        String[] args = {ItemType.valueOf(uri.getLastPathSegment()).name()};
        contentDelete.where(a.selection(), a.args(args));
        return contentDelete;
    }
}
