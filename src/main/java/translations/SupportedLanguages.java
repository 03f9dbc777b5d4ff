/*
 * Builds the set of language codes for all Language values, skipping any whose locale is null;
 * duplicates, such as two locales sharing one language code, collapse into one entry.
 */
package translations;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.Set;

public final class SupportedLanguages {
    public static final Set<String> getLanguages() {
        Collection collection = new ArrayList();
        for (Language language : Language.values()) {
            Locale locale = language.getLocale();
            String language2 = locale != null ? locale.getLanguage() : null;
            if (language2 != null) {
                collection.add(language2);
            }
        }
        return CollectionsKt.toSet(collection);
    }
}
