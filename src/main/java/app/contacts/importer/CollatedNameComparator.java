/*
 * Orders contacts by display name using the injected Collator. Both names are upper-cased in the
 * default locale first, so the comparison ignores case, and the collator's own locale and strength
 * rules decide everything else, such as accent handling.
 */
package app.contacts.importer;

import java.text.Collator;

import app.quamelix.state.AndroidContact;
import kotlin.jvm.internal.Intrinsics;

public final class CollatedNameComparator implements ContactNameComparator {
    public final Collator collator;

    public CollatedNameComparator(Collator collator) {
        this.collator = collator;
    }

    @Override
    public final int compare(AndroidContact a, AndroidContact b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        String upperCase = a.displayName.toUpperCase();
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        String upperCase2 = b.displayName.toUpperCase();
        Intrinsics.checkNotNullExpressionValue(upperCase2, "toUpperCase(...)");
        return this.collator.compare((Object) upperCase, (Object) upperCase2);
    }
}
