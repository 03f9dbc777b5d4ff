/*
 * Background loader that filters a list by a lowercased query. Items whose text starts with the
 * query come first, then the remaining items whose text contains it, each group in input order.
 */
package app.filtering;

import androidx.fragment.app.FragmentActivity;

import com.google.common.collect.Iterables;
import com.getbase.android.db.loaders.AbstractLoader;
import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class FilterValueLoader<T> extends AbstractLoader {
    public final ArrayList<T> items;
    public final String lowerQuery;
    public final Function<T, String> textFunction;

    public FilterValueLoader(FragmentActivity activity, ArrayList allItems, String initialText, Function textFunction) {
        super(activity);
        this.items = allItems;
        // Only the query is lowercased; the text from textFunction is compared as it is.
        this.lowerQuery = initialText.toLowerCase();
        this.textFunction = textFunction;
    }

    @Override
    public final Object loadInBackground() {
        // The insertion-ordered set drops substring matches already found as prefix matches.
        // Example: "ap" over [grape, apple] gives apple, then grape.
        LinkedHashSet linkedHashSet = new LinkedHashSet<>();
        linkedHashSet.addAll(Lists.newArrayList(Iterables.filter(this.items, new TextMatchPredicate(this, 0))));
        linkedHashSet.addAll(Lists.newArrayList(Iterables.filter(this.items, new TextMatchPredicate(this, 1))));
        return Lists.newArrayList(linkedHashSet);
    }
}
