/*
 * Callback interface that hands a DealDetailsActivity to its implementer.
 */
package app.deals;

import com.selratia.base.ui.deals.DealDetailsActivity;

public interface DealDetailsCallback {
    void onDealDetails(DealDetailsActivity activity);
}
