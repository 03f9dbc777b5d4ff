/*
 * Opens a deal when its card header is clicked, by starting an implicit Intent built from the card
 * data's action and URI from the controller's enclosing fragment.
 */
package com.selratia.base.ui.deals.smartlist;

import android.content.Intent;
import android.view.View;

public final class DealCardClickListener implements View.OnClickListener {
    public final HorizontalDealCardFragment.DealCardDataController controller;
    public final DealCardData dealData;

    public DealCardClickListener(HorizontalDealCardFragment.DealCardDataController dealCardDataController, DealCardData dealCardData) {
        this.controller = dealCardDataController;
        this.dealData = dealCardData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The getClass call only null-checks the controller before use.
        this.controller.getClass();
        DealCardData dealCardData = this.dealData;
        Intent intent = new Intent(dealCardData.getAction(), dealCardData.getUri());
        HorizontalDealCardFragment horizontalDealCardFragment = this.controller.fragment;
        // startActivity throws ActivityNotFoundException if no activity handles the action and URI
        // pair.
        horizontalDealCardFragment.startActivity(intent);
    }
}
