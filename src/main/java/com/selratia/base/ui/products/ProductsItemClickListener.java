package com.selratia.base.ui.products;

import android.view.View;
import android.widget.AdapterView;

import app.contacts.dialog.AddPhoneNumberDialogFragment;
import conversation.NewConversationFragment;

/**
 * One list item click listener for several screens; kind picks the owner and what a tap does.
 */
public final class ProductsItemClickListener implements AdapterView.OnItemClickListener {

    // 1: new conversation search results, 3: add phone number field list
    public final int kind;

    public final Object owner;

    /**
     * The owner must be the screen that matches kind, or the cast in onItemClick fails.
     */
    public ProductsItemClickListener(final int kind, final Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        switch (kind) {
            case 1: {
                // The tapped match opens its conversation, as an entity passed in the intent does.
                final NewConversationFragment fragment = (NewConversationFragment) owner;
                final NewConversationFragment.EntityItem entityItem =
                        (NewConversationFragment.EntityItem) fragment.adapter.getItem(position);
                fragment.openConversation(entityItem, fragment.voiceSupport.isCallScriptsEnabled() ? 1 : 0);
                break;
            }
            default: {
                // The number goes into the field the user picked, as a matching field gets it
                // without asking.
                final AddPhoneNumberDialogFragment fragment = (AddPhoneNumberDialogFragment) owner;
                fragment.savePhoneNumber((AddPhoneNumberDialogFragment.PhoneNumberItem) fragment.adapter.getItem(position));
                break;
            }
        }
    }
}
