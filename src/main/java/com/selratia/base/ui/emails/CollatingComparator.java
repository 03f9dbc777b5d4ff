/*
 * Orders objects with a Collator. Mode 0 compares thread references by their referenceValue, and
 * every other mode compares the strings returned by keyOf.
 */
package com.selratia.base.ui.emails;

import java.text.Collator;
import java.util.Comparator;

public class CollatingComparator implements Comparator {
    public final Collator collator;
    public int mode;

    public CollatingComparator(Collator collator, int mode) {
        this.mode = mode;
        this.collator = collator;
    }

    public CollatingComparator() {
        // The no-argument form uses the default-locale collator and mode 1, so it sorts by
        // toString unless a subclass overrides keyOf.
        this(Collator.getInstance(), 1);
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                String str = ((EmailWithRecipients.ThreadReference) obj).referenceValue;
                String str2 = ((EmailWithRecipients.ThreadReference) obj2).referenceValue;
                return this.collator.compare(str, str2);
            default:
                String keyOf = keyOf(obj);
                String keyOf2 = keyOf(obj2);
                return this.collator.compare(keyOf, keyOf2);
        }
    }

    public String keyOf(Object obj) {
        return obj.toString();
    }
}
