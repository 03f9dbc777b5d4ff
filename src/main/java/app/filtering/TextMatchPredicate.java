/*
 * Tests an item's text from the loader's textFunction against the loader's lowercase query. Mode 0
 * tests for a prefix, and any other mode tests for a substring.
 */
package app.filtering;

import com.google.common.base.Predicate;

public final class TextMatchPredicate implements Predicate {
    public final FilterValueLoader loader;
    public final int matchMode;

    public TextMatchPredicate(FilterValueLoader loader, int matchMode) {
        this.matchMode = matchMode;
        this.loader = loader;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.matchMode) {
            case 0: {
                FilterValueLoader loader = this.loader;
                // An empty query matches every item in both modes.
                return ((String) loader.textFunction.apply(obj)).startsWith(loader.lowerQuery);
            }
            default: {
                FilterValueLoader loader = this.loader;
                return ((String) loader.textFunction.apply(obj)).contains(loader.lowerQuery);
            }
        }
    }
}
