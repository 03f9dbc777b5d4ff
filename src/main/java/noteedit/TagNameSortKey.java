/*
 * Supplies the key the collating comparator uses for a TagData item: its value in lowercase, using
 * the default locale.
 */
package noteedit;

import com.selratia.base.ui.emails.CollatingComparator;
import com.selratia.base.ui.notes.details.TagData;

import java.text.Collator;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class TagNameSortKey extends CollatingComparator {

    public TagNameSortKey(Collator collator, int sortedBy) {
        super(collator, sortedBy);
    }

    @Override
    public final String keyOf(final Object obj) {
        final TagData item = (TagData) obj;
        Intrinsics.checkNotNullParameter(item, "item");
        final String value = item.getValue();
        // The default locale is read on every call, so a change of locale affects later sorts; for
        // example, "Urgent" becomes "urgent".
        final Locale locale = Locale.getDefault();
        Intrinsics.checkNotNull(locale, "getDefault(...)");
        final String key = value.toLowerCase(locale);
        Intrinsics.checkNotNull(key, "toLowerCase(...)");
        return key;
    }
}
