/*
 * Dismisses a FUX view, and for any mode other than 0 first records the view's category as
 * disabled in a private preferences file.
 */
package ui.fux;

import android.content.Context;
import android.content.SharedPreferences;

import com.getbase.fuxview.FUXView;

public final class DismissAction implements FuxAction {
    public final int mode;

    public DismissAction(int mode) {
        this.mode = mode;
    }

    @Override
    public final void perform(FUXView view) {
        // Mode 0 only dismisses. Any other value, such as 1, writes false under the category key
        // and then dismisses.
        switch (mode) {
            case 0:
                view.dismiss();
                return;
            default: {
                // stores the view's category as disabled before dismissing it
                Context applicationContext = view.getContext().getApplicationContext();
                String category = view.getCategory();
                // A view without a category skips the preference write but is still dismissed.
                if (category != null) {
                    SharedPreferences.Editor editor = applicationContext.getSharedPreferences("categories.FUXSharedPreferencesStore",
                            Context.MODE_PRIVATE).edit();
                    editor.putBoolean(category, false);
                    // apply queues the write asynchronously, so dismissal is not delayed by disk
                    // I/O.
                    editor.apply();
                }
                view.dismiss();
                return;
            }
        }
    }
}
