/*
 * A menu item preparer that shows or hides whatever item it is given, using the flag fixed at
 * construction.
 */
package com.selratia.base.ui.notes.details;

import android.view.MenuItem;

import app.ui.menu.MenuBinder;

public final class MenuItemVisibility implements MenuBinder.MenuItemPreparer {
   public final boolean visible;

   public MenuItemVisibility(boolean visible) {
      this.visible = visible;
   }

   @Override
   public final void prepare(MenuItem item) {
      int i = NoteDetailsActivity.R;
      item.setVisible(this.visible);
   }
}
