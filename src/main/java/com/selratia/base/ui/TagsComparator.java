/*
 * Orders tag strings with the inherited collating comparison, using each tag lowercased in the
 * default locale as its key.
 */
package com.selratia.base.ui;

import com.selratia.base.ui.emails.CollatingComparator;

import java.text.Collator;
import java.util.Locale;

public final class TagsComparator extends CollatingComparator {
    public TagsComparator(Collator collator, int mode) {
        super(collator, mode);
    }

    @Override
    public final String keyOf(Object o) {
        String item = (String) o;
        return item.toLowerCase(Locale.getDefault());
    }
}
