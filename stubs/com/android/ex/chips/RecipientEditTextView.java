// Stand-in for the chips library's recipient field: an address field that remembers the suggestions picked into it,
// and the entries that its adapter matches to the addresses appended to it.
package com.android.ex.chips;

import android.content.Context;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.MultiAutoCompleteTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecipientEditTextView extends MultiAutoCompleteTextView {
    /** Picked entries, with the text each one put into the field. */
    private final Map<Object, String> picked = new LinkedHashMap<>();

    public RecipientEditTextView(Context context) {
        this(context, null);
    }

    public RecipientEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTokenizer(new Rfc822Tokenizer());
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListAdapter adapter = getAdapter();
                if (adapter != null && position < adapter.getCount()) {
                    Object entry = adapter.getItem(position);
                    CharSequence text = adapter instanceof Filterable
                            ? ((Filterable) adapter).getFilter().convertResultToString(entry) : String.valueOf(entry);
                    picked.put(entry, String.valueOf(text));
                }
            }
        });
    }

    /** Addresses appended as finished tokens count as picked when the adapter matches them to entries. */
    @Override
    public void append(CharSequence text, int start, int end) {
        if (getAdapter() instanceof BaseRecipientAdapter) {
            ArrayList<String> addresses = new ArrayList<>();
            for (Rfc822Token token : Rfc822Tokenizer.tokenize(text.subSequence(start, end))) {
                addresses.add(token.getAddress());
            }
            ((BaseRecipientAdapter) getAdapter()).getMatchingRecipients(addresses, new RecipientAlternatesAdapter.RecipientMatchCallback() {
                @Override
                public void matchesFound(Map<String, ?> matches) {
                    for (Map.Entry<String, ?> match : matches.entrySet()) {
                        picked.put(match.getValue(), match.getKey());
                    }
                }

                @Override
                public void matchesNotFound(java.util.Set<String> unmatchedAddresses) {
                }
            });
        }
        super.append(text, start, end);
    }

    /** The picked entries whose text is still in the field, in the order they were picked. */
    public List<Object> getSelectedRecipients() {
        String text = String.valueOf(getText());
        List<Object> selected = new ArrayList<>();
        for (Map.Entry<Object, String> entry : picked.entrySet()) {
            if (text.contains(entry.getValue())) {
                selected.add(entry.getKey());
            }
        }
        return selected;
    }
}
