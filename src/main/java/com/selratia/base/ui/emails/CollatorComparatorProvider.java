/*
 * Builds the comparator that EmailDetailsLoader uses to sort an email's recipients, and does so
 * only when the lazy value is first read. It nests ContactComparator and SortComparator-based
 * orderings inside ValueComparator instances and pairs them with a ProductComparator that wraps
 * the default-locale Collator. INSTANCE is the shared factory passed to LazyKt.lazy.
 */
package com.selratia.base.ui.emails;

import app.agenda.SortComparator;
import com.selratia.base.quamelix.androidcontacts.ContactComparator;
import com.selratia.base.provider.phonelookup.ValueComparator;
import com.selratia.base.ui.products.ProductComparator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.text.Collator;

public final class CollatorComparatorProvider extends Lambda implements Function0 {

  public static final CollatorComparatorProvider INSTANCE = new CollatorComparatorProvider(0);

  @Override
  public final Object invoke() {
    final ContactComparator contactsOrder = new ContactComparator(3);

    final SortComparator deal = new SortComparator(6);

    final ProductComparator dealOrder= new ProductComparator(3,  deal);

    final ValueComparator bestOptionOrdering = new ValueComparator(1, contactsOrder,  dealOrder);

    // Collator.getInstance takes the default locale at the moment the lazy value is first built,
    // so a later locale change is not picked up.
    final Collator collator = Collator.getInstance();
    final ProductComparator sort = new ProductComparator(3, collator);

    return (Object) new ValueComparator(2,  bestOptionOrdering, sort);
  }

  public CollatorComparatorProvider(int arity) {
    super(arity);
  }
}
