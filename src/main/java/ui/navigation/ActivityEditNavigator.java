/*
 * Implements EditNavigator by delegating to the wrapped Activity: openEditor starts an edit intent
 * for a product id, and finish closes the activity.
 */
package ui.navigation;

import android.app.Activity;
import android.content.Intent;

import com.selratia.base.provider.ProviderContract;

public final class ActivityEditNavigator implements EditNavigator {
    public final Activity activity;

    public ActivityEditNavigator(Activity activity) {
        this.activity = activity;
    }

    @Override // ui.navigation.EditNavigator
    public void openEditor(long id) {
        // Uses the ACTION_EDIT action with the product URI for the id as its data.
        this.activity.startActivity(new Intent("android.intent.action.EDIT", ProviderContract.ProductContract.uriForId(id)));
    }

    @Override // ui.navigation.EditNavigator
    public void finish() {
        this.activity.finish();
    }
}
