/*
 * A menu item handler that pushes the AddAssociation action onto the activity's subject. It does
 * so whichever item is passed in.
 */
package com.selratia.base.ui.notes.details;

import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;
import app.ui.menu.MenuBinder;

public final class EditMenuItemListener implements MenuBinder.MenuItemListener {
   public final NoteDetailsActivity activity;

   public EditMenuItemListener(NoteDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onSelected(MenuItem item) {
      int i = NoteDetailsActivity.R;
      NoteDetailsActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.subject.onNext(NoteDetailsAction.AddAssociation.INSTANCE);
   }
}
