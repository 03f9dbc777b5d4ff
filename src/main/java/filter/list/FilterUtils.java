/*
 * Supplies two helpers for filter lists. One computes the effective set of selected values, and
 * the other bolds every case-insensitive match of a query within a label.
 */
package filter.list;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.selratia.base.filtering.model.ActionBarFilterWithList;

import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FilterUtils {

    /**
     * Selection {a, b, null, d} with an implicit default d and visible values {a, d} gives {a}.
     * The null and the default are removed, and b is dropped as not visible.
     */
    public static HashSet<String> getValidSelectedValues(ActionBarFilterWithList filter) {
        // The selection is copied into a new set, so the filter's own values are left untouched.
        HashSet<String> selectedValues = new HashSet<>(filter.getSelectedValues());
        selectedValues.remove(null);

        if (filter.hasImplicitDefaultValue()) {
            selectedValues.remove(filter.getDefaultValue());
        }

        selectedValues.retainAll(filter.getVisibleListValues());
        return selectedValues;
    }

    public static SpannableStringBuilder highlightMatches(String label, String query) {
        SpannableStringBuilder text = new SpannableStringBuilder(label);

        if (query != null && !query.isEmpty()) {
            try {
                // The query is compiled as a regular expression. An invalid pattern throws
                // PatternSyntaxException, a subclass of IllegalArgumentException; it is caught
                // below and the label is returned unbolded.
                Pattern p = Pattern.compile(query, Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(label);
                while (m.find()) {
                    // Each match gets its own bold span. For example, query "an" on "Banana" bolds
                    // the character ranges 1 to 3 and 3 to 5.
                    text.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (IllegalArgumentException exc) {
                // Do nothing
            }
        }

        return text;
    }

}
