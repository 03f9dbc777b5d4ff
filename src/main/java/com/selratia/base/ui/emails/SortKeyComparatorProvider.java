/*
 * Factory that LazyKt.lazy calls once to build the comparator for an email's deal thread
 * references: a CollatingComparator over the default-locale Collator, wrapped in a
 * CompositeComparator. INSTANCE is the shared factory.
 */
package com.selratia.base.ui.emails;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.text.Collator;

public final class SortKeyComparatorProvider extends Lambda implements Function0 {

  public static final SortKeyComparatorProvider INSTANCE = new SortKeyComparatorProvider(0);

  @Override
  public final Object invoke() {
    final Collator collator = Collator.getInstance();
    final CollatingComparator collatingComparator = new CollatingComparator(collator, 0);

    return (Object) new CompositeComparator(0, collatingComparator);
  }

  public SortKeyComparatorProvider(int arity) {
    super(arity);
  }
}
