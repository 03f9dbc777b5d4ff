/*
 * Single shared function object that a fragment transaction helper invokes with the open
 * transaction to install the search screen.
 */
package com.selratia.base.ui.search;

import androidx.fragment.app.FragmentTransaction;

import com.selratia.base.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchFragmentTransaction extends Lambda implements Function1 {
    public static final SearchFragmentTransaction INSTANCE = new SearchFragmentTransaction(1);

    public SearchFragmentTransaction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        FragmentTransaction transaction = (FragmentTransaction) o;
        Intrinsics.checkNotNullParameter(transaction, "$this$transaction");
        // Replaces whatever fragment occupies R.id.content with a new SearchViewFragment, added
        // without a tag.
        transaction.replace(R.id.content, new SearchViewFragment(), null);
        return Unit.INSTANCE;
    }
}
