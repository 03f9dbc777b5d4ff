/*
 * Converts a visible-range value into an inclusive IntRange of item positions; only ItemsRange is
 * supported, and any other input throws.
 */
package app.attributes3;

import app.dataset.VisibleRange;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;

public final class VisibleRangeMapper extends Lambda implements Function1 {

  public static final VisibleRangeMapper INSTANCE = new VisibleRangeMapper(1);

  public VisibleRangeMapper(int arity) {
    super(arity);
  }

  @Override
  public Object invoke(final Object value) {
    final VisibleRange visibleRange = (VisibleRange) value;
    final IntRange range;

    if (visibleRange instanceof VisibleRange.ItemsRange) {
      final VisibleRange.ItemsRange itemsRange = (VisibleRange.ItemsRange) visibleRange;
      // A negative first index is clamped to 0, so first -1 and last 5 give 0..5.
      range = new IntRange(Math.max(itemsRange.firstVisibleItem, 0), itemsRange.lastVisibleItem);
    } else {
      // The EMPTY no-range value throws UnsupportedOperationException, and any other variant
      // throws NoWhenBranchMatchedException.
      if (Intrinsics.areEqual(visibleRange, VisibleRange.NoRange.EMPTY))
        throw new UnsupportedOperationException("Unsupported range time");

      throw new NoWhenBranchMatchedException();
    }

    return range;
  }
}
