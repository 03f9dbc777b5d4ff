/*
 * Connects RecipientAvailabilityLoader to EmailMenuController. It creates the loader for the
 * controller's URI and, when a result arrives, stores it and shows or hides the menu item.
 */
package com.selratia.base.ui.emails;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.selratia.base.ui.BaseDetailsActivityWithTabs;

public final class EmailMenuLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    public final BaseDetailsActivityWithTabs activity;
    public final EmailMenuController menuController;

    public EmailMenuLoaderCallbacks(EmailMenuController emailMenuController, BaseDetailsActivityWithTabs baseDetailsActivityWithTabs) {
        this.menuController = emailMenuController;
        this.activity = baseDetailsActivityWithTabs;
    }

    @Override
    public final Loader onCreateLoader(int i, Bundle bundle) {
        return new EmailMenuController.RecipientAvailabilityLoader(this.menuController.objectUri, this.activity);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        // The loader returns a Boolean. The menu item is updated only if it already exists, while
        // hasAddresses keeps the value either way.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        this.menuController.hasAddresses = booleanValue;
        MenuItem menuItem = this.menuController.menuItem;
        if (menuItem != null) {
            menuItem.setVisible(booleanValue);
        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
