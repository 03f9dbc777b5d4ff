/*
 * Watches a recipient chip field and tells the compose screen when the chosen recipients change.
 * Before each edit, beforeTextChanged counts every address in the field. After the edit,
 * afterTextChanged does nothing if the chip count is unchanged and the new addresses have exactly
 * the same counts; otherwise it clears, sets or warns about the recipient on the fragment reached
 * through listener. The fields are public and must be set before use, because afterTextChanged
 * reads recipientView and recipientCounts without null checks, and lastSelectionCount carries
 * state from one edit to the next.
 */
package app.recipients;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;

import chips.Contact;

import com.android.ex.chips.RecipientEditTextView;
import com.selratia.base.ui.emails.ComposeEmailFragment;
import com.selratia.base.ui.emails.RecipientUpdater;

import java.util.HashMap;
import java.util.Map;

public final class RecipientTextWatcher implements TextWatcher {
    public RecipientEditTextView recipientView;
    /**
     * Maps each address to how often it appears; it is rebuilt before each edit and decremented in
     * place by afterTextChanged.
     */
    public HashMap<String, Integer> recipientCounts;
    public Contact selectedContact;
    public RecipientUpdater listener;
    /**
     * Holds the number of selected chips after the last edit that reached a listener; it starts at
     * 0.
     */
    public int lastSelectionCount;

    /**
     * Returns each token's full text, not only its address; a null view gives an empty array.
     */
    public static String[] tokenAddresses(RecipientEditTextView recipientView) {
        if (recipientView == null) return new String[]{};
        final CharSequence text = recipientView.getText();
        final Rfc822Token[] tokenize = Rfc822Tokenizer.tokenize(text);
        final String[] array = new String[tokenize.length];
        for (int i = 0; i < array.length; ++i) {
            array[i] = tokenize[i].toString();
        }
        return array;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // The no-op check runs only when the chip count matches the last recorded count.
        if (lastSelectionCount == recipientView.getSelectedRecipients().size()) {
            final String[] tokenAddresses = tokenAddresses(recipientView);
            final int length = tokenAddresses.length;
            final String[] array = new String[length];
            for (int i = 0; i < tokenAddresses.length; ++i) {
                // Tokenizes each token's text again and keeps only the bare address; each token
                // text is expected to produce at least one token here.
                array[i] = Rfc822Tokenizer.tokenize(tokenAddresses[i])[0].getAddress();
            }
            final HashMap<String, Integer> recipientCounts = this.recipientCounts;
            int i = 0;
            for (final Map.Entry<String, Integer> entry : recipientCounts.entrySet()) {
                i += entry.getValue();
            }
            // When the totals agree, each new address uses up one from its count. For example,
            // with {a:1, b:1} before, [b, a] after brings both to zero and the loop completes,
            // while [a, c] stops at c.
            if (length == i) {
                int j = 0;
                for (; j < length; ++j) {
                    final String key = array[j];
                    if (!recipientCounts.containsKey(key)) {
                        break;
                    }
                    final int index = recipientCounts.get(key) - 1;
                    if (index < 0) {
                        break;
                    }
                    recipientCounts.put(key, index);
                }
                // Every address was still counted, so the listener is not notified
                if (j >= length) {
                    return;
                }
            }
        }
        if (listener != null) {
            final int size = recipientView.getSelectedRecipients().size();
            final RecipientUpdater listener = this.listener;
            // A clear is reported only on the change to zero selected chips, not on every edit
            // while none are selected.
            final boolean cleared = size == 0 && size != lastSelectionCount;
            final ComposeEmailFragment fragment = listener.fragment;
            if (cleared) {
                fragment.mergeTagContext.recipient = null;
                fragment.selectedRecipient = null;
                ComposeEmailFragment.syncMergeTagWatchers(fragment);
                fragment.loadSuggestions();
                fragment.reloadTemplateCount();
                // Resetting selectedContact means the next single selection is always treated as a
                // new contact.
                selectedContact = null;
            }
            else if (size == 1) {
                updateSelectedContact();
            }
            else if (size > 1) {
                // With several chips, the first one still sets the recipient, and a warning
                // appears if the message uses merge tags.
                updateSelectedContact();
                if (fragment.hasMergeTags()) {
                    ComposeEmailFragment.showRecipientsWarning(fragment);
                }
            }
            // This is updated only when a listener exists, so without one the no-op check keeps
            // comparing against the count from the last notified edit.
            lastSelectionCount = size;
        }
    }

    public final void updateSelectedContact() {
        // Uses the first selected chip. setRecipient runs only when that chip's contactId differs
        // from the remembered contact, so repeated edits with the same first chip do not call it
        // again.
        final Contact selectedContact = (Contact) recipientView.getSelectedRecipients().get(0);
        if (selectedContact != null) {
            final Contact selectedContact2 = this.selectedContact;
            final long contactId = selectedContact.contactId;
            if (selectedContact2 == null || contactId != selectedContact2.contactId) {
                listener.setRecipient(contactId, selectedContact.label);
                this.selectedContact = selectedContact;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        final String[] tokenAddresses = tokenAddresses(recipientView);
        final int length = tokenAddresses.length;
        final String[] array = new String[length];
        for (int i = 0; i < tokenAddresses.length; ++i) {
            array[i] = Rfc822Tokenizer.tokenize(tokenAddresses[i])[0].getAddress();
        }
        // Counts are rebuilt from scratch on every edit; for example, a, b, a gives {a:2, b:1}.
        this.recipientCounts.clear();
        for (int j = 0; j < length; ++j) {
            final String key = array[j];
            final HashMap<String, Integer> recipientCounts = this.recipientCounts;
            if (!recipientCounts.containsKey(key)) {
                recipientCounts.put(key, 1);
            } else {
                recipientCounts.put(key, recipientCounts.get(key) + 1);
            }
        }
    }
}
