/*
 * Card for a phone number with no known contact: bindView shows the number itself and fills the
 * action row with five AddContactAction actions indexed 0 to 4, while getContact returns the
 * inherited contact.
 */
package com.selratia.base.ui.communication.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.cards.AddContactAction;
import app.cards.CallCountsCard;

import com.selratia.base.R;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.google.common.collect.ImmutableList;

import communication.empty.CommunicationActionListener;

public class UnknownNumberCard extends CallCountsCard {
    public final CommunicationActionListener numberInfo;

    public UnknownNumberCard(FragmentActivity activity,
                             GsmPhoneNumber contact,
                             CommunicationActionListener numberInfo) {
        super(activity, R.layout.unknown_number_card_layout, contact);
        this.numberInfo = numberInfo;
    }

    public void reset() {

    }

    @Override
    public final void bindView(View v, ViewGroup parent) {
        super.bindView(v, parent);
        ((TextView) v.findViewById(R.id.number)).setText(contact.phoneNumber);
        CardImportActions actions = (CardImportActions) v.findViewById(R.id.card_import_actions);
        // After setItems filters them, up to two actions show inline; if all five are kept, three
        // land in the overflow menu.
        actions.setItems(ImmutableList.of(
                        new AddContactAction(this, 0),
                        new AddContactAction(this, 1),
                        new AddContactAction(this, 2),
                        new AddContactAction(this, 3),
                        new AddContactAction(this, 4)
                ));
        // Reads the filtered items, so the separator disappears when every action has been
        // filtered out.
        v.findViewById(R.id.card_import_actions_separator).setVisibility(
                actions.items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final GsmPhoneNumber getContact() {
        return contact;
    }

}
