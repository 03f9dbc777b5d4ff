/*
 * Subclass of CollatingComparator for TagData that passes its collator and mode straight to the
 * superclass and builds each tag's sort key in keyOf.
 */
package app.notes.filters;

import kotlin.jvm.internal.Intrinsics;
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
        // An argument that is not TagData fails this cast with ClassCastException. The key depends
        // on the device's default locale, so in a Turkish locale "I" lowers to dotless "ı".
        TagData tagData = (TagData) obj;
        Intrinsics.checkNotNullParameter(tagData, "item");
        String value = tagData.getValue();
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        String lowerCase = value.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return lowerCase;
    }
}
