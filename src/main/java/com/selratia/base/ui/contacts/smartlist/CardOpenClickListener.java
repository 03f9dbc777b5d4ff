/*
 * Click handler for a contact card header. It builds an intent from the card data's action and URI
 * and starts it from the fragment that owns the controller.
 */
package com.selratia.base.ui.contacts.smartlist;

import android.content.Intent;
import android.view.View;

public final class CardOpenClickListener implements View.OnClickListener {
    public final HorizontalContactCardFragment.ContactCardDataController cardController;
    public final ContactCardData data;

    public CardOpenClickListener(HorizontalContactCardFragment.ContactCardDataController contactCardDataController, ContactCardData contactCardData) {
        this.cardController = contactCardDataController;
        this.data = contactCardData;
    }

    @Override
    public final void onClick(View view) {
        HorizontalContactCardFragment.ContactCardDataController contactCardDataController = this.cardController;
        // Dereferences the controller, so a null controller fails with a NullPointerException
        // before any intent is built.
        contactCardDataController.getClass();
        ContactCardData contactCardData = this.data;
        Intent intent = new Intent(contactCardData.getAction(), contactCardData.getUri());
        // Restricts the intent to this app's package, so only components inside the package can
        // resolve it.
        intent.setPackage("com.selratia.base");
        contactCardDataController.getFragment().startActivity(intent);
    }
}
