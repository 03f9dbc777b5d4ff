package noteedit;

import com.selratia.base.ui.emails.CollatingComparator;
import com.selratia.base.ui.notes.details.TagData;

import java.text.Collator;
import java.util.Locale;

import runtime.Checks;

/**
 * Sort key for tags: the name lowercased with the default locale, then compared by the collator.
 */
public final class TagNameSortKey extends CollatingComparator {

    public TagNameSortKey(Collator collator, int sortedBy) {
        super(collator, sortedBy);
    }

    @Override
    public final String keyOf(final Object obj) {
        final TagData item = (TagData) obj;
        Checks.checkParameterNotNull(item, "item");
        final String value = item.getValue();
        final Locale locale = Locale.getDefault();
        Checks.checkValueNotNull(locale, "getDefault(...)");
        // The default locale matters; under a Turkish locale "I" lowers to a dotless i.
        final String key = value.toLowerCase(locale);
        Checks.checkValueNotNull(key, "toLowerCase(...)");
        return key;
    }
}
