/*
 * Declares one method that is handed a DealsPickActivity.
 */
package app.deals;

import com.selratia.base.ui.deals.DealsPickActivity;

public interface DealsPickCallback {
    void onPick(DealsPickActivity dealsPickActivity);
}
