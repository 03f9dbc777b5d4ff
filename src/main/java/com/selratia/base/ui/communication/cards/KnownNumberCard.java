/*
 * Card for a phone number linked to a known contact: bindView shows the contact's display name
 * from telephonyInfo and fills the card's action row with five CardImportOption actions, indexed 0
 * to 4.
 */
package com.selratia.base.ui.communication.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.cards.CallCountsCard;
import app.cards.CardImportOption;

import com.selratia.base.R;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.telephony.ContactInfo;
import com.google.common.collect.ImmutableList;

import communication.empty.CommunicationActionListener;

public class KnownNumberCard extends CallCountsCard {

    public final ContactInfo telephonyInfo;
    public final CommunicationActionListener numberInfo;

    public KnownNumberCard(FragmentActivity activity, GsmPhoneNumber contact, ContactInfo telephonyInfo, CommunicationActionListener numberInfo) {
        super(activity, R.layout.known_number_card_layout, contact);
        this.telephonyInfo = telephonyInfo;
        this.numberInfo = numberInfo;
    }

    public void reset() {

    }

    @Override
    public final void bindView(View v, ViewGroup parent) {
        // The superclass binding runs first, then the card-specific name and actions are applied
        // to the same view.
        super.bindView(v, parent);
        ((TextView) v.findViewById(R.id.contact_name)).setText(telephonyInfo.getDisplayName());
        CardImportActions actions = (CardImportActions) v.findViewById(R.id.card_import_actions);
        // setItems filters these, so fewer than five may remain; if all five are kept, two show
        // inline and three go to the overflow menu.
        actions.setItems(ImmutableList.of(
                new CardImportOption(this, 0),
                new CardImportOption(this, 1),
                new CardImportOption(this, 2),
                new CardImportOption(this, 3),
                new CardImportOption(this, 4)
        ));
        // Checks the filtered list, so the separator is hidden when no action remains.
        v.findViewById(R.id.card_import_actions_separator).setVisibility(actions.items.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
