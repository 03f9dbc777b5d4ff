package app.notes.filters;

import com.selratia.base.ui.emails.CollatingComparator;
import com.selratia.base.ui.notes.details.TagData;

import java.text.Collator;
import java.util.Locale;

public final class LowerCaseNameCollator extends CollatingComparator {
    public LowerCaseNameCollator(Collator collator, int mode) {
        super(collator, mode);
    }

    // Sort key: the tag's value lower-cased in the default locale.
    @Override
    public final String keyOf(Object obj) {
        TagData tagData = (TagData) obj;
        fv.k_2.f(tagData, "item");
        String value = tagData.getValue();
        Locale locale = Locale.getDefault();
        fv.k_2.e(locale, "getDefault(...)");
        String lowerCase = value.toLowerCase(locale);
        fv.k_2.e(lowerCase, "toLowerCase(...)");
        return lowerCase;
    }
}
